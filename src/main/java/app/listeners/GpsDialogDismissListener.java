/*
 * Dialog button handler that cancels the dialog and clears the static GpsStatus.gpsAlertEnabled
 * flag, a change seen by every GpsStatus instance.
 */
package app.listeners;

import android.content.DialogInterface;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.GpsStatus;

public class GpsDialogDismissListener implements DialogInterface.OnClickListener {
    public GpsDialogDismissListener(GpsStatus activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        GpsStatus.gpsAlertEnabled = false;
    }
}
