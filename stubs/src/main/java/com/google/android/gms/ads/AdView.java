// Stand-in for the Ads SDK's AdView: the banner view (d.e.b.a.a.i and BaseAdView), no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends d.e.b.a.a.i {
    public AdView(Context context) {
        super(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
