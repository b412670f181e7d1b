/*
 * Dialog button handler that launches the system location-source settings screen through the
 * stored GpsStatus activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.GpsStatus;

public class GpsSettingsOpenListener implements DialogInterface.OnClickListener {
    public final GpsStatus activity;

    public GpsSettingsOpenListener(GpsStatus activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Unlike GpsSettingsClickListener, this leaves GpsStatus.gpsAlertEnabled untouched and
        // makes no cancel call on the dialog.
        activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
