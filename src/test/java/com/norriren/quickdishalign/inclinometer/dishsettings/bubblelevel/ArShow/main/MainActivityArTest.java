/*
 * Drives MainActivity_Ar through Robolectric. Simulated GPS fixes rebuild the static skyView's
 * items, and preferences edited between pause and resume change what the next fix shows. The
 * search box, icon bar, screenshot button and back key are each exercised. sky() and visible()
 * turn the drawn items and the catalog into the counts the assertions compare.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main.satChannel.SatchannelMain;

import dish.guide.ar.app.sky.scene.overlay.main.Satellite;
import dish.guide.ar.app.sky.scene.overlay.main.marker.OrbitArc;
import dish.guide.ar.app.sky.scene.overlay.main.marker.SatelliteMarker;
import dish.guide.ar.app.sky.scene.overlay.main.marker.SkyItem;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityArTest {
    private ActivityController<MainActivity_Ar> controller;
    private MainActivity_Ar activity;

    @Before
    public void start() {
        // AsyncTasks run at once on the calling thread, so their work is done before each
        // assertion.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Every media source is given a 100 ms length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        controller = Robolectric.buildActivity(MainActivity_Ar.class).setup();
        activity = controller.get();
        // Runs whatever setup posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fix(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Idling delivers the fix to the activity's listener before the caller inspects the sky.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Marker labels, and the counts of markers, arcs and horizons under "markers", "arcs", "horizon". */
    private Map<String, Integer> sky() {
        Map<String, Integer> seen = new HashMap<>();
        for (String kind : new String[] {"markers", "arcs", "horizon"}) seen.put(kind, 0);
        for (SkyItem item : MainActivity_Ar.skyView.items) {
            // Anything that is neither a marker nor an arc is counted as horizon.
            String kind = item instanceof SatelliteMarker ? "markers" : item instanceof OrbitArc ? "arcs" : "horizon";
            seen.put(kind, seen.get(kind) + 1);
            // Labels share the map with the counts; the value 1 only lets containsKey tell whether
            // a marker with that label is on screen.
            if (item instanceof SatelliteMarker) seen.put(((SatelliteMarker) item).label, 1);
        }
        return seen;
    }

    private int visible(float lat, float lon) {
        int n = 0;
        for (Satellite sat : Satellite.catalog) {
            // The expected marker count is the number of catalog entries at least 5 degrees up
            // from the place, computed by the activity's own elevation method.
            if (MainActivity_Ar.elevation(activity, lat, lon, sat.longitude) >= 5) n++;
        }
        return n;
    }

    private SharedPreferences settings() {
        // This is the same file SkyView reads newLat and newLong from.
        return activity.getSharedPreferences("com.example.android.location.SHARED_PREFERENCES", 0);
    }

    @Test
    public void fixShowsCheckedSatellitesAboveFiveDegreesHorizonArcsAndPlace() {
        fix(-33.8688, 151.2093);
        Map<String, Integer> sky = sky();
        // Every satellite above 5 degrees has a marker, so all are ticked at the start; from
        // Sydney, Optus D3 is up and Astra 1KR is not.
        assertEquals(visible(-33.8688f, 151.2093f), (int) sky.get("markers"));
        assertTrue(sky.containsKey("Optus D3"));
        assertFalse(sky.containsKey("Astra 1KR"));
        assertEquals(1, (int) sky.get("horizon"));
        assertTrue(sky.get("arcs") > 10);
        // The label is two leading spaces, the magnitude to two decimals and a hemisphere letter:
        // -33.8688 shows as 33.87°S.
        assertEquals("  Latitude : 33.87°S", activity.latLabel.getText().toString());
        assertEquals("  Longitude : 151.21°E", activity.lonLabel.getText().toString());
    }

    @Test
    public void uncheckedSatelliteAndHiddenLayersGoOnTheNextFix() {
        fix(-33.8688, 151.2093);
        // Settings change while the activity is paused, so that resume picks them up.
        controller.pause();
        SatellitesActivity list = Robolectric.buildActivity(SatellitesActivity.class).setup().get();
        // The loop finds Optus D3's index in the list's filtered order; if the name is absent it
        // runs off the end and throws.
        int optus = 0;
        while (!SatellitesActivity.filteredSatellites.get(optus).name.equals("Optus D3")) optus++;
        ListView rows = list.listView;
        // A fresh row from getView, with no recycled row, is passed as the clicked view, the way a
        // real tap passes one.
        rows.performItemClick(rows.getAdapter().getView(optus, null, rows), optus, optus);
        // radioP switches marker labels to orbital positions, which the two containsKey checks
        // below rely on.
        settings().edit().putBoolean("horizon_check", false).putBoolean("orbit_check", false)
                .putInt("display_type", R.id.radioP).commit();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        fix(-33.8688, 151.2093);
        Map<String, Integer> sky = sky();
        // There is one marker fewer, for the unticked Optus D3: its position label is gone while
        // another's stays.
        assertEquals(visible(-33.8688f, 151.2093f) - 1, (int) sky.get("markers"));
        assertFalse(sky.containsKey("156.0° E"));
        assertTrue(sky.containsKey("160.0° E"));
        assertEquals(0, (int) sky.get("horizon"));
        // Both the horizon and the arc layers are off now.
        assertEquals(0, (int) sky.get("arcs"));
    }

    @Test
    public void manualModeUsesTheManualPlace() {
        controller.pause();
        settings().edit().putBoolean("autogps", false).putFloat("manual_lat", 48.1f).putFloat("manual_long", -11.6f).commit();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The Sydney fix still arrives, yet markers and labels follow the stored manual place.
        fix(-33.8688, 151.2093);
        Map<String, Integer> sky = sky();
        assertEquals(visible(48.1f, -11.6f), (int) sky.get("markers"));
        assertTrue(sky.containsKey("Astra 1KR"));
        assertEquals("  Latitude : 48.10°N", activity.latLabel.getText().toString());
        // -11.6 shows as 11.60°W.
        assertEquals("  Longitude : 11.60°W", activity.lonLabel.getText().toString());
    }

    @Test
    public void searchListsMatchingSatellitesAndPickingOneSetsTheTarget() {
        activity.searchBox.setText("Astra");
        ListView rows = activity.satList;
        // Typing filters satList to the ten Astra names; the first is Astra 4A, and position 1 is
        // Astra 1KR.
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("Astra 4A", rows.getAdapter().getItem(0).toString());
        rows.performItemClick(null, 1, 1);
        assertEquals("  Target Satellite : Astra 1KR", activity.satelliteLabel.getText().toString());
    }

    @Test
    public void manualPlaceSouthOfTheLastFixAimsNorth() {
        fix(48.1, 11.6);
        settings().edit().putBoolean("autogps", false).putFloat("manual_lat", -26.2f).putFloat("manual_long", 19.2f).commit();
        activity.searchBox.setText("Astra 1KR");
        activity.satList.performItemClick(null, 0, 0);
        // The manual place lies on Astra 1KR's 19.2°E meridian, south of the equator, so the
        // stored azimuth is due north, 0. The earlier Munich fix shows that the manual place, not
        // the fix, is used.
        assertEquals(0, settings().getFloat("azim_prefs", -1), 1e-3);
    }

    @Test
    public void iconMenuOpensScreensAndRotatesMarkers() {
        // The menu must be open before its icons can be clicked. In order, the icons open the
        // satellite list, open the channel screen, turn the markers by 20 degrees and open
        // preferences.
        activity.iconBar.toggle.performClick();
        Class<?>[] opened = {SatellitesActivity.class, SatchannelMain.class, null, PreferenceActivity.class};
        for (int i = 0; i < 4; i++) {
            float rotation = SatelliteMarker.rotation;
            activity.iconBar.iconContainer.getChildAt(i).performClick();
            if (opened[i] == null) {
                assertEquals(rotation + 20, SatelliteMarker.rotation, 0);
            } else {
                // getNextStartedActivity consumes each start, so every round sees only its own.
                assertEquals(opened[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screenshotSavesJpegShowsItAndSharesIt() {
        // Native graphics makes drawing produce real pixels, so the saved JPEG is not empty.
        activity.findViewById(R.id.screenshot).performClick();
        File[] saved = new File(Environment.getExternalStorageDirectory(), "PhysicsSketchpad").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".JPEG") && saved[0].length() > 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The negative button shares the image: a chooser wraps ACTION_SEND, which carries the
        // file as a stream.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void backShowsTheLoadedInterstitialAndCloses() {
        assertTrue(activity.interstitial.a());
        activity.onBackPressed();
        assertFalse(activity.interstitial.a());
        assertTrue(activity.isFinishing());
    }
}
