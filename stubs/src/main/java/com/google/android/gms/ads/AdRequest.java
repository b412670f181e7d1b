// Stand-in for the Ads SDK's AdRequest: an empty request; d.e.b.a.a.e_2 is the same type.
package com.google.android.gms.ads;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    /** The constructor above is its inlined build(). */
    public static class Builder {
    }
}
