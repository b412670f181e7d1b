/*
 * Builds a toggle image beside an icon row that starts hidden. Tapping the toggle either fades the
 * row in over 200 ms and turns the toggle 45 degrees, or calls collapse when the row is already
 * showing. IconClickListener also calls collapse, so picking an icon closes the row too.
 */
package dish.guide.ar.app.sky.scene.overlay.main.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

/**
 * An expandable row of icons: the first button opens and closes the row held in iconContainer.
 */
public class IconMenu extends LinearLayout {
    public final LinearLayout iconContainer;
    public final ImageView toggle;

    public IconMenu(Context context) {
        super(context);
        toggle = new ImageView(context);
        toggle.setImageResource(R.drawable.composer_button);
        iconContainer = new LinearLayout(context);
        iconContainer.setVisibility(GONE);
        addView(toggle);
        addView(iconContainer);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Visibility is the only record of whether the row is open, so a collapse called
                // from outside keeps the next toggle tap in step.
                if (iconContainer.getVisibility() == VISIBLE) {
                    collapse();
                } else {
                    iconContainer.setVisibility(VISIBLE);
                    // Alpha drops to 0 first because an earlier fade left it at 1, and animating
                    // from 1 to 1 would show the row with no fade.
                    iconContainer.setAlpha(0);
                    iconContainer.animate().alpha(1).setDuration(200);
                    toggle.animate().rotation(45).setDuration(200);
                }
            }
        });
    }

    public void collapse() {
        iconContainer.setVisibility(GONE);
        toggle.animate().rotation(0).setDuration(200);
    }
}
