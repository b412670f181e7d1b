/*
 * Drives SatelliteFinder_Main with Robolectric. Simulated fixes and flat-device sensor events feed
 * the finder's tracker, and the chosen satellite comes back from SatSelectActivity as an activity
 * result. The tests check the shown position and azimuth, the turn direction, angle and colour,
 * vibration on alignment, calibration launches, permission handling and the error shown when no
 * provider is enabled.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.SatellitePosition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SatelliteFinderTest {
    private SensorManager sensors;
    private LocationManager locations;
    private ActivityController<SatelliteFinder_Main> controller;
    private SatelliteFinder_Main finder;

    @Before
    public void start() {
        sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Both sensors are added before each test, so the finder has an accelerometer and a
        // magnetometer to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Permission is granted by default; the permission test takes it away again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
    }

    private void open() {
        controller = Robolectric.buildActivity(SatelliteFinder_Main.class).setup();
        finder = controller.get();
        // setup runs create, start and resume, and idling runs what they posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) finder.findViewById(id)).getText().toString();
    }

    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device lies flat, its top edge towards the given magnetic heading. */
    private void heading(double degrees, int accuracy) {
        // Flat means gravity lies along +z. With the device's top at heading a, north lies along
        // (-sin a, cos a) in its x-y plane, so 90 degrees gives (-20, 0, -40); the -40 is a
        // downward field component.
        double a = Math.toRadians(degrees);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {0, 0, 9.81f}).build());
        // Only the magnetometer event carries the requested accuracy.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                new float[] {(float) (-20 * Math.sin(a)), (float) (20 * Math.cos(a)), -40})
                .setAccuracy(accuracy).build());
    }

    /** Taps the satellite button and picks the named satellite in SatSelectActivity. */
    private void choose(String name) {
        finder.findViewById(R.id.btnSatSelect).performClick();
        // The tap must start SatSelectActivity for a result, and SatSelectActivity is then built
        // from that same intent.
        ShadowActivity.IntentForResult request = shadowOf(finder).getNextStartedActivityForResult();
        assertEquals(SatSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity select = Robolectric.buildActivity(SatSelectActivity.class, request.intent).setup().get();
        ListView list = select.findViewById(R.id.satList);
        for (int i = 0; i < list.getCount(); i++) {
            // Matching the name followed by a space stops a name from matching longer names that
            // begin with it; every matching row is clicked.
            if (list.getItemAtPosition(i).toString().startsWith(name + " ")) {
                list.performItemClick(null, i, i);
            }
        }
        assertTrue(select.isFinishing());
        // The picked result is fed back by hand, as the framework would do on return.
        shadowOf(finder).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    @Test
    public void showsPositionAzimuthAndWhereToTurn() {
        open();
        fix(48.1374, 11.576);
        // Coordinates show three decimals: 48.1374 becomes 48.137.
        assertEquals("48.137", text(R.id.txtBreitengradVal));
        assertEquals("11.576", text(R.id.txtLaengengradVal));
        choose("Astra 1KR");
        // Astra 1KR at 19.2°E seen from Munich: about 169.8° from true north, 34.3° up.
        SatellitePosition astra = finder.tracker.satellitePosition;
        assertEquals(169.8, astra.trueAzimuth, 0.3);
        assertEquals(34.3, astra.elevation, 0.3);
        // The declination is only bounded, between 3 and 7 degrees.
        assertTrue(astra.declination > 3 && astra.declination < 7);
        int azimuth = astra.getAzimuth();
        // The shown azimuth is magnetic: the true bearing minus the declination, rounded, roughly
        // 170 - 5 = 165.
        assertEquals(Math.round(astra.trueAzimuth - astra.declination), azimuth);
        assertEquals("Azimuth " + azimuth + "°", text(R.id.txtSatPosition));

        // Facing 30 degrees left of the target asks for a 30 degree turn to the right, in opaque
        // red, 0xFFFF0000.
        heading(azimuth - 30, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals((azimuth - 30) + "°", text(R.id.txtGrad));
        assertEquals(finder.getString(R.string.nach_rechts), text(R.id.txtWohin));
        assertEquals("30°", text(R.id.txtdrehen));
        assertEquals(0xFFFF0000, finder.turnAngleText.getCurrentTextColor());

        // past north the short way is to the right: 170°, not 190° to the left
        heading(azimuth + 190, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(finder.getString(R.string.nach_rechts), text(R.id.txtWohin));
        assertEquals("170°", text(R.id.txtdrehen));

        // Facing 5 degrees past the target asks for a slow turn left, in opaque blue, 0xFF0000FF;
        // where red gives way to blue, somewhere between 5 and 30 degrees, is left open.
        heading(azimuth + 5, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(finder.getString(R.string.langsam_nach_links), text(R.id.txtWohin));
        assertEquals(0xFF0000FF, finder.turnAngleText.getCurrentTextColor());

        // Exactly on target, the text reads perfect, no angle is shown, and the device vibrates.
        heading(azimuth, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertEquals(finder.getString(R.string.perfekt), text(R.id.txtWohin));
        assertEquals("", text(R.id.txtdrehen));
        assertTrue(shadowOf(finder.vibrator).isVibrating());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A second later the vibration has ended, and a further on-target reading does not start
        // it again.
        heading(azimuth, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        assertFalse(shadowOf(finder.vibrator).isVibrating());
    }

    @Test
    public void chosenSatelliteComesBackAndIsRemembered() {
        open();
        choose("Hot Bird 13C");
        // The chosen name reaches both the tracker and the button text, and it survives destroy
        // and a fresh start.
        assertEquals("Hot Bird 13C", finder.tracker.selectedSatellite.name);
        assertEquals("Hot Bird 13C", ((TextView) finder.satSelectButton).getText().toString());
        controller.pause().stop().destroy();
        open();
        assertEquals("Hot Bird 13C", finder.tracker.selectedSatellite.name);
    }

    @Test
    public void calibrationOpensOncePerTapAndOnLowAccuracy() {
        open();
        for (int id : new int[] {R.id.txtCalibrate, R.id.imgHelpHyperlink}) {
            // One full tap (down, move, up) on each control must start CalibrateActivity exactly
            // once; the assertNull shows there is no second start.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
                finder.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
            }
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(CalibrateActivity.class.getName(), shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
            assertNull(shadowOf(finder).getNextStartedActivity());
        }

        // A low-accuracy magnetometer reading hides calibrateView and, a second later, opens
        // CalibrateActivity.
        heading(0, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertEquals(View.INVISIBLE, finder.findViewById(R.id.calibrateView).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(CalibrateActivity.class.getName(), shadowOf(finder).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPermissionAsksAndGrantingStartsUpdates() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION);
        open();
        // 1966 is the request code the finder uses; without permission the tracker is not
        // registered for updates.
        assertEquals(1966, shadowOf(finder).getLastRequestedPermission().requestCode);
        assertFalse(shadowOf(locations).getLocationUpdateListeners().contains(finder.tracker));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        // The grant result is delivered by hand; 0 is PackageManager.PERMISSION_GRANTED, and after
        // it the tracker is registered.
        finder.onRequestPermissionsResult(1966, new String[] {ACCESS_FINE_LOCATION}, new int[] {0});
        assertTrue(shadowOf(locations).getLocationUpdateListeners().contains(finder.tracker));
    }

    @Test
    public void disabledProvidersShowThePositionError() {
        // With GPS and network both off, the error text shows as soon as the screen opens.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        open();
        assertEquals(finder.getString(R.string.error_msg_no_pos), text(R.id.idErrorText));
    }
}
