// Stand-in for the Ads SDK's AdSize: an anchored adaptive banner size in dp.
package d.e.b.a.a;

import android.content.Context;
import android.util.DisplayMetrics;

public final class f {
    public final int widthDp;
    public final int heightDp;

    public f(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** getCurrentOrientationAnchoredAdaptiveBannerAdSize: 15% of the screen height, kept within 50..90 dp. */
    public static f a(Context context, int widthDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenHeightDp = Math.round(metrics.heightPixels / metrics.density);
        return new f(widthDp, Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f))));
    }
}
