/*
 * Checked exception from SatelliteTracker.getMagneticAzimuth; only its message tells the two
 * causes apart.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.exceptions;

/**
 * The tracker cannot work out a heading yet: a sensor has not reported, or its readings give no
 * orientation.
 */
public class CalculationException extends Exception {
    public CalculationException(String message) {
        super(message);
    }
}
