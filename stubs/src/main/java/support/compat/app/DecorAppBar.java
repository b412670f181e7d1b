// Stand-in for AppCompat's WindowDecorActionBar (renamed): c.b.c.q with its decor toolbar.
package support.compat.app;

import android.app.Activity;

public class DecorAppBar extends c.b.c.q {
    /** mDecorToolbar */
    public final DecorToolbar toolbar = new DecorToolbar();

    public DecorAppBar(Activity activity) {
        super(activity);
    }

    public class DecorToolbar {
        public void setHomeButtonEnabled(boolean enabled) {
            if (platformBar != null) {
                platformBar.setHomeButtonEnabled(enabled);
            }
        }
    }
}
