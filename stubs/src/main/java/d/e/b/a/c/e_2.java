// Stand-in for Play services' GoogleApiAvailability: the stand-in services are always there (0 = SUCCESS).
package d.e.b.a.c;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class e_2 extends f {
    /** getInstance() */
    public static final e_2 d_4 = new e_2();

    /** isGooglePlayServicesAvailable(context, minApkVersion) */
    public int d(Context context, int minApkVersion) {
        // Returns 0 on every device; the library checks the installed Play services APK against
        // the minimum version.
        return 0;
    }

    /** isUserResolvableError: SERVICE_MISSING, SERVICE_VERSION_UPDATE_REQUIRED, SERVICE_DISABLED, SERVICE_INVALID. */
    public boolean f(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    /** getErrorDialog(activity, errorCode, requestCode) */
    public Dialog e(Activity activity, int errorCode, int requestCode) {
        if (!f(errorCode)) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services error " + errorCode)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
