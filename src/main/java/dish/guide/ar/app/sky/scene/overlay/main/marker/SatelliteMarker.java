/*
 * Maps its azimuth and elevation to a screen point and centres the icon on it, so the label's
 * offset depends on the icon's height.
 */
package dish.guide.ar.app.sky.scene.overlay.main.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import dish.guide.ar.app.sky.scene.overlay.main.view.SkyView;

/**
 * A satellite: its icon at its azimuth and elevation, turned by the shared rotation, with its
 * label below.
 */
public class SatelliteMarker extends SkyItem {
    /** Degrees every marker's icon is turned by. */
    public static float rotation = 0;
    public float azimuth;
    public float elevation;
    public Bitmap icon;
    public String label;

    public SatelliteMarker(Context context) {
        super(context, "satnamecolor", 0xFF0000FF);
    }

    @Override
    public void draw(Canvas canvas, SkyView sky) {
        float x = sky.screenX(azimuth);
        float y = sky.screenY(elevation);
        // Without an icon, half stays 0 and the label sits right under the point.
        int half = 0;
        if (icon != null) {
            half = icon.getHeight() / 2;
            canvas.save();
            // Turning about (x, y), the icon's centre, keeps the icon in place; save and restore
            // stop the turn reaching the label or later items.
            canvas.rotate(rotation, x, y);
            canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - half, null);
            canvas.restore();
        }
        if (label != null) {
            // Centred on x, with the baseline below the icon: a 40-pixel icon and 42-pixel text
            // put it at y + 62.
            canvas.drawText(label, x - paint.measureText(label) / 2, y + half + paint.getTextSize(), paint);
        }
    }
}
