// Stand-in for Play services' requestLocationUpdates call: registers with the platform GPS provider.
package d.e.b.a.f.e;

import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

public class h0 extends d.e.b.a.c.n.PendingResult {
    private final d.e.b.a.c.n.d_2 client;
    private final LocationRequest request;
    private final d.e.b.a.g.d_2 listener;

    public h0(d.e.b.a.c.n.d_2 client, LocationRequest request, d.e.b.a.g.d_2 listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected d.e.b.a.c.n.h run() {
        LocationManager manager = l0.manager(client);
        android.location.LocationListener old = client.locationListeners.remove(listener);
        if (old != null) {
            manager.removeUpdates(old);
        }
        android.location.LocationListener platform = listener::onLocationChanged;
        // Without a looper on the calling thread this falls back to the main looper; the library
        // throws instead.
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.b, request.g, platform, looper);
        client.locationListeners.put(listener, platform);
        return new Status(0, null);
    }
}
