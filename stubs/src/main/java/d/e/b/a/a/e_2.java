// Stand-in for the Ads SDK's AdRequest (obfuscated name): the same type as AdParams.
package d.e.b.a.a;

import lib.platform.services.api.ads.AdParams;

public final class e_2 extends AdParams {
    public e_2(a_2 builder) {
        super(builder);
    }

    /** AdRequest.Builder */
    public static class a_2 extends AdParams.Builder {
    }
}
