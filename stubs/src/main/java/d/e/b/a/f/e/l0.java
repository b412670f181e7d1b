// Stand-in for Play services' fused location provider: hands on to the platform LocationManager's GPS provider.
package d.e.b.a.f.e;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class l0 implements d.e.b.a.g.a_2 {
    static LocationManager manager(d.e.b.a.c.n.d_2 client) {
        return (LocationManager) client.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** getLastLocation(client); null when there is no fix yet. */
    public Location a(d.e.b.a.c.n.d_2 client) {
        // Only the GPS provider's last fix is read, not a fused one.
        return manager(client).getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
