/*
 * Hosts a map inside this fragment and keeps its camera across restarts. On e0 it builds a
 * SupportMapFragment, hands it with the frMaps container id to a fragment transaction, and passes
 * itself to it as the e_2 whose i receives the map. In i the camera is restored from the lat, lng,
 * zoom and bearing preferences; only with a location permission are map settings, the map type,
 * two markers and the line between them set up. Y writes the camera back under the same keys, and
 * the map sits in a static field shared by setMapType and Y.
 */
package app.map.fragment;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.l.a.k;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.GpsStatus;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.settings.SettingsActivity;

import d.e.b.a.c.l;
import d.e.b.a.f.f.f;
import d.e.b.a.h.e_2;
import d.e.b.a.h.i.g;
import d.e.b.a.h.i.h;
import d.e.b.a.h.i.i;
import d.e.b.a.h.m;

import java.util.Objects;

public class MapFragment extends Fragment  implements e_2 {
    public static d.e.b.a.h.b_2 googleMap;
    public g routeLine;
    public d.e.b.a.h.i.d_2 startMarker;
    public d.e.b.a.h.i.d_2 endMarker;
    public float longitude;
    public float latitude;
    /**
     * Applies GpsStatus.mapType as map type code 0 to 4, with the log text naming each; any other
     * value leaves the type unchanged. googleMap must already be set by i, since it is not checked
     * for null here.
     */
    public static void setMapType() {
        switch (GpsStatus.mapType){
            case 0:
                googleMap.e(0);
                Log.d("setTypeMape ", "       MAP_TYPE_NONE");
                break;
            case 1:
                googleMap.e(1);
                Log.d("setTypeMape ", "       MAP_TYPE_NORMAL");
                break;
            case 2:
                googleMap.e(2);
                Log.d("setTypeMape ", "       MAP_TYPE_SATELLITE");
                break;
            case 3:
                googleMap.e(3);
                Log.d("setTypeMape ", "       MAP_TYPE_TERRAIN");
                break;
            case 4:
                googleMap.e(4);
                Log.d("setTypeMape ", "       MAP_TYPE_HYBRID");
                break;
        }
    }
    @Override
    public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);

    }
    @Override
    public void d0(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        return view;
    }

    /**
     * Saves camera target, zoom and bearing with commit, which writes synchronously, under the
     * keys i reads back; latitude and longitude are narrowed from double to float. Before the
     * first i there is no map, so nothing is saved and older values stay.
     */
    @Override
    public void Y() {
        C = true;
        if ( googleMap != null) {
            CameraPosition cameraPosition = googleMap.b();
            LatLng latLng = cameraPosition.a;

            SettingsActivity.preferences
                    .edit()
                    .putFloat("lat", (float) latLng.a)
                    .putFloat("lng", (float) latLng.b)
                    .putFloat("zoom", cameraPosition.b)
                    .putFloat("bearing", cameraPosition.d_4)
                    .commit();
        }
    }
    @Override
    public void c0() {
        C = true;
    }
    @Override
    public void e0() {
        C = true;
        // Each call builds a new map fragment with three option fields set to TRUE; r must be
        // non-null, or requireNonNull throws before any transaction is made.
        GoogleMapOptions options = new GoogleMapOptions();
        options.a = Boolean.TRUE;
        options.j = Boolean.TRUE;
        options.f_3 = Boolean.TRUE;
        SupportMapFragment mapFragment = SupportMapFragment.newInstance(options);
        k fragmentManager = r;
        Objects.requireNonNull(fragmentManager);
        c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
        fragmentTransaction.d(R.id.frMaps, mapFragment);
        fragmentTransaction.f();
        // Each start brings a new map, so i makes both markers again on it.
        startMarker = null;
        endMarker = null;
        // Passes this fragment, an e_2 whose i takes the map, to the new map fragment.
        mapFragment.t0(this);
    }
    @Override
    public void i(d.e.b.a.h.b_2 map) {
        googleMap = map;

        // Without saved values the camera starts at latitude 0, longitude 0, zoom 4 and bearing 0;
        // the restored position is also kept in the latitude and longitude fields.
        latitude = SettingsActivity.preferences.getFloat("lat", 0);
        longitude = SettingsActivity.preferences.getFloat("lng", 0);
        LatLng latLng = new LatLng(latitude, longitude);
        float zoom =SettingsActivity.preferences.getFloat("zoom", 4);
        float bearing = SettingsActivity.preferences.getFloat("bearing", 0);
        CameraPosition savedPosition = new CameraPosition(latLng,
                zoom, 0,bearing );
        // Two camera updates are applied in order; the second is built from the full savedPosition
        // with tilt 0 and the saved bearing.
        googleMap.d(l.O(latLng,
                SettingsActivity.preferences.getFloat("zoom", 4)));
        googleMap.d(l.N(savedPosition));

        // Everything below runs only if fine or coarse location permission is granted when the map
        // arrives; otherwise the map keeps just the restored camera, with no markers, route or map
        // type set.
        if ((c.i.c.a_2.a(k(),
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) ||
                (c.i.c.a_2.a(k(),
                "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED)) {
            Objects.requireNonNull(googleMap);
            // Each remote call rethrows RemoteException wrapped in i, which must be unchecked
            // because this method declares no throws, so a failure leaves the rest of the setup
            // undone.
            try {
                googleMap.a.J5(true);
            } catch (RemoteException e) {
                throw new i(e);
            }
            Objects.requireNonNull(googleMap);
            try {
                googleMap.a.Y1(true);
            } catch (RemoteException e) {
                throw new i(e);
            }
            Objects.requireNonNull(googleMap);
            try {
                googleMap.a.P0(true);
            } catch (RemoteException e) {
                throw new i(e);
            }
            setMapType();

            d.e.b.a.h.i.e_2 startMarkerOptions = new d.e.b.a.h.i.e_2();
            startMarkerOptions.g = true;
            // The start marker sits at the camera target that was just restored from preferences.
            startMarkerOptions.c(googleMap.b().a);

            d.e.b.a.h.i.e_2 endMarkerOptions = new d.e.b.a.h.i.e_2();
            endMarkerOptions.g = true;
            // Pin icon from the bitmap descriptor factory, which must already be initialized
            d.e.b.a.h.i.a_2 pinIcon;
            try {
                f descriptorFactory = l.k;
                l.l(descriptorFactory, "IBitmapDescriptorFactory is not initialized");
                d.e.b.a.d.b_2 pinBitmap = descriptorFactory.E2(R.drawable.map_pin_context_menu);
                pinIcon = new d.e.b.a.h.i.a_2(pinBitmap);
            } catch (RemoteException e) {
                throw new i(e);
            }
            endMarkerOptions.d_4 = pinIcon;
            // The end marker uses the pin icon at fixed coordinates, the same on every map.
            endMarkerOptions.c(new LatLng(21.4224796295166, 39.826202392578125));

                // Markers are created once per map; e0 clears them before it asks for a new map.
                if (startMarker == null) {
                    startMarker = googleMap.a(startMarkerOptions);
                }

                if (endMarker == null) {
                    endMarker = googleMap.a(endMarkerOptions);
                }

                // drawRoute needs both markers, which the two checks above have just ensured.
                drawRoute();
                MapReadyCallback callback = new MapReadyCallback();
                Objects.requireNonNull(googleMap);
                try {
                    googleMap.a.F3(new m(callback));
                } catch (RemoteException e) {
                    throw new i(e);
                }
        }
    }

    /**
     * Reads the start and end marker positions from the map, adds them in that order as the line's
     * two points, sets the color to blue plus two further option fields, and stores the new line
     * in routeLine. googleMap and both markers must be set; each call adds another line and only
     * the latest is kept.
     */
    public final void drawRoute() {
        h polyLineOptions = new h();
        Objects.requireNonNull(startMarker);
        LatLng startPosition;
        try {
            startPosition = startMarker.a.v7();
        } catch (RemoteException e) {
            throw new i(e);
        }
        polyLineOptions.a.add(startPosition);
        Objects.requireNonNull(endMarker);
        LatLng endPosition;
        try {
            endPosition = endMarker.a.v7();
        } catch (RemoteException e) {
            throw new i(e);
        }
        polyLineOptions.a.add(endPosition);
        polyLineOptions.c = Color.BLUE;
        polyLineOptions.f = true;
        polyLineOptions.b = 3.0F;
        Objects.requireNonNull(googleMap);
        try {
            routeLine = new g(googleMap.a.l5(polyLineOptions));
        } catch (RemoteException e) {
            throw new i(e);
        }
    }

    /**
     * Has no members; an instance is handed to the map at the end of i.
     */
    public class MapReadyCallback implements d.e.b.a.h.b_2.a_2 {
    }
}
