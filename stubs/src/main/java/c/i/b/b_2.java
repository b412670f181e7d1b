// Stand-in for MobileAds.initialize (R8 moved it here): no network; reports completion on the main thread.
package c.i.b;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class b_2 {
    public static void I(Context context, d.e.b.a.a.x.c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new d.e.b.a.a.x.b_2()));
    }
}
