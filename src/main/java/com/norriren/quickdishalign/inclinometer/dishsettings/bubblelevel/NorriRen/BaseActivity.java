/*
 * Creates in onCreate the tracker, the two system services and the two sensors a finder screen
 * needs, and keeps them in public fields. Subclasses must call super.onCreate before reading them.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Bundle;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.SatelliteTracker;

/**
 * Gives the finder screen its tracker and the services and sensors that feed it; the screen
 * registers and unregisters them itself.
 */
public abstract class BaseActivity extends c.b.c.e_2 {
    public SatelliteTracker tracker;
    public SensorManager sensorManager;
    public LocationManager locationManager;
    public Sensor accelerometer;
    public Sensor magnetometer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each activity instance builds a new tracker, so a recreated activity starts with a fresh
        // one.
        tracker = new SatelliteTracker();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getDefaultSensor returns null on a device without that sensor, so both sensor fields may
        // be null.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }
}
