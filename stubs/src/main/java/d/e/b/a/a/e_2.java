// Stand-in for the Ads SDK's AdRequest (obfuscated name): the same type as AdRequest.
package d.e.b.a.a;

import com.google.android.gms.ads.AdRequest;

public final class e_2 extends AdRequest {
    public e_2(a_2 builder) {
        super(builder);
    }

    /** AdRequest.Builder */
    public static class a_2 extends AdRequest.Builder {
    }
}
