// Stand-in for the Ads SDK's AdRequest (renamed); d.e.b.a.a.e_2 is the same type under its other name.
package lib.platform.services.api.ads;

public class AdParams {
    public AdParams(Builder builder) {
    }

    /** AdRequest.Builder; the constructor above is its inlined build(). */
    public static class Builder {
    }
}
