/*
 * Wraps an icon's own handler so that IconMenu.collapse always runs before it; the handler
 * receives the same View and starts with the row already hidden and the toggle turning back.
 */
package dish.guide.ar.app.sky.scene.overlay.main.menu;

import android.view.View;

/**
 * A tap on one of the menu's icons: the menu closes, then the icon's own action runs.
 */
public class IconClickListener implements View.OnClickListener {
    private final IconMenu menu;
    private final View.OnClickListener action;

    public IconClickListener(IconMenu menu, View.OnClickListener action) {
        this.menu = menu;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        menu.collapse();
        action.onClick(view);
    }
}
