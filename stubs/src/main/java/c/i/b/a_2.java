// Stand-in for AndroidX ActivityCompat: b = requestPermissions, through the platform request.
package c.i.b;

import android.app.Activity;

public class a_2 {
    public static void b(Activity activity, String[] permissions, int requestCode) {
        // Always makes the platform call, unlike ActivityCompat, which delivers the result
        // directly before API 23.
        activity.requestPermissions(permissions, requestCode);
    }
}
