package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking;

/**
 * An entry of the satellite list the tracker can aim at.
 */
public interface SatelliteItem {
}
