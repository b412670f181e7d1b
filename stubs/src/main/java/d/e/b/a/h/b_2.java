// Stand-in for Play services' GoogleMap: no renderer; keeps what the app sets (camera, type, markers, polylines) and gives it back.
package d.e.b.a.h;

import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Nothing here checks the thread, unlike the library's GoogleMap, which throws when used off the
 * main thread.
 */
public final class b_2 {
    /** IGoogleMapDelegate */
    public final Delegate a = new Delegate();
    private CameraPosition camera = new CameraPosition(new LatLng(0.0, 0.0), 2.0f, 0.0f, 0.0f);
    private int mapType = 1;
    public final List<d.e.b.a.h.i.d_2> markers = new ArrayList<>();

    public b_2() {
        // MapsInitializer: the bitmap descriptor factory is ready once a map exists.
        if (d.e.b.a.c.l.k == null) {
            d.e.b.a.c.l.k = resourceId -> new d.e.b.a.d.b_2.Of(resourceId);
        }
    }

    /** setMapType(int) */
    public void e(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /** getCameraPosition() */
    public CameraPosition b() {
        return camera;
    }

    /** moveCamera(CameraUpdate) */
    public void d(d.e.b.a.h.a_2 update) {
        // The new position is kept as given; the library clamps zoom to the map's minimum and
        // maximum levels.
        camera = update.applyTo(camera);
    }

    /** addMarker(MarkerOptions) */
    public d.e.b.a.h.i.d_2 a(d.e.b.a.h.i.e_2 options) {
        d.e.b.a.h.i.d_2 marker = new d.e.b.a.h.i.d_2(options);
        markers.add(marker);
        return marker;
    }

    public static final class Delegate {
        public boolean myLocationEnabled;
        public boolean buildingsEnabled;
        public boolean indoorEnabled;
        public m mapLoadedCallback;
        public final List<PolylineDelegate> polylines = new ArrayList<>();

        /** setMyLocationEnabled */
        public void J5(boolean enabled) throws RemoteException {
            myLocationEnabled = enabled;
        }

        /** setBuildingsEnabled */
        public void Y1(boolean enabled) throws RemoteException {
            buildingsEnabled = enabled;
        }

        /** setIndoorEnabled */
        public void P0(boolean enabled) throws RemoteException {
            indoorEnabled = enabled;
        }

        /** setOnMapLoadedCallback */
        public void F3(m callback) throws RemoteException {
            mapLoadedCallback = callback;
        }

        /** addPolyline(PolylineOptions) */
        public PolylineDelegate l5(d.e.b.a.h.i.h options) throws RemoteException {
            PolylineDelegate polyline = new PolylineDelegate(options, polylines);
            polylines.add(polyline);
            return polyline;
        }
    }

    /** IPolylineDelegate: a copy of the options the line was drawn with. */
    public static final class PolylineDelegate {
        public final List<LatLng> points;
        public final float width;
        public final int color;
        public final boolean geodesic;
        private final List<PolylineDelegate> drawn;

        PolylineDelegate(d.e.b.a.h.i.h options, List<PolylineDelegate> drawn) {
            this.drawn = drawn;
            points = new ArrayList<>(options.a);
            width = options.b;
            color = options.c;
            geodesic = options.f;
        }

        /** remove() */
        public void remove() throws RemoteException {
            drawn.remove(this);
        }
    }

    /** a GoogleMap listener (OnMapLoadedCallback); the stand-in never renders, so it is never called */
    public interface a_2 {
    }
}
