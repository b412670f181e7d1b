/*
 * Serves as sensor and location listener for whoever registers it. Each accelerometer or
 * magnetometer event replaces a stored reading, and each fix or setSatellite call rebuilds
 * satellitePosition before events fire. Getters derive the device heading and the satellite's
 * magnetic azimuth on demand, so views can compare the two.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.exceptions.CalculationException;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.exceptions.LocationException;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.model.Satellite;

/**
 * Follows the device's heading (accelerometer and magnetometer), its position (location fixes)
 * and the chosen satellite, and tells its listeners of each change. Heading and satellite azimuth
 * are both from magnetic north.
 */
public class SatelliteTracker extends SatelliteListener implements SensorEventListener, LocationListener {
    /**
     * Change it through setSatellite, which also rebuilds satellitePosition; a direct assignment
     * leaves that position as it was.
     */
    public Satellite selectedSatellite;
    /** The chosen satellite seen from the last fix; null while either is missing. */
    public SatellitePosition satellitePosition;
    /** The magnetometer's accuracy, a SensorManager.SENSOR_STATUS_* value. */
    public int accuracy = SensorManager.SENSOR_STATUS_ACCURACY_HIGH;
    /**
     * Copies of the latest values; each stays null until its sensor has reported once.
     */
    private float[] gravity;
    private float[] geomagnetic;
    private Location location;

    /** The device's heading, degrees clockwise from magnetic north, 0..359. */
    public Integer getMagneticAzimuth() throws CalculationException {
        if (gravity == null || geomagnetic == null) {
            throw new CalculationException("no accelerometer or magnetometer reading yet");
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the two vectors cannot fix a frame, for example in
        // free fall.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            throw new CalculationException("the readings give no orientation");
        }
        float[] orientation = SensorManager.getOrientation(rotation, new float[3]);
        // orientation[0] is the azimuth in radians, -π..π; -0.5 rad is -28.6°, rounds to -29 and
        // maps to 331.
        return (int) ((Math.round(Math.toDegrees(orientation[0])) % 360 + 360) % 360);
    }

    /** The satellite's magnetic azimuth, or 0 without a satellite or a fix. */
    public Integer getSatelliteAzimuth() {
        // Zero here cannot be told from a real due-north azimuth; check satellitePosition to tell
        // them apart.
        return satellitePosition == null ? 0 : satellitePosition.getAzimuth();
    }

    /** The last fix, or 0, 0 before the first one. */
    public Position getPosition() {
        return location == null ? new Position(0, 0) : new Position(location.getLatitude(), location.getLongitude());
    }

    public void setSatellite(Satellite satellite) {
        selectedSatellite = satellite;
        // locate runs before the event, so views reading getSatelliteAzimuth see the new
        // satellite; a null satellite clears satellitePosition.
        locate();
        fire(EventType.Satellite);
    }

    /** Asks every enabled provider, GPS and network, for fixes. */
    public void startLocationUpdates(LocationManager manager) throws LocationException {
        boolean requested = false;
        for (String provider : new String[] {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (manager.isProviderEnabled(provider)) {
                // At most one fix per 1000 ms and per 1 m of movement; with both providers on,
                // whichever fix arrives last wins. Without location permission this call throws
                // SecurityException.
                manager.requestLocationUpdates(provider, 1000L, 1f, this);
                requested = true;
            }
        }
        if (!requested) {
            throw new LocationException("no location provider is enabled");
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        locate();
        // Both events fire after locate, and Position before Satellite, because the satellite's
        // azimuth depends on the place.
        fire(EventType.Position);
        fire(EventType.Satellite);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copied so that later events cannot change the stored reading.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
            // Each reading carries its accuracy as well.
            if (event.accuracy != accuracy) {
                onAccuracyChanged(event.sensor, event.accuracy);
            }
        }
        // Fires on every event of either sensor once both have reported, so at about their
        // combined rate.
        if (gravity != null && geomagnetic != null) {
            fire(EventType.MageticPosition);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes of the accelerometer are ignored.
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.accuracy = accuracy;
            fire(EventType.Accuracy);
        }
    }

    private void locate() {
        // Builds a new SatellitePosition, and with it a new field model, on every call.
        satellitePosition = selectedSatellite == null || location == null ? null : new SatellitePosition(
                location.getLatitude(), location.getLongitude(), location.getAltitude(), selectedSatellite.longitude);
    }
}
