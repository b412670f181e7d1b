/*
 * Gives every sky item one anti-aliased paint, set up once at construction from a stored colour,
 * and leaves drawing to subclasses.
 */
package dish.guide.ar.app.sky.scene.overlay.main.marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import dish.guide.ar.app.sky.scene.overlay.main.view.SkyView;

/**
 * Something the sky view draws at a place in the sky, given by azimuth and elevation in degrees.
 * Each kind reads its colour from the AR preferences, where the preference screen shows it.
 */
public abstract class SkyItem {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SkyItem(Context context, String colourKey, int defaultColour) {
        // A colour changed later takes effect only for items built afterwards.
        paint.setColor(context.getSharedPreferences("com.example.android.location.SHARED_PREFERENCES", Context.MODE_PRIVATE)
                .getInt(colourKey, defaultColour));
        paint.setStrokeWidth(3);
        // 14 sp in pixels via scaledDensity, so it follows the user's font scale: a scaledDensity
        // of 3 gives 42.
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public abstract void draw(Canvas canvas, SkyView sky);
}
