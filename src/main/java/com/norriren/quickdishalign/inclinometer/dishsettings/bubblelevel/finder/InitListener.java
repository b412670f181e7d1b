/*
 * Satisfies the d.e.b.a.a.x.c_2 type with no work to do; the activity passed in is ignored, so
 * null would serve as well.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen.SatelliteFinder_Main;

/**
 * Keeps no reference to the activity; the single callback is empty.
 */
public class InitListener implements d.e.b.a.a.x.c_2 {
    public InitListener(SatelliteFinder_Main activity) {}

    @Override
    public void a(d.e.b.a.a.x.b_2 initializationStatus) {}
}
