/*
 * Draws the horizon as a straight line across the full canvas width, at the screen height the sky
 * view gives for elevation 0.
 */
package dish.guide.ar.app.sky.scene.overlay.main.marker;

import android.content.Context;
import android.graphics.Canvas;

import dish.guide.ar.app.sky.scene.overlay.main.view.SkyView;

/**
 * The horizon: elevation 0 across the whole screen.
 */
public class HorizonLine extends SkyItem {

    public HorizonLine(Context context) {
        super(context, "horizoncolor", 0x80FFFFFF);
    }

    @Override
    public void draw(Canvas canvas, SkyView sky) {
        float y = sky.screenY(0);
        canvas.drawLine(0, y, canvas.getWidth(), y, paint);
    }
}
