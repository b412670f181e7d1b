// Stand-in for Play services' PolylineOptions: points (a), width (b), colour (c), geodesic (f).
package d.e.b.a.h.i;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class h {
    public final List<LatLng> a = new ArrayList<>();
    public float b = 10.0f;
    public int c = 0xFF000000;
    public boolean f;
}
