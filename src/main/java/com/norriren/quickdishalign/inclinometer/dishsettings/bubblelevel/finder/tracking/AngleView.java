/*
 * Callback a tracker calls on each registered view, passing itself as source and the kind of
 * change.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking;

/**
 * Told by the tracker whenever the heading, the position, the satellite or the sensor accuracy
 * changes.
 */
public interface AngleView {
    void onTrackerEvent(SatelliteListener source, SatelliteListener.EventType event);
}
