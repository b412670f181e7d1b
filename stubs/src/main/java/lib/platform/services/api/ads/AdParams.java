// Stand-in for the Ads SDK's AdRequest (renamed): an empty request; d.e.b.a.a.e_2 is the same type.
package lib.platform.services.api.ads;

public class AdParams {
    public AdParams(Builder builder) {
    }

    /** AdRequest.Builder; the constructor above is its inlined build(). */
    public static class Builder {
    }
}
