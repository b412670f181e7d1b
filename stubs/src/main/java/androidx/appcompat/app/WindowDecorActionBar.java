// Stand-in for AppCompat's WindowDecorActionBar: c.b.c.q with its decor toolbar.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Its toolbar passes home-button enabling to platformBar when that is not null.
 */
public class WindowDecorActionBar extends c.b.c.q {
    public final DecorToolbar mDecorToolbar = new DecorToolbar();

    public WindowDecorActionBar(Activity activity) {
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
