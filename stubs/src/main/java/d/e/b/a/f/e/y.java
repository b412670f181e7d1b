// Stand-in for Play services' checkLocationSettings call: 0 when the GPS provider is on, else 6 with the location settings screen as resolution.
package d.e.b.a.f.e;

import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;

public class y extends d.e.b.a.c.n.PendingResult {
    private final d.e.b.a.c.n.d_2 client;

    /**
     * The request is ignored; only whether GPS is enabled decides the status.
     */
    public y(d.e.b.a.c.n.d_2 client, d.e.b.a.g.f request) {
        this.client = client;
    }

    @Override
    protected d.e.b.a.c.n.h run() {
        if (l0.manager(client).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return new d.e.b.a.g.g(new Status(0, null));
        }
        return new d.e.b.a.g.g(new Status(6, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)));
    }
}
