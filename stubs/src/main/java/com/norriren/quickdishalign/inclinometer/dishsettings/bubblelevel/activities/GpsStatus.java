// Temporary placeholder on branch g6 only, for group 4's activities.GpsStatus (still excluded here): delete it when GpsStatus.java compiles.
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities;

public class GpsStatus extends android.app.Activity {
}
