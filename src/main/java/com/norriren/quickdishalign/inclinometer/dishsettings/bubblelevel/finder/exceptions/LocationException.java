/*
 * Checked exception that SatelliteTracker.startLocationUpdates throws when neither the GPS nor the
 * network provider is enabled.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.exceptions;

/**
 * No location provider is enabled, so no position can come.
 */
public class LocationException extends Exception {
    public LocationException(String message) {
        super(message);
    }
}
