/*
 * Feeds simulated accelerometer readings to the clinometer screen and checks the roll and pitch it
 * shows, calibration and its reset through confirm dialogs, and the orientation-lock menu item.
 * The accelerometer is added before the activity is built, so it is present when the activity
 * registers its filter as listener. Menu visibility and titles are read from a fresh menu passed
 * through the activity's create and prepare callbacks.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.clinometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class ClinometerActivityTest {
    private SensorManager sensors;
    private clinometerActivity activity;

    @Before
    public void start() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        activity = Robolectric.buildActivity(clinometerActivity.class).setup().get();
    }

    /** Holds the device still at the given roll and pitch long enough for the low-pass filter. */
    private void tilt(double rollDeg, double pitchDeg) {
        // The reading is gravity split by roll and pitch, e.g. roll 30, pitch 0 gives (4.905,
        // 8.496, 0); its length stays 9.81 for any angles.
        double r = Math.toRadians(rollDeg), p = Math.toRadians(pitchDeg);
        float g = 9.81f;
        // The same reading is sent 400 times so the filtered value settles close to it.
        for (int i = 0; i < 400; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                    sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    new float[] {(float) (g * Math.sin(r)), (float) (g * Math.cos(r) * Math.cos(p)),
                            (float) (g * Math.cos(r) * Math.sin(p))}).build());
        }
    }

    private void answerDialog(int menuItem) {
        // clickMenuItem runs the item's handler, which opens a confirm dialog; only its positive
        // button applies the action, and idling runs whatever that posts.
        shadowOf(activity).clickMenuItem(menuItem);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Menu preparedMenu() {
        // A PopupMenu with no anchor supplies a plain Menu that the activity's callbacks fill,
        // setting visibility and titles as for its own options menu.
        Menu menu = new PopupMenu(activity, null).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        return menu;
    }

    @Test
    public void accelerometerReadingsShowAsRollAndPitch() {
        // The activity's filter field is the listener registered with the sensor manager.
        assertTrue(shadowOf(sensors).hasListener(activity.filter));
        tilt(30, 0);
        assertEquals(30, activity.inclinometer.roll, 0.5);
        assertEquals(0, activity.inclinometer.pitch, 0.5);
        tilt(0, 20);
        assertEquals(0, activity.inclinometer.roll, 0.5);
        assertEquals(20, activity.inclinometer.pitch, 0.5);
    }

    @Test
    public void calibrateZeroesAndResetUndoes() {
        assertTrue(preparedMenu().findItem(R.id.menu_calib).isVisible());
        assertFalse(preparedMenu().findItem(R.id.menu_reset_calib).isVisible());
        // Calibration is taken at roll 12, pitch 5, so holding the same tilt afterwards must read
        // about zero, within 0.2.
        tilt(12, 5);
        answerDialog(R.id.menu_calib);
        tilt(12, 5);
        assertEquals(0, activity.inclinometer.roll, 0.2);
        assertEquals(0, activity.inclinometer.pitch, 0.2);
        // Once calibrated, the menu swaps calibrate for reset.
        assertFalse(preparedMenu().findItem(R.id.menu_calib).isVisible());
        assertTrue(preparedMenu().findItem(R.id.menu_reset_calib).isVisible());

        answerDialog(R.id.menu_reset_calib);
        tilt(12, 5);
        // After the reset the same tilt reads its full roll of 12 again.
        assertEquals(12, activity.inclinometer.roll, 0.5);
        assertTrue(preparedMenu().findItem(R.id.menu_calib).isVisible());
    }

    @Test
    public void fixedOrientationToggles() {
        // The item toggles: the first click locks portrait and renames the item to
        // menu_auto_orient, the second restores unspecified and the first title.
        shadowOf(activity).clickMenuItem(R.id.menu_fix_orient);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(activity.getString(R.string.menu_auto_orient), preparedMenu().findItem(R.id.menu_fix_orient).getTitle());
        shadowOf(activity).clickMenuItem(R.id.menu_fix_orient);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(activity.getString(R.string.menu_fix_orient), preparedMenu().findItem(R.id.menu_fix_orient).getTitle());
    }
}
