/*
 * Registers itself for the application's lifecycle callbacks and acts only on those for its own
 * activity. Resume registers the accelerometer listener, pause unregisters it, and destroy removes
 * the lifecycle callback; each sensor event overwrites the three fields, which callers poll.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.listeners;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

/**
 * Keeps the latest accelerometer reading (m/s²) for the activity it is given. It listens while that
 * activity is resumed and stops when it pauses.
 */
public class AccelerometerReader implements SensorEventListener, Application.ActivityLifecycleCallbacks {
    /**
     * Zero until the first event; in m/s² including gravity, so a device lying flat reads about
     * 9.81 on z.
     */
    public float accelX, accelY, accelZ;

    private final Activity activity;
    private final SensorManager sensorManager;

    public AccelerometerReader(Activity activity) {
        this.activity = activity;
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Listening starts at the next resume after construction, so the reader must be built
        // before the activity resumes to cover the first one.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        accelX = event.values[0];
        accelY = event.values[1];
        accelZ = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onActivityResumed(Activity a) {
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer gets null here; then nothing is registered and the
        // fields keep their last values.
        if (a == activity && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onActivityPaused(Activity a) {
        if (a == activity) {
            // Removes this listener from every sensor it was registered for.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) {
            // Until this runs, the application keeps a reference to the reader and, through it, to
            // the activity.
            a.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity a) {}

    @Override
    public void onActivityStopped(Activity a) {}

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {}
}
