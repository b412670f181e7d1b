/*
 * Shows the calibrate layout and nothing else; it keeps no state and sets no result.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen;

import android.app.Activity;
import android.os.Bundle;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

/**
 * Tells how to calibrate the compass; Back returns to the finder.
 */
public class CalibrateActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calibrate);
    }
}
