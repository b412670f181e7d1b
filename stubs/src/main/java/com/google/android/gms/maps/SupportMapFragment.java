// Stand-in for Play services' SupportMapFragment: a blank view and a stand-in map handed to map-ready callbacks.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private GoogleMapOptions options;
    private d.e.b.a.h.b_2 map;
    private final List<d.e.b.a.h.e_2> pending = new ArrayList<>();

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        // The options are kept but never read, unlike the real fragment, which applies them to the
        // map it creates.
        fragment.options = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (map == null) {
            map = new d.e.b.a.h.b_2();
        }
        deliver();
        return new FrameLayout(inflater.getContext());
    }

    /** getMapAsync: the callback runs on the main looper once the map exists. */
    public void t0(d.e.b.a.h.e_2 callback) {
        pending.add(callback);
        if (map != null) {
            deliver();
        }
    }

    private void deliver() {
        List<d.e.b.a.h.e_2> ready = new ArrayList<>(pending);
        pending.clear();
        d.e.b.a.h.b_2 readyMap = map;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (d.e.b.a.h.e_2 callback : ready) {
                callback.i(readyMap);
            }
        });
    }
}
