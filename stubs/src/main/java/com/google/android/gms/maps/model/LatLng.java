// Stand-in for Play services' LatLng: latitude (a) and longitude (b) in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    /** latitude, clamped to -90..90 */
    public final double a;
    /** longitude, wrapped into -180..180 */
    public final double b;

    public LatLng(double latitude, double longitude) {
        b = longitude >= -180.0 && longitude < 180.0 ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
        a = Math.max(-90.0, Math.min(90.0, latitude));
    }

    @Override
    public boolean equals(Object o) {
        // Uses ==, where LatLng compares doubleToLongBits, so 0.0 equals -0.0 here.
        return o instanceof LatLng && ((LatLng) o).a == a && ((LatLng) o).b == b;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(a) * 31 + Double.hashCode(b);
    }
}
