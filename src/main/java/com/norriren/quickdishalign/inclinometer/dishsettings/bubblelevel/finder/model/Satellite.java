/*
 * Copies the overlay package's catalog into this package's Satellite type at class load, so the
 * finder's list has the same entries in the same order. Each entry renders as its own list label.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.model;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.SatelliteItem;

import java.io.Serializable;
import java.util.Locale;

/**
 * A geostationary satellite the finder can aim at: its name and orbital longitude (degrees, east
 * positive). SATELLITES holds the app's one catalog.
 */
public class Satellite implements SatelliteItem, Serializable {
    /**
     * Same length as the overlay catalog; the fully qualified name is needed because both classes
     * are called Satellite.
     */
    public static final Satellite[] SATELLITES = new Satellite[dish.guide.ar.app.sky.scene.overlay.main.Satellite.catalog.length];

    static {
        for (int i = 0; i < SATELLITES.length; i++) {
            dish.guide.ar.app.sky.scene.overlay.main.Satellite entry = dish.guide.ar.app.sky.scene.overlay.main.Satellite.catalog[i];
            SATELLITES[i] = new Satellite(entry.name, entry.longitude);
        }
    }

    public final String name;
    public final double longitude;

    public Satellite(String name, double longitude) {
        this.name = name;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // One decimal, with the sign turned into a hemisphere letter: -5.0 gives "5.0°W" after the
        // name, 19.2 gives "19.2°E", and 0 counts as east.
        return String.format(Locale.US, "%s  %.1f°%s", name, Math.abs(longitude), longitude < 0 ? "W" : "E");
    }
}
