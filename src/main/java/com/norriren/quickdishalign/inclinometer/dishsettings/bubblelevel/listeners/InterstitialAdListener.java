/*
 * Overrides one method of the d.e.b.a.a.c_2 base to act on the LevelMeter's interstitialAd field.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.listeners;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.levelmeter.LevelMeter;

/**
 * Loads the next interstitial once the shown one is closed.
 */
public class InterstitialAdListener extends d.e.b.a.a.c_2 {
    public final LevelMeter activity;

    public InterstitialAdListener(LevelMeter activity) { this.activity = activity; }

    @Override
    public void q() {
        // Every call passes a newly built e_2, made from a fresh e_2.a_2; none is reused.
        activity.interstitialAd.b(new d.e.b.a.a.e_2(new d.e.b.a.a.e_2.a_2()));
    }
}
