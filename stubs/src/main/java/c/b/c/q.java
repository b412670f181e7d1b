// Stand-in for AppCompat's WindowDecorActionBar: wraps the activity's platform action bar.
package c.b.c;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * Wraps the platform action bar, unlike AppCompat's WindowDecorActionBar, which drives its own
 * decor toolbar.
 */
public class q extends androidx.appcompat.app.ActionBar {
    public final ActionBar platformBar;
    /** mContainerView: the platform action bar container (an empty view when the window has no bar). */
    public final View d_4;
    /** mOverlayLayout */
    public final OverlayLayout c_4;
    /** mNowShowing */
    public boolean t;
    /** mHiddenByApp */
    public boolean q;

    public q(Activity activity) {
        platformBar = activity.getActionBar();
        View container = activity.getWindow().getDecorView().findViewById(
                Resources.getSystem().getIdentifier("action_bar_container", "id", "android"));
        d_4 = container != null ? container : new View(activity);
        c_4 = new OverlayLayout();
        sync();
    }

    /** Reads the platform bar's state again, for callers that changed it directly. */
    public void sync() {
        t = platformBar != null && platformBar.isShowing();
        q = !t;
    }

    /** updateVisibility(fromSystem): shows the bar unless the app hid it. */
    public void i(boolean fromSystem) {
        if (platformBar == null) {
            return;
        }
        // Only the app-hidden flag counts, and fromSystem is ignored, unlike AppCompat, which also
        // weighs system-hidden and action-mode state and animates the change.
        if (!q && !t) {
            t = true;
            platformBar.show();
        } else if (q && t) {
            t = false;
            platformBar.hide();
        }
    }

    @Override
    public void c(boolean showHomeAsUp) {
        if (platformBar != null) {
            platformBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean showHome) {
        if (platformBar != null) {
            platformBar.setDisplayShowHomeEnabled(showHome);
        }
    }

    /** ActionBarOverlayLayout: how far the bar is scrolled off the top. */
    public class OverlayLayout {
        public int getActionBarHideOffset() {
            return platformBar == null ? 0 : platformBar.getHideOffset();
        }
    }
}
