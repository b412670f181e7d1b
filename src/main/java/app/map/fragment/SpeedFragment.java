/*
 * Inflates fragment_speed and switches on setOnclic for the GpsSpeedView found there; M adds
 * nothing to super.
 */
package app.map.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewspeed.GpsSpeedView;

public class SpeedFragment extends Fragment {
    public GpsSpeedView speedView;
    @Override public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);


    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflate layout
        View view = inflater.inflate(R.layout.fragment_speed, container, false);

        //setModel
        speedView=view.findViewById(R.id.gpsSpeedViewNet);
        // The layout must contain gpsSpeedViewNet, since the result of findViewById is used
        // without a null check.
        speedView.setOnclic(true);


        return view;
    }


}
