// Stand-in for Play services' Marker: a marker kept by the stand-in map, read through its delegate (a).
package d.e.b.a.h.i;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class d_2 {
    /** IMarkerDelegate */
    public final Delegate a;

    public d_2(e_2 options) {
        a = new Delegate(options);
    }

    public static final class Delegate {
        /**
         * Stays as added; the library's marker changes position when a draggable marker is
         * dragged.
         */
        private LatLng position;
        public final boolean draggable;
        public final a_2 icon;

        Delegate(e_2 options) {
            position = options.position;
            draggable = options.g;
            icon = options.d_4;
        }

        /** getPosition() */
        public LatLng v7() throws RemoteException {
            return position;
        }
    }
}
