// Stand-in for the Ads SDK's BaseAdView: a view that loads a banner; d.e.b.a.a.i does the work.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void loadAd(AdRequest request);
}
