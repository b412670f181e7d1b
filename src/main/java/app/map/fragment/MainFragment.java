/*
 * Hosts the main status screen. Its four small views are a compass, a moon phase, a GPS speed
 * gauge and a map button. Clicking one sets a page number and hands a fragment for R.id.fr1 to a
 * new transaction. The page is held in the static SunMoonFragment.currentPage, which each listener
 * sets before building a new SunMoonFragment whose onCreateView reads it. Page 6 instead uses a
 * single MapFragment, made when first needed and then kept. M restores the saved page from
 * preferences and shows it, and Y saves currentPage back under the same key.
 */
package app.map.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import c.l.a.k;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.settings.SettingsActivity;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewMoonPhase;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.button.BtnMaps;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewcompass.Compass;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewspeed.GpsSpeedView;

import java.util.Objects;

public class MainFragment extends Fragment {
    public GpsSpeedView speedView;
    public BtnMaps mapButton;
    public Compass compassView;
    /**
     * Null until page 6 is first shown, from M or MapClickListener; after that the same instance
     * is passed to d each time the map is chosen.
     */
    public MapFragment mapFragment;//fs 6
    /**
     * Passed to n at the start of every switch. Non-map switches then replace it with a fresh
     * SunMoonFragment, while map switches leave it as it was.
     */
    public SunMoonFragment pageFragment = new SunMoonFragment();

    @Override public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);

        // preferences is static and shared with SettingsActivity and SunMoonFragment, so it is
        // opened here only if still null; Y reads it without a check.
        if (SettingsActivity.preferences == null) {
            SettingsActivity.preferences = o().getSharedPreferences("settingsFile", Context.MODE_PRIVATE);
        }
        // Last page saved by Y, or 1 (the compass) when nothing has been saved yet.
        SunMoonFragment.currentPage =SettingsActivity.preferences.getInt("MainFragment2", 1);
        if(SunMoonFragment.currentPage==6){
            // get FragmentManager
            k fm = r;
            // requireNonNull throws NullPointerException when r is null, before any transaction is
            // built; every listener below does the same.
            Objects.requireNonNull(fm);
            // create Fragment Transition
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fm);

            fragmentTransaction.n(pageFragment);
            if(mapFragment==null)
                mapFragment= new MapFragment();
            fragmentTransaction.d(R.id.fr1, mapFragment);


            // start the transition
            fragmentTransaction.f();
        }
        else{
            // get FragmentManager
            k fm = r;
            Objects.requireNonNull(fm);
            // create Fragment Transition
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fm);

            fragmentTransaction.n(pageFragment);
            // The fresh instance is made after currentPage is set, so its onCreateView builds the
            // restored page; values SunMoonFragment does not list end on the compass.
            pageFragment=new SunMoonFragment();
            fragmentTransaction.d(R.id.fr1, pageFragment);

            // start the transition
            fragmentTransaction.f();
        }



    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View view = inflater.inflate(R.layout.fragment_mainstatus, container, false);

        //set compassModel
        compassView=view.findViewById(R.id.compasspetit);
        // Page numbers set by these listeners: compass 1, moon phase 2, speed 3, map 6.
        compassView.setOnClickListener(new OpenCompassListener());
        //setMoon
        ViewMoonPhase viewMoonPh=view.findViewById(R.id.viewMoonPhase);
        viewMoonPh.setOnClickListener(new OpenSunMoonListener());
        //.setModel
        speedView=view.findViewById(R.id.gpsspeedpetit);
        speedView.setOnClickListener(new OpenSpeedListener());

        //setModel
         mapButton=view.findViewById(R.id.map);
        mapButton.setOnClickListener(new MapClickListener());

        return view;
    }

    @Override public void Y() {
        C =true;
        SharedPreferences.Editor settings_edit = SettingsActivity.preferences.edit();
        // currentPage is static, so pages 3 and 5 chosen inside SunMoonFragment are saved here as
        // well and restored by M.
        settings_edit.putInt("MainFragment2", SunMoonFragment.currentPage);

        settings_edit.apply();
    }

    public class OpenCompassListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Set before the new SunMoonFragment below is made, because that instance reads it
            // when building its view; the other three listeners keep the same order.
            SunMoonFragment.currentPage = 1;

            // get FragmentManager

            k fm = r;
            Objects.requireNonNull(fm);

            // create Fragment Transition
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fm);

            fragmentTransaction.n(pageFragment);
            pageFragment=new SunMoonFragment();
            fragmentTransaction.d(R.id.fr1, pageFragment);



            // start the transition
            fragmentTransaction.f();
        }
    }

    public class OpenSunMoonListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SunMoonFragment.currentPage = 2;

            // get FragmentManager
            k fm = r;
            Objects.requireNonNull(fm);
            // create Fragment Transition
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fm);
            fragmentTransaction.n(pageFragment);
            pageFragment=new SunMoonFragment();

            fragmentTransaction.d(R.id.fr1, pageFragment);

            // start the transition
            fragmentTransaction.f();
        }
    }
    public class OpenSpeedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SunMoonFragment.currentPage = 3;

            // get FragmentManager
            k fm = r;
            Objects.requireNonNull(fm);
            // create Fragment Transition
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fm);


            fragmentTransaction.n(pageFragment);
            pageFragment=new SunMoonFragment();
            fragmentTransaction.d(R.id.fr1, pageFragment );

            // start the transition
            fragmentTransaction.f();
        }
    }
    public class MapClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            SunMoonFragment.currentPage = 6;

            // get FragmentManager
            k fm = r;
            Objects.requireNonNull(fm);
            // create Fragment Transition
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fm);

            fragmentTransaction.n(pageFragment);
            // Reuses the MapFragment from M or an earlier click and leaves pageFragment unchanged,
            // so the next switch passes that same instance to n.
            if(mapFragment==null)
                mapFragment= new MapFragment();
            fragmentTransaction.d(R.id.fr1, mapFragment);


            // start the transition
            fragmentTransaction.f();
        }
    }

}
