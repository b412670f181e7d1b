/*
 * Computes once, in the constructor, where a geostationary satellite appears from a ground point
 * on a spherical Earth. getAzimuth subtracts the declination so the result compares directly with
 * a magnetic compass heading.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking;

import android.hardware.GeomagneticField;

/**
 * Where a geostationary satellite stands in the sky of a place: true azimuth (degrees clockwise
 * from geographic north), elevation above the horizon, and the magnetic declination there.
 */
public class SatellitePosition {
    /** Earth's equatorial radius and the geostationary orbit's radius, in km. */
    private static final double EARTH_RADIUS = 6378.137;
    private static final double ORBIT_RADIUS = 42164.0;

    public final double trueAzimuth;
    public final double elevation;
    public final double declination;

    public SatellitePosition(double latitude, double longitude, double altitude, double orbitLongitude) {
        double lat = Math.toRadians(latitude), lon = Math.toRadians(longitude), sat = Math.toRadians(orbitLongitude);
        // Earth-centred vector from the place to the satellite (spherical Earth, orbit in the
        // equatorial plane), turned into the place's east, north and up.
        double dx = ORBIT_RADIUS * Math.cos(sat) - EARTH_RADIUS * Math.cos(lat) * Math.cos(lon);
        double dy = ORBIT_RADIUS * Math.sin(sat) - EARTH_RADIUS * Math.cos(lat) * Math.sin(lon);
        double dz = -EARTH_RADIUS * Math.sin(lat);
        // The difference vector projected onto local axes: at lat 0, lon 0 with the satellite at
        // 0, dx is 35785.863, east and north are 0 and up is 35785.863, so elevation is 90.
        double east = -Math.sin(lon) * dx + Math.cos(lon) * dy;
        double north = -Math.sin(lat) * Math.cos(lon) * dx - Math.sin(lat) * Math.sin(lon) * dy + Math.cos(lat) * dz;
        double up = Math.cos(lat) * Math.cos(lon) * dx + Math.cos(lat) * Math.sin(lon) * dy + Math.sin(lat) * dz;
        trueAzimuth = (Math.toDegrees(Math.atan2(east, north)) + 360) % 360;
        // At lat 45, lon 0 with the satellite at 0, north is about -29814 and up about 23436, so
        // elevation is about 38.2 and azimuth 180; negative means below the horizon.
        elevation = Math.toDegrees(Math.atan2(up, Math.hypot(east, north)));
        // Altitude feeds only the field model, not the geometry; declination is positive when
        // magnetic north lies east of true north.
        declination = new GeomagneticField((float) latitude, (float) longitude, (float) altitude,
                System.currentTimeMillis()).getDeclination();
    }

    /** Azimuth from magnetic north, the frame of the compass heading, 0..359. */
    public int getAzimuth() {
        // The long's remainder can be negative, so 360 is added before the second remainder: true
        // 1 with declination 4 gives -3, then 357; 359.6 rounds to 360 and becomes 0.
        return (int) ((Math.round(trueAzimuth - declination) % 360 + 360) % 360);
    }

    public int getElevation() {
        return (int) Math.round(elevation);
    }
}
