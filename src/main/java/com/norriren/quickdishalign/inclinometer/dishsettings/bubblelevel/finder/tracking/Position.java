/*
 * Immutable pair of coordinates; SatelliteTracker.getPosition returns (0, 0) before any fix, which
 * reads the same as a real place there.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking;

/**
 * A place on the ground in degrees, north and east positive.
 */
public class Position {
    public final double latitude;
    public final double longitude;

    public Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
