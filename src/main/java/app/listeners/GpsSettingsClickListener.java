/*
 * Dialog button handler that opens the system location-source settings screen through the stored
 * GpsStatus activity, then clears the static gpsAlertEnabled flag.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.GpsStatus;

public class GpsSettingsClickListener implements DialogInterface.OnClickListener {
    public final GpsStatus activity;

    public GpsSettingsClickListener(GpsStatus activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The intent is started from the activity rather than the dialog, and no cancel call is
        // made here.
        activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        GpsStatus.gpsAlertEnabled = false;
    }
}
