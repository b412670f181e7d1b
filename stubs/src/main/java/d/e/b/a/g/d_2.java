// Stand-in for Play services' LocationListener: receives the fixes the platform provider reports.
package d.e.b.a.g;

import android.location.Location;

public interface d_2 {
    void onLocationChanged(Location location);
}
