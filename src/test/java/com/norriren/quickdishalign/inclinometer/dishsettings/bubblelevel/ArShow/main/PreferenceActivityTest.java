/*
 * Checks that PreferenceActivity writes each control to the shared file as it changes and shows
 * the manual location fields only while auto GPS is off. On back, it joins the whole and decimal
 * inputs into manual_lat and manual_long.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

    @Test
    public void switchToManualStoresTheInputsAndBackStoresThePlace() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.example.android.location.SHARED_PREFERENCES", 0);
        // Starting with auto GPS on keeps the manual fields hidden.
        prefs.edit().putBoolean("autogps", true).commit();
        PreferenceActivity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        assertEquals(View.GONE, activity.customLocLayout.getVisibility());

        // A programmatic change is ignored; a touched one is stored.
        activity.autoGpsSwitch.setChecked(false);
        assertTrue(prefs.getBoolean("autogps", false));
        activity.autoGpsSwitch.setChecked(true);
        // Dispatching only an ACTION_DOWN is enough for the next setChecked to be stored.
        activity.autoGpsSwitch.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        activity.autoGpsSwitch.setChecked(false);
        assertFalse(prefs.getBoolean("autogps", true));
        assertEquals(View.VISIBLE, activity.customLocLayout.getVisibility());

        // Whole and decimal parts are stored as entered as they change, for example
        // decimal_lat_input "87".
        activity.latInput.setText("-33");
        activity.decimalLatInput.setText("87");
        activity.longInput.setText("151");
        activity.decimalLongInput.setText("21");
        activity.horizonCheckBox.setChecked(false);
        activity.orbitCheckBox.setChecked(false);
        activity.displayTypeGroup.check(R.id.radioP);
        assertEquals("87", prefs.getString("decimal_lat_input", ""));
        assertFalse(prefs.getBoolean("horizon_check", true));
        assertFalse(prefs.getBoolean("orbit_check", true));
        assertEquals(R.id.radioP, prefs.getInt("display_type", 0));

        activity.onBackPressed();
        // The sign of the whole part covers the decimals: -33 and 87 give -33.87, not -32.13, and
        // 151 and 21 give 151.21.
        assertEquals(-33.87f, prefs.getFloat("manual_lat", 0), 1e-4);
        assertEquals(151.21f, prefs.getFloat("manual_long", 0), 1e-4);
        assertTrue(activity.isFinishing());
    }
}
