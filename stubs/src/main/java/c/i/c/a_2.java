// Stand-in for AndroidX ContextCompat: a = checkSelfPermission, 0 granted, -1 denied.
package c.i.c;

import android.content.Context;
import android.os.Process;

/**
 * Asks the platform whether this process and user hold the permission.
 */
public class a_2 {
    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
