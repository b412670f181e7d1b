/*
 * Satisfies the d.e.b.a.a.x.c_2 type with no work to do; the LevelMeter passed in is ignored, so
 * null would serve as well.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.listeners;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.levelmeter.LevelMeter;

/**
 * Keeps no reference to the activity; the single callback is empty.
 */
public class StartupListener implements d.e.b.a.a.x.c_2 {
    public StartupListener(LevelMeter activity) {}

    @Override
    public void a(d.e.b.a.a.x.b_2 initializationStatus) {}
}
