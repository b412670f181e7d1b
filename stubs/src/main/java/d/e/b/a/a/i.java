// Stand-in for the Ads SDK's BaseAdView: no network; a load fills a blank placeholder and reports it loaded.
package d.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;

public abstract class i extends BaseAdView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private f adSize;
    private c_2 adListener;

    public i(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(c_2 adListener) {
        this.adListener = adListener;
    }

    /** loadAd(AdRequest) */
    public void b(e_2 request) {
        loadAd(request);
    }

    /** Like the real SDK, the outcome is reported later on the main thread. */
    @Override
    public void loadAd(AdRequest request) {
        // There is no check that the size and unit id are set, unlike the real view, which throws
        // IllegalStateException from loadAd without them.
        main.post(() -> {
            if (adSize != null) {
                setMinimumHeight(Math.round(adSize.heightDp * getResources().getDisplayMetrics().density));
            }
            if (adListener != null) {
                adListener.A();
            }
        });
    }

    /** destroy() */
    public void a() {
        main.removeCallbacksAndMessages(null);
        adListener = null;
        removeAllViews();
    }
}
