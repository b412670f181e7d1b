/*
 * Holds two endpoints set by its owner; when drawn, it maps each endpoint to the screen and joins
 * them with a straight line.
 */
package dish.guide.ar.app.sky.scene.overlay.main.marker;

import android.content.Context;
import android.graphics.Canvas;

import dish.guide.ar.app.sky.scene.overlay.main.view.SkyView;

/**
 * One piece of the geostationary belt, between two neighbouring catalog positions.
 */
public class OrbitArc extends SkyItem {
    public float startAzimuth;
    public float endAzimuth;
    public float startElevation;
    public float endElevation;

    public OrbitArc(Context context) {
        super(context, "orbitcolor", 0xFFFF0000);
    }

    @Override
    public void draw(Canvas canvas, SkyView sky) {
        float x0 = sky.screenX(startAzimuth);
        float x1 = sky.screenX(endAzimuth);
        // A piece whose ends fall on either side of the point behind the viewer is not drawn.
        if (Math.abs(x1 - x0) < canvas.getWidth()) {
            // Reached only when the gap is under the canvas width: on 1080 pixels, ends at 30 and
            // 1050 (gap 1020) are joined, while ends at -200 and 1300 (gap 1500) are skipped.
            canvas.drawLine(x0, sky.screenY(startElevation), x1, sky.screenY(endElevation), paint);
        }
    }
}
