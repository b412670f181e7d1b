/*
 * Switches a LevelMeter's adView between shown and GONE from two overridden methods of the
 * d.e.b.a.a.c_2 base; whichever ran last decides the state.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.listeners;

import android.view.View;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.levelmeter.LevelMeter;

/**
 * Drives the activity's adView: A makes it visible and u hides it with GONE, so it takes no layout
 * space.
 */
public class BannerAdListener extends d.e.b.a.a.c_2 {
    public final LevelMeter activity;

    public BannerAdListener(LevelMeter activity) { this.activity = activity; }

    @Override
    public void A() {
        activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void u(int errorCode) {
        activity.adView.setVisibility(View.GONE);
    }
}
