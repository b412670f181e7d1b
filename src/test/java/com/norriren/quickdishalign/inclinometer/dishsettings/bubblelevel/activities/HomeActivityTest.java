/*
 * Checks the launcher screen: the manifest's launcher entry, the permissions asked for at start,
 * the activity each button opens, and how its native and interstitial ads behave. launch() is
 * static so the picture test can reuse it, and @Before runs it so each test gets a freshly created
 * and idled activity.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main.MainActivity_Ar;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen.SatelliteFinder_Main;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.clinometer.clinometerActivity;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.levelmeter.LevelMeter;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.settings.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.listeners.NativeAdLoadedListener;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private Home_Activity home;

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    static Home_Activity launch() {
        // Limiting the intent to this package makes resolveActivity find only this app's launcher
        // entry.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // Fails before building anything if the manifest's launcher is not Home_Activity.
        assertEquals(Home_Activity.class.getName(), launcher.activityInfo.name);
        // Building with the same main intent hands the activity what Android would pass at launch;
        // idling runs work posted during setup.
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Before
    public void start() {
        home = launch();
    }

    @Test
    public void asksForTheCameraAndTheLocationAtStart() {
        // assertArrayEquals compares element by element, so camera must come before fine location,
        // within a single request.
        assertArrayEquals(new String[] {"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION"},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void eachButtonOpensItsScreen() {
        // buttons[i] must open screens[i]; the two arrays pair up by index.
        int[] buttons = {R.id.btn_finder, R.id.btn_gps, R.id.btn_ar, R.id.btn_clinometer, R.id.btn_level, R.id.btn_settings};
        Class<?>[] screens = {SatelliteFinder_Main.class, GpsStatus.class, MainActivity_Ar.class,
                clinometerActivity.class, LevelMeter.class, SettingsActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // performClick returns true only when a click listener is attached.
            assertTrue(home.findViewById(buttons[i]).performClick());
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void nativeAdFillsTheViewAndReplacesTheEarlierOne() {
        FrameLayout container = home.findViewById(R.id.nativehome);
        assertEquals(1, container.getChildCount());
        UnifiedNativeAdView first = (UnifiedNativeAdView) container.getChildAt(0);
        // After launch the one ad view has its body hidden but still taking space (INVISIBLE) and
        // its icon removed from layout (GONE).
        assertEquals(View.INVISIBLE, first.getBodyView().getVisibility());
        assertEquals(View.GONE, first.getIconView().getVisibility());

        new NativeAdLoadedListener(home).g(new d.e.b.a.f.a.j5());
        // A second loaded ad must replace the first view rather than sit beside it: still one
        // child, but a different object.
        assertEquals(1, container.getChildCount());
        assertNotSame(first, container.getChildAt(0));
        assertEquals(View.VISIBLE, home.adView.getVisibility());
    }

    @Test
    public void interstitialReloadsAfterItCloses() {
        // The value read here drops after the level button click and returns only once the main
        // looper runs its queued work.
        assertTrue(home.interstitialAd.a());
        home.findViewById(R.id.btn_level).performClick();
        assertFalse(home.interstitialAd.a());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.interstitialAd.a());
    }
}
