// Stand-in for Play services' CameraPosition: target (a), zoom (b), tilt (c), bearing (d_4).
package com.google.android.gms.maps.model;

/**
 * Rejects a null target and a tilt outside 0..90, and folds the bearing into 0..360, so -90
 * becomes 270.
 */
public final class CameraPosition {
    public final LatLng a;
    public final float b;
    public final float c;
    public final float d_4;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        if (target == null) {
            throw new NullPointerException("camera target must not be null.");
        }
        if (tilt < 0.0f || tilt > 90.0f) {
            throw new IllegalArgumentException("Tilt needs to be between 0 and 90 inclusive: " + tilt);
        }
        a = target;
        b = zoom;
        c = tilt;
        d_4 = (bearing <= 0.0f ? bearing % 360.0f + 360.0f : bearing) % 360.0f;
    }
}
