/*
 * Drives the GPS status screen under Robolectric with simulated locations, GNSS status, sensor
 * events, clicks and lifecycle steps, then checks the static fields of SignalView, the activity's
 * own fields, prefs, toasts and dialogs. reset() prepares shadows and clears shared static state
 * before each test, and each test calls start() only after any extra setup, since the activity
 * reads permissions, features and the last known location when it starts. Helpers find views by
 * text or id, build locations, and run the main looper so that posted work finishes before
 * assertions.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.service.GeocodeAddressIntentService;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.button.ViewLocality;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import app.map.fragment.MapFragment;
import app.map.fragment.SunMoonFragment;
import app.signal.view.SignalView;

@RunWith(RobolectricTestRunner.class)
public class GpsStatusTest {
    /**
     * JUnit builds a new instance for each test, so these are fetched again each time; prefs is
     * the app's default preferences file, which the activity also reads and writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private final LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    private final SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Set by start(); tests use it to step through pause, stop and destroy, and a later start()
     * replaces both fields with a fresh activity.
     */
    private ActivityController<GpsStatus> controller;
    private GpsStatus activity;

    /**
     * Runs before start(), so the activity sees both location permissions, the location and
     * compass features, both sensors and both providers enabled; single tests switch one of these
     * off before a later start().
     */
    @Before
    public void reset() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        for (String feature : new String[] {"android.hardware.location", "android.hardware.location.network", "android.hardware.sensor.compass"}) {
            shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
        }
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // These statics outlive any one activity and test, so values written by one test would
        // otherwise carry into the next.
        SignalView.lastLocation = null;
        SignalView.history.clear();
        SignalView.shownSpeed = 0;
        GpsStatus.mapShown = false;
        GpsStatus.gpsAlertEnabled = true;
        SunMoonFragment.currentPage = 1;
    }

    /**
     * TimeZone.setDefault changes the zone for the whole JVM, so the zone read when the test was
     * built is put back for later tests.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * setup() runs create, start, post-create and resume and makes the window visible; idling then
     * runs the tasks those callbacks posted to the main looper.
     */
    private GpsStatus start() {
        controller = Robolectric.buildActivity(GpsStatus.class).setup();
        idle();
        return activity = controller.get();
    }

    /**
     * Robolectric's paused looper runs posted messages only when idled, so each step that posts
     * work is followed by this.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button showing the given text, as a user would. */
    private void click(int textId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text matches; if none matches, get(0) throws
        // IndexOutOfBoundsException.
        found.get(0).performClick();
        idle();
    }

    /**
     * Searches only inside the id_Fragment container, so a view elsewhere in the activity does not
     * count as shown.
     */
    private boolean shows(int id) {
        return ((ViewGroup) activity.findViewById(R.id.id_Fragment)).findViewById(id) != null;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Altitude is always 120 m and speed 10 m/s; the wall time and elapsed realtime stamp each
     * location with the moment it was made.
     */
    private static Location fix(String provider, double lat, double lon, float accuracy) {
        Location location = new Location(provider);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(120);
        location.setSpeed(10);
        location.setAccuracy(accuracy);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    @Test
    public void locationFixesUpdateSpeedAccuracyCoordinatesAndDeclination() {
        // assertSame below requires that the activity publish this very object, not an equal copy.
        Location known = fix(LocationManager.GPS_PROVIDER, 1, 2, 5);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, known);
        start();
        assertSame(known, SignalView.lastLocation);
        // Twelve network locations 1.1 s of looper time apart, each 0.001 degrees further north
        // with accuracy i; the last sits at 61.2 + 12 × 0.001 = 61.212.
        for (int i = 1; i <= 12; i++) {
            shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 61.2 + i * 0.001, -149.9, i));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        assertEquals(61.212, SignalView.latitude, 1e-9);
        assertEquals(-149.9, SignalView.longitude, 1e-9);
        assertEquals(120, SignalView.altitude, 1e-9);
        // The last accuracy sent was 12, so the expected 7.5 is not simply the latest value.
        assertEquals(7.5, SignalView.accuracy, 1e-6);
        assertTrue(activity.declination > 10 && activity.declination < 20);
        // 10 m/s × 3.6 = 36 km/h.
        assertEquals(36, activity.speedKmh);
        // The shown speed has stepped up to 36 km/h (10 m/s) one unit at a time.
        assertEquals(36, SignalView.shownSpeed);
    }

    @Test
    public void gnssStatusFillsSatelliteListAndCounts() {
        start();
        // Per satellite: constellation, svid, C/N0, elevation, azimuth, ephemeris, almanac,
        // used-in-fix, then carrier and baseband values left unset; only svid 12 is not used, so
        // two of three count as used.
        shadowOf(locations).simulateGnssStatus(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 3, 30, 40, 90, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 30, 25, 90, true, true, true, false, 0, false, 0)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 30, 10, 90, true, true, false, false, 0, false, 0).build());
        idle();
        assertEquals(3, SignalView.satellites.size());
        // svid 7 at index 1 shows that the list keeps the order the status reported.
        assertEquals(7, SignalView.satellites.get(1).prn);
        assertEquals(3, SignalView.satelliteCount);
        assertEquals(2, SignalView.usedSatelliteCount);
        assertTrue(SignalView.hasFix);
        // Stopping GNSS updates must clear hasFix.
        shadowOf(locations).simulateGnssStatusStopped();
        idle();
        assertFalse(SignalView.hasFix);
    }

    @Test
    public void accelerometerAndMagnetometerGiveHeadingTurnedByTheDeclination() {
        start();
        // Sydney: the declination is about 12.9 degrees east, added to the magnetic heading.
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, -33.87, 151.21, 5));
        // Idling delivers the location before any sensor event, so the declination is known when
        // the heading is computed.
        idle();
        // Each pair puts gravity on +z, so the device lies flat and the heading depends only on
        // the horizontal part of the field.
        for (int i = 0; i < 3; i++) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {0, 0, 9.81f}).build());
            // Field pointing along the device's -x axis: the top of the device faces east.
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(new float[] {-30, 0, -40}).build());
        }
        // heading stays magnetic; trueHeading must equal the same angle plus whatever declination
        // the activity holds.
        assertEquals(90, SignalView.heading, 0.01);
        assertTrue(activity.declination > 12 && activity.declination < 14);
        assertEquals(90 + activity.declination, SignalView.trueHeading, 0.01);
    }

    @Test
    public void buttonsSwapPagesAndBackAndTheModeSurvivesARestart() {
        start();
        // Each page button toggles: the first click replaces the default fr1 page, a second click
        // on the same button brings fr1 back.
        assertTrue(shows(R.id.fr1));
        click(R.string.btn_speed);
        assertTrue(shows(R.id.gpsSpeedViewNet));
        assertFalse(shows(R.id.fr1));
        click(R.string.btn_speed);
        assertTrue(shows(R.id.fr1));
        click(R.string.btn_sun_moon);
        assertFalse(shows(R.id.fr1));
        assertTrue(shows(R.id.CompassView));
        click(R.string.btn_sun_moon);
        assertTrue(shows(R.id.fr1));
        click(R.string.btn_map);
        assertTrue(shows(R.id.frMaps));
        click(R.string.btn_map);
        // The bars page switches to its text page in whichever container it is in.
        activity.findViewById(R.id.gpsspeedpetit).performClick();
        idle();
        // The same check in the sun-moon layout: clicking gpsstatTextView there must show
        // gpsstatTextViewNet inside the fragment container.
        click(R.string.btn_sun_moon);
        activity.findViewById(R.id.gpsstatTextView).performClick();
        idle();
        assertTrue(shows(R.id.gpsstatTextViewNet));
        click(R.string.btn_sun_moon);
        // Map mode is left on when the activity is destroyed, so the next start() must open
        // straight onto the map page.
        click(R.string.btn_map);
        controller.pause().stop().destroy();
        start();
        assertTrue(shows(R.id.frMaps));
        click(R.string.btn_map);
        assertTrue(shows(R.id.fr1));
    }

    @Test
    public void compassPageTogglesFlipAndPersist() {
        start();
        // One click each leaves all four flags false, so every button flips its flag.
        for (int id : new int[] {R.id.btmoon, R.id.btsun, R.id.btq, R.id.btgps}) {
            activity.findViewById(id).performClick();
        }
        assertFalse(SignalView.showMoon || SignalView.showSun || SignalView.showQibla || SignalView.showSatellites);
        // Pausing writes the flags; each key is read with a default of true, so only a stored
        // false passes.
        controller.pause();
        for (String key : new String[] {"moon", "sunD", "qibla", "satt"}) {
            assertFalse(key, prefs.getBoolean(key, true));
        }
        controller.resume();
        // After resume one click turns sun on again, so the button flips both ways rather than
        // only switching off.
        activity.findViewById(R.id.btsun).performClick();
        assertTrue(SignalView.showSun);
    }

    @Test
    public void sunAndMoonPageShowsTimesForTheEquatorInWholeAndHalfHourZones() {
        // No location is simulated here; in UTC the equator's sunrise and sunset fall near 06:00
        // and 18:00 and its solar transit near 12:00 = 720 minutes.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        start();
        // Clicking viewMoonPhase makes the page show its times; it is clicked again after each
        // zone change so the times are redrawn.
        activity.findViewById(R.id.viewMoonPhase).performClick();
        idle();
        // Comparing "HH:mm" strings orders them like times only because both sides are zero-padded
        // to two digits.
        assertTrue(text(R.id.tv_sunrise).compareTo("05:35") > 0 && text(R.id.tv_sunrise).compareTo("06:20") < 0);
        assertTrue(text(R.id.tv_sunset).compareTo("17:40") > 0 && text(R.id.tv_sunset).compareTo("18:25") < 0);
        int transit = minutes(text(R.id.tv_the_meridian));
        assertTrue(Math.abs(transit - 720) < 20);
        assertTrue(text(R.id.tv_gregorian_calendar).endsWith(" " + Calendar.getInstance().get(Calendar.YEAR)));
        assertTrue(text(R.id.tv_moon_phase).endsWith("%"));
        // Asia/Kolkata is UTC+5:30, so the same transit must read 330 minutes later, allowing 1
        // minute for rounding.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        activity.findViewById(R.id.viewMoonPhase).performClick();
        idle();
        assertEquals(transit + 330, minutes(text(R.id.tv_the_meridian)), 1);
        // The weekday is the local date's where the local and UTC dates differ: a zone east of
        // UTC from 11:00 UTC, west before.
        boolean late = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) >= 11;
        TimeZone.setDefault(TimeZone.getTimeZone(late ? "Pacific/Kiritimati" : "Etc/GMT+12"));
        activity.findViewById(R.id.viewMoonPhase).performClick();
        idle();
        // The expected prefix is the English weekday name and two-digit day of month of the
        // current moment in the newly set default zone, which String.format uses for a Date.
        assertTrue(text(R.id.tv_gregorian_calendar).startsWith(String.format(Locale.ENGLISH, "%tA %<td ", new java.util.Date())));
    }

    /**
     * Turns "HH:mm" into minutes after midnight, e.g. "12:07" gives 12 × 60 + 7 = 727; it assumes
     * two digits, one separator, then the minutes.
     */
    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    @Test
    public void mapPageRestoresCameraCyclesTypeDrawsRouteAndSavesCamera() throws Exception {
        // commit() writes synchronously, so the camera stored under lat, lng, zoom and bearing is
        // in place before the activity starts and reads it.
        prefs.edit().putFloat("lat", 48.85f).putFloat("lng", 2.35f).putFloat("zoom", 10).putFloat("bearing", 30).commit();
        start();
        click(R.string.btn_map);
        d.e.b.a.h.b_2 map = MapFragment.googleMap;
        // The LatLng is built from float literals because the values come back from float prefs;
        // 48.85 as a double differs from 48.85f widened.
        assertEquals(new LatLng(48.85f, 2.35f), map.b().a);
        assertEquals(10, map.b().b, 0);
        assertEquals(30, map.b().d_4, 0);
        assertEquals(new LatLng(48.85f, 2.35f), activity.mapFragment.startMarker.a.v7());
        assertEquals(21.42248, activity.mapFragment.endMarker.a.v7().a, 1e-4);
        // The route is a single polyline of exactly two points.
        assertEquals(2, map.a.polylines.get(0).points.size());
        click(R.string.btn_map_type);
        // Type 2 is GoogleMap.MAP_TYPE_SATELLITE, and the switch announces the type name in a
        // toast.
        assertEquals(2, map.getMapType());
        assertEquals("SATELLITE", ShadowToast.getTextOfLatestToast());
        // The camera position here has target -33.9, 151.2, zoom 7, tilt 0 and bearing 90; pause
        // must then store those values.
        map.d(d.e.b.a.c.l.N(new CameraPosition(new LatLng(-33.9, 151.2), 7, 0, 90)));
        controller.pause();
        // Compared to 1e-4 because the latitude is stored as a float.
        assertEquals(-33.9f, prefs.getFloat("lat", 0), 1e-4);
        assertEquals(7, prefs.getFloat("zoom", 0), 0);
        assertEquals(90, prefs.getFloat("bearing", 0), 0);
        // Started again, the page gets a new map with both markers, the start at the saved camera.
        controller.stop().restart().start().resume();
        idle();
        assertEquals(2, MapFragment.googleMap.markers.size());
        assertEquals(-33.9, MapFragment.googleMap.markers.get(0).a.v7().a, 1e-4);
    }

    @Test
    public void updateLocalityGeocodesWhenOnlineAndToastsErrors() {
        start();
        // The location must arrive before the tap, since the intent the tap starts carries its
        // latitude.
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 48.85, 2.35, 5));
        idle();
        Address address = new Address(Locale.FRANCE);
        address.setCountryName("France");
        address.setLocality("Paris");
        Intent intent = locality(Collections.singletonList(address));
        assertEquals(48.85, intent.getDoubleExtra(GeocodeAddressIntentService.PACKAGE + "LOCATION_LATITUDE_DATA_EXTRA", 0), 1e-9);
        assertEquals("France", SignalView.countryName);
        assertEquals("Paris", SignalView.locality);
        assertEquals(activity.getString(R.string.UPDATECountry), ShadowToast.getTextOfLatestToast());
        // An empty answer list must end in the no_address_found toast and set errorShown.
        locality(Collections.emptyList());
        assertEquals(activity.getString(R.string.no_address_found), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.errorShown);
        // With no active network the tap must start no service at all.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(app).clearStartedServices();
        localityView().performClick();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /**
     * Reaches the locality line by position, as the first child of the first child of
     * mainlinearLayout, so any change to that nesting breaks the lookup.
     */
    private View localityView() {
        return ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.mainlinearLayout)).getChildAt(0)).getChildAt(0);
    }

    /** Taps the locality line and runs the geocoding service it starts, answering with the given addresses. */
    private Intent locality(java.util.List<Address> answer) {
        // Clearing first makes getNextStartedService return the service this tap starts, not one
        // started earlier.
        shadowOf(app).clearStartedServices();
        localityView().performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        // The service is built with the tap's intent, its geocoder gets the answer through its
        // shadow, and onHandleIntent runs on the test thread; idling then delivers any result it
        // posts back.
        GeocodeAddressIntentService service = Robolectric.buildService(GeocodeAddressIntentService.class, intent).create().get();
        shadowOf(service.geocoder).setFromLocation(answer);
        service.onHandleIntent(intent);
        idle();
        return intent;
    }

    @Test
    public void dialogsForAgpsCompassAndMissingGps() {
        // Four stages share one test: each later stage turns off one more thing (GPS provider,
        // then location hardware, then compass) on top of the earlier ones, and the activity is
        // destroyed before each new start().
        start();
        click(R.string.btn_agps);
        assertEquals(activity.getString(R.string.title_AGPS_Xtra), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // With the compass feature present, the compass item shows the text_Compass message.
        activity.onContextItemSelected(new RoboMenuItem(R.id.nav_compass));
        assertEquals(activity.getString(R.string.text_Compass), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // No location has been given, so the map item shows the no-GPS message instead of starting
        // an activity.
        activity.onContextItemSelected(new RoboMenuItem(R.id.viewInMap));
        assertEquals(activity.getString(R.string.text_nogps), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        controller.pause().stop().destroy();

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start();
        AlertDialog noGps = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.messageNoGps), shadowOf(noGps).getMessage());
        // The negative button must turn the static gpsAlertEnabled flag off.
        noGps.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(GpsStatus.gpsAlertEnabled);
        controller.pause().stop().destroy();

        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.location", false);
        start();
        AlertDialog noHardware = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.messageNoLOCATIONGps), shadowOf(noHardware).getMessage());
        // The positive button must open the system location source settings.
        noHardware.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        controller.pause().stop().destroy();

        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.sensor.compass", false);
        start();
        activity.onContextItemSelected(new RoboMenuItem(R.id.nav_compass));
        AlertDialog attention = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.text_Attention), shadowOf(attention).getMessage());
        // Read with a default of true, AttentionNotCompass is false only if the positive button
        // wrote it.
        attention.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(prefs.getBoolean("AttentionNotCompass", true));
    }

    @Test
    public void contextMenuViewsTheFixInAMapAndBackClosesTheScreen() {
        start();
        // The menu button opens a list dialog with four entries.
        click(R.string.btn_menu);
        ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(4, menu.getAdapter().getCount());
        shadowOf(locations).simulateLocation(fix(LocationManager.NETWORK_PROVIDER, 48.85, 2.35, 5));
        idle();
        // With a location of 48.85, 2.35 the map item starts an ACTION_VIEW intent carrying the
        // coordinates as loc:lat,lon.
        activity.onContextItemSelected(new RoboMenuItem(R.id.viewInMap));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://maps.google.com/maps?q=loc:48.85,2.35", view.getDataString());
        activity.onContextItemSelected(new RoboMenuItem(R.id.close));
        assertTrue(activity.isFinishing());
        // Once closed, neither the hourly locality lookup nor the label blinking runs on.
        ViewLocality locality = (ViewLocality) localityView();
        controller.pause().stop().destroy();
        shadowOf(app).clearStartedServices();
        // Two hours is twice the hourly lookup period, so a lookup left scheduled would have
        // started a service by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(locality.handler.hasCallbacks(locality.blinkTask));
    }
}
