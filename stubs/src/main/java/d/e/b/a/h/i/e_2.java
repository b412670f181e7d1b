// Stand-in for Play services' MarkerOptions: position, draggable (g) and icon (d_4).
package d.e.b.a.h.i;

import com.google.android.gms.maps.model.LatLng;

public final class e_2 {
    public LatLng position;
    /** draggable */
    public boolean g;
    /** icon */
    public a_2 d_4;

    /** position(LatLng) */
    public e_2 c(LatLng latLng) {
        if (latLng == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        position = latLng;
        return this;
    }
}
