/*
 * Switches a SatelliteFinder_Main's adView between shown and GONE from two overridden methods of
 * the d.e.b.a.a.c_2 base. Whichever of the two ran last decides the state, and the class keeps no
 * state of its own beyond the activity.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder;

import android.view.View;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen.SatelliteFinder_Main;

/**
 * Drives the activity's adView: A makes it visible and u hides it with GONE, so it takes no layout
 * space. Other callbacks keep the AdListener's empty bodies.
 */
public class BannerAdListener extends d.e.b.a.a.c_2 {
    public final SatelliteFinder_Main activity;

    public BannerAdListener(SatelliteFinder_Main activity) { this.activity = activity; }

    @Override
    public void A() {
        activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void u(int errorCode) {
        activity.adView.setVisibility(View.GONE);
    }
}
