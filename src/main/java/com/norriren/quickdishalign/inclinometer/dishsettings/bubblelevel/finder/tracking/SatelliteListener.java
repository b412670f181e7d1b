/*
 * Base of the tracker: fire hands each event to every registered view, in registration order.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the views that follow the tracker and tells each of them about every event.
 */
public abstract class SatelliteListener {
    public enum EventType { MageticPosition, Satellite, Position, Accuracy }

    public final List<AngleView> listeners = new ArrayList<>();

    public void addListener(AngleView listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    protected void fire(EventType event) {
        // Iterating over a copy lets a view register further views during its callback without a
        // ConcurrentModificationException; views added that way hear only later events.
        for (AngleView listener : new ArrayList<>(listeners)) {
            listener.onTrackerEvent(this, event);
        }
    }
}
