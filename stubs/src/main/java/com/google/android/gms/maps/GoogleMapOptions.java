// Stand-in for Play services' GoogleMapOptions: the options MapFragment sets.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
    /** zOrderOnTop */
    public Boolean a;
    /** rotateGesturesEnabled */
    public Boolean j;
    /** compassEnabled */
    public Boolean f_3;
}
