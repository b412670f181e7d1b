/*
 * Extends ViewNet with helpers for a satellite and location display, while holding position, fix
 * and satellite data in static fields shared by every instance. Each view builds two centered text
 * paints from color resources. getGrade and getGradeLabel rate the fix from hasFix, hasSatellites
 * and accuracy, and onSizeChanged and onDraw only defer to ViewNet.
 */
package app.signal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.location.Location;
import android.util.AttributeSet;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SignalView extends ViewNet {
    /**
     * These statics are one copy for the whole process, not per view; the grading methods read
     * hasFix, hasSatellites and accuracy from them.
     */
    public static double altitude;
    public static double latitude;
    public static float accuracy;
    public static float heading;
    public static long lastFixTime = 0;
    public static float trueHeading;
    public static double longitude;
    public static Location lastLocation;
    public static String countryName = " _ ";
    public static String locality = " _ ";
    public static ArrayList<SatelliteInfo> satellites = new ArrayList<>();
    public static boolean hasFix;
    public static boolean hasSatellites;
    public Paint activePaint;
    public Paint inactivePaint;
    public static boolean showMoon = true;
    public static boolean showQibla = true;
    public static boolean showSun = true;
    public static List<Float> history = new LinkedList<Float>();

    public static int satelliteCount = 0;
    public static int usedSatelliteCount = 0;

    public static boolean showSatellites = true;
    public static int shownSpeed = 0;

    public static boolean showLegend = true;

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactivePaint.setColor(getContext().getColor(R.color.inactiveTextSatColor));
        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setTextAlign(Paint.Align.CENTER);

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setColor(getContext().getColor(R.color.activeTextSatColor));
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Thresholds are checked from low to high, so the first bound the snr is under wins: snr 25
     * passes 10 and 20 and returns #ffff00, while 50 or more returns #00ff00.
     */
    public int colorForSnr(float snr) {
        if (snr < 10)
            return Color.parseColor("#FF0000");
        if (snr < 20)
            return Color.parseColor("#FF8800");
        if (snr < 30)
            return Color.parseColor("#ffff00");
        if (snr < 50)
            return Color.parseColor("#88ff00");
        return Color.parseColor("#00ff00");
    }


    public float normalizeAngle(float angle) {
        // Adding 720 first keeps Java's %, which takes the dividend's sign, non-negative for
        // inputs from -720 up: -30 gives 690 % 360 = 330 and 400 gives 40; below -720 the result
        // is negative.
        float normalized = (angle + 720) % 360;
        return normalized;
    }

    /**
     * Draws the source scaled to width by height into a new ARGB_8888 bitmap, rotated about its
     * center and clipped to that rectangle so corners turned outside are cut off, then returns a
     * copy made through an identity scale matrix.
     */
    public Bitmap rotateBitmap(
            Bitmap bitmap, int width,
            int height, float degrees) {

        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        Bitmap bitmapRotated = Bitmap.createBitmap(
                width, height, Bitmap.Config.ARGB_8888);
        RectF rectF = new RectF(0, 0, width, height);
        Canvas canvas = new Canvas(bitmapRotated);
        Path path = new Path();
        path.addRect(rectF, Path.Direction.CW);
        canvas.clipPath(path);

        // Integer division sets the pivot, so an odd width of 101 puts it at 50.
        canvas.rotate(degrees, width / 2, height / 2);

        canvas.drawBitmap(bitmap,
                new Rect(0, 0, bitmap.getWidth(),
                        bitmap.getHeight()), new Rect(0, 0, width, height), paint);

        Matrix mat = new Matrix();

        mat.postScale(1f, 1f);

        Bitmap scaledBitmap = Bitmap.createBitmap(bitmapRotated, 0,
                0, width, height, mat, true);
        return scaledBitmap;
    }

    /**
     * Returns 1 without a fix, 2 with a fix but no satellites, 3 for accuracy up to 100 and -1
     * above it, so accuracy 150 gives -1; the final return is reached only when accuracy is NaN.
     */
    public int getGrade() {
        if (!hasFix)
            return 1;
        if (!hasSatellites)
            return 2;
        if (accuracy > 100)
            return -1;
        if (accuracy <= 100)
            return 3;
        return -1;
    }

    /**
     * Checks run in order, so hasFix and hasSatellites take precedence over accuracy; accuracy 25
     * is over 10 and returns Fair, and anything over 100, or NaN, returns Unusable.
     */
    public String getGradeLabel() {
        if (!hasFix)
            return "Disabled";
        if (!hasSatellites)
            return "Waiting for Fix";
        if (accuracy <= 10)
            return "Good";
        if (accuracy <= 30)
            return "Fair";
        if (accuracy <= 100)
            return "Bad";
        return "Unusable";
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
    }
}
