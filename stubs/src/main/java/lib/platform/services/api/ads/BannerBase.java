// Stand-in for the Ads SDK's BaseAdView (renamed): a view that loads a banner; d.e.b.a.a.i does the work.
package lib.platform.services.api.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BannerBase extends FrameLayout {
    public BannerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd(AdRequest) */
    public abstract void load(AdParams params);
}
