// Stand-in for Play services' removeLocationUpdates call: unregisters from the platform LocationManager.
package d.e.b.a.f.e;

import com.google.android.gms.common.api.Status;

/**
 * Drops the listener's platform registration, if it has one, and always reports a Status with code
 * 0.
 */
public class i0 extends d.e.b.a.c.n.PendingResult {
    private final d.e.b.a.c.n.d_2 client;
    private final d.e.b.a.g.d_2 listener;

    public i0(d.e.b.a.c.n.d_2 client, d.e.b.a.g.d_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    protected d.e.b.a.c.n.h run() {
        android.location.LocationListener platform = client.locationListeners.remove(listener);
        if (platform != null) {
            l0.manager(client).removeUpdates(platform);
        }
        return new Status(0, null);
    }
}
