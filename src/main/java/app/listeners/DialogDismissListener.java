/*
 * Dialog button handler that only cancels the dialog it is attached to; the GpsStatus argument is
 * accepted but never stored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.GpsStatus;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(GpsStatus activity) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
