// Stand-in for R8-merged Play services statics: Preconditions, CameraUpdateFactory, BitmapDescriptorFactory, ads logging.
package d.e.b.a.c;

import android.os.Looper;
import android.util.Log;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class l {
    /** BitmapDescriptorFactory's IBitmapDescriptorFactory; set when a map is first created. */
    public static d.e.b.a.f.f.f k;

    private l() {
    }

    /** Preconditions.checkNotNull(reference, message) */
    public static <T> T l(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Preconditions.checkMainThread(message) */
    public static void i(String message) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /** ads error log */
    public static void j2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    /** CameraUpdateFactory.newLatLngZoom: keeps tilt and bearing. */
    public static d.e.b.a.h.a_2 O(LatLng target, float zoom) {
        return new d.e.b.a.h.a_2(now -> new CameraPosition(target, zoom, now.c, now.d_4));
    }

    /** CameraUpdateFactory.newCameraPosition */
    public static d.e.b.a.h.a_2 N(CameraPosition position) {
        return new d.e.b.a.h.a_2(now -> position);
    }
}
