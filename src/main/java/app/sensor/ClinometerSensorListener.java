/*
 * Turns accelerometer readings into roll and pitch angles in degrees and pushes them into an
 * attached clinometer view. Each accelerometer sample is remapped to the current display rotation
 * and blended into the static gravity vector by a low-pass filter, and roll and pitch are then
 * computed from that filtered vector. When a clinometer is set, the angles go into its mAngles
 * array and are offset by its zero values, and the view is invalidated only if rollChanged() or
 * pitchChanged() reports a change. Magnetic-field events pass the type check but only recompute
 * the angles from the unchanged gravity vector.
 */
package app.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.clinometer.clinometer;

public class ClinometerSensorListener implements SensorEventListener {
    /**
     * Static, so every instance shares one filtered vector; it is all zeros until the first
     * accelerometer event, and if a magnetic event comes first 0/0 makes roll and pitch NaN.
     */
    public static final float[] gravity = new float[3];
    /**
     * While null, angles are still computed into roll and pitch but not delivered to any view.
     */
    public clinometer clinometer = null;
    /**
     * Weight kept from the previous value: each accelerometer sample moves gravity 5% of the way
     * toward the reading, e.g. from 0 with a steady 9.8 the axis reaches 0.49 after one event.
     */
    public float filterFactor = 0.95F;
    /**
     * Must be non-null, since the display rotation is read through it on every event.
     */
    public Context context = null;
    public float pitch = 0.0F;
    public float roll = 0.0F;

    public ClinometerSensorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean supportedSensor;
        supportedSensor = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER
                || event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD;

        if (!supportedSensor) {
            return;
        }

        // Rotation is read on every event, so the remapping follows orientation changes without
        // re-registering the listener.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final int rotation = windowManager.getDefaultDisplay().getRotation();

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Low-pass filter the accelerometer values, remapped to the display rotation
            switch (rotation) {
                case Surface.ROTATION_0:
                    gravity[0] = filterFactor * gravity[0] + (1F - filterFactor) * event.values[0];
                    gravity[1] = filterFactor * gravity[1] + (1F - filterFactor) * event.values[1];
                    gravity[2] = filterFactor * gravity[2] + (1F - filterFactor) * event.values[2];
                    break;
                // At ROTATION_90 the axes swap (x takes -y, y takes x), keeping roll and pitch
                // relative to the screen; a rotation value matching no case leaves gravity
                // unchanged.
                case Surface.ROTATION_90:
                    gravity[0] = filterFactor * gravity[0] + (1F - filterFactor) * -event.values[1];
                    gravity[1] = filterFactor * gravity[1] + (1F - filterFactor) * event.values[0];
                    gravity[2] = filterFactor * gravity[2] + (1F - filterFactor) * event.values[2];
                    break;
                case Surface.ROTATION_180:
                    gravity[0] = filterFactor * gravity[0] + (1F - filterFactor) * -event.values[0];
                    gravity[1] = filterFactor * gravity[1] + (1F - filterFactor) * -event.values[1];
                    gravity[2] = filterFactor * gravity[2] + (1F - filterFactor) * event.values[2];
                    break;
                case Surface.ROTATION_270:
                    gravity[0] = filterFactor * gravity[0] + (1F - filterFactor) * event.values[1];
                    gravity[1] = filterFactor * gravity[1] + (1F - filterFactor) * -event.values[0];
                    gravity[2] = filterFactor * gravity[2] + (1F - filterFactor) * event.values[2];
                    break;
            }
        }

        // Dividing by the norm makes only the direction of gravity matter and keeps each asin
        // argument within [-1, 1].
        final float norm = (float) Math.sqrt(gravity[0] * gravity[0] + gravity[1] * gravity[1] + gravity[2] * gravity[2]);
        // Example: gravity (4.9, 0, 8.49) has norm about 9.8, so roll is asin(0.5), which is 30
        // degrees.
        double rollRad = Math.asin(gravity[0] / norm);

        double pitchRad;
        // Picks a formula by comparing z with y: lying flat, (0, 0, 9.8) takes the else branch and
        // gives 90 degrees; upright, (0, 9.8, 0) gives asin(0), which is 0 degrees.
        if (gravity[2] < gravity[1]) {
            pitchRad = Math.asin(gravity[2] / norm);
        } else {
            pitchRad = -Math.asin(gravity[1] / norm) + Math.PI / 2;
        }
        roll = (float) Math.toDegrees(rollRad);
        pitch = (float) Math.toDegrees(pitchRad);

        if (clinometer != null) {
            // Writes straight into the view's own mAngles array, and the third entry is always
            // zeroed.
            float[] angles = clinometer.mAngles;
            angles[0] = roll;
            angles[1] = pitch;
            angles[2] = 0;
            // Offsets by the stored zero, e.g. roll 30 with mZeroRoll 30 gives 0.
            clinometer.roll = angles[0] - clinometer.mZeroRoll;
            clinometer.pitch = angles[1] - clinometer.mZeroPitch;
            // Because of ||, pitchChanged() is not called when rollChanged() already returns true.
            boolean has_changed = clinometer.rollChanged() || clinometer.pitchChanged();
            // Redrawing only on a change avoids invalidating the view for every sensor sample.
            if (has_changed) {
                clinometer.invalidate();
            }
        }
    }
}
