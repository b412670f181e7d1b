// Temporary placeholder on branch g6 only (outside its package folder, so that group 4's exclude of activities/GpsStatus.java leaves it in): stands for group 4's activities.GpsStatus until that compiles; then delete this file.
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities;

public class GpsStatus extends android.app.Activity {
}
