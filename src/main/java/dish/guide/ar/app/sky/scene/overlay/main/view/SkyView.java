/*
 * Each sensor reading is smoothed, turned into a rotation matrix, and corrected by the declination
 * at the stored place, and then the view is redrawn. onDraw lets every SkyItem place itself
 * through screenX and screenY. Nothing arrives until registerSensors is called, because the
 * constructor registers nothing.
 */
package dish.guide.ar.app.sky.scene.overlay.main.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import dish.guide.ar.app.sky.scene.overlay.main.marker.SkyItem;

import java.util.Vector;

/**
 * The AR overlay over the camera picture. The accelerometer and the magnetometer give the direction
 * the back camera looks in (heading from true north and pitch above the horizon), and every item
 * is drawn where its azimuth and elevation fall on the screen around that direction.
 */
public class SkyView extends View implements SensorEventListener {
    /** Degrees of sky across the screen's width, about a phone camera's field of view. */
    public static final float FIELD_OF_VIEW = 60;
    public static int screenHeight;
    public static int screenWidth;
    public SensorManager sensorManager;
    public Vector<SkyItem> items = new Vector<SkyItem>();
    public float heading;
    public float pitch;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final SharedPreferences prefs;
    /** The magnetic declination at the place of the last fix, and that place. */
    private float declination;
    private float declinationLat = Float.NaN;
    private float declinationLon = Float.NaN;

    public SkyView(Context context) {
        super(context);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        prefs = context.getSharedPreferences("com.example.android.location.SHARED_PREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * A missing sensor is skipped; its vector then stays at zero, the matrix step below never
     * succeeds, and heading and pitch stay at 0.
     */
    public void registerSensors() {
        for (int type : new int[] {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD}) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] target = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? gravity : geomagnetic;
        for (int i = 0; i < 3; i++) {
            // This is a low-pass filter: each reading moves the stored vector a fifth of the way
            // towards it, so a stored 0 followed by readings of 10 gives 2 and then 3.6, which
            // damps jitter at the cost of some lag.
            target[i] += 0.2f * (event.values[i] - target[i]);
        }
        float lat = prefs.getFloat("newLat", 0);
        float lon = prefs.getFloat("newLong", 0);
        // Declination is recomputed only when the stored place changes. The NaN starting values
        // make the first event compute it, because NaN is unequal to everything.
        if (lat != declinationLat || lon != declinationLon) {
            declination = new GeomagneticField(lat, lon, 0, System.currentTimeMillis()).getDeclination();
            declinationLat = lat;
            declinationLon = lon;
        }
        // Until both sensors have reported, one vector is still zero and the call fails, leaving
        // heading and pitch as they were.
        if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            // The camera looks along the device's -z axis; the matrix's third column is that axis
            // in east, north and up.
            heading = (float) Math.toDegrees(Math.atan2(-rotation[2], -rotation[5])) + declination;
            // -rotation[8] is the up part of the view direction; the clamp keeps asin from getting
            // a value just past ±1 through rounding, which would give NaN.
            pitch = (float) Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, -rotation[8]))));
            invalidate();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Screen x of an azimuth, with the heading at the centre. */
    public float screenX(float azimuth) {
        // Java's % keeps the sign, so adding 540, taking %360 and subtracting 180 brings the
        // offset into [-180, 180). Azimuth 10 with heading 350 gives +20, not -340, and on a 600
        // px view that lands at 300 + 20*10 = 500.
        float offset = ((azimuth - heading) % 360 + 540) % 360 - 180;
        return getWidth() / 2f + offset * getWidth() / FIELD_OF_VIEW;
    }

    /** Screen y of an elevation, with the pitch at the centre. */
    public float screenY(float elevation) {
        // Width sets this scale as well, so a degree spans the same pixels both ways: elevation 40
        // at pitch 30 on a 600 px wide view sits 100 px above centre.
        return getHeight() / 2f - (elevation - pitch) * getWidth() / FIELD_OF_VIEW;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawing walks an array copy, so items added or removed meanwhile don't disturb the loop.
        for (SkyItem item : items.toArray(new SkyItem[0])) {
            item.draw(canvas, this);
        }
    }
}
