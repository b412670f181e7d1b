// Stand-in for the Ads SDK's InterstitialAd: no network; loads at once, show() shows nothing and reports opened then closed.
package d.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class k {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private c_2 adListener;
    private boolean loaded;

    public k(Context context) {
    }

    /** isLoaded() */
    public boolean a() {
        return loaded;
    }

    /** loadAd(AdRequest): reported later on the main thread. */
    public void b(e_2 request) {
        // This stub never reads adUnitId and never reports a load failure; the SDK throws when no
        // ad unit ID was set.
        main.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.A();
            }
        });
    }

    /** setAdListener(AdListener) */
    public void c(c_2 listener) {
        adListener = listener;
    }

    /** setAdUnitId(String) */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** show(): a loaded ad is used up; it reports opened, then closed. */
    public void f() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.B();
            adListener.q();
        }
    }
}
