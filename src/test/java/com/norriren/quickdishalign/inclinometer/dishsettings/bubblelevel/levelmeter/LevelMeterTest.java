/*
 * Drives the LevelMeter screen under Robolectric with a shadow accelerometer. The tests check that
 * readings move the bubble points and set the angle text and its colour, and they cover
 * calibration, the back button and sensor registration. start() adds an accelerometer before
 * setup() and then idles the main looper past the screen's delayed layout and updater start. Each
 * test feeds readings through tilt(), which also advances the looper by one updater period, so
 * every assertion sees the state after exactly one update.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.levelmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.ImageView;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelMeterTest {
    private SensorManager sensors;
    private ActivityController<LevelMeter> controller;
    private LevelMeter activity;

    @Before
    public void start() {
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Robolectric's SensorManager starts with no sensors, so without this sensor
        // getDefaultSensor in tilt() would give null.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        controller = Robolectric.buildActivity(LevelMeter.class).setup();
        activity = controller.get();
        // The screen sizes its views after 200 ms and starts updating the bubbles 10 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Sends one accelerometer reading (m/s²) and lets the 50 ms updater run once. */
    private void tilt(float x, float y) {
        // z is fixed at 9.8 m/s², so only x and y vary, and the event goes straight to every
        // registered listener.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
                sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] {x, y, 9.8f}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private String angle() {
        return activity.angleText.getText().toString();
    }

    private int image(ImageView view) {
        // Gives the resource id the shown drawable was loaded from, so it can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void bubblesFollowTheTilt() {
        LevelMeter a = activity;
        tilt(0, 0);
        assertEquals("x: 0°\ny: 0°", angle());
        // A level reading shows both angles as 0 and turns the text green (32, 255, 32).
        assertEquals(Color.rgb(32, 255, 32), a.angleText.getCurrentTextColor());
        assertEquals(a.gridHorizontal.getX(), a.horizontalBubblePoint.getX(), 0.5);
        assertEquals(a.gridVertical.getY(), a.verticalBubblePoint.getY(), 0.5);
        float level = a.centerPoint.getX();
        // Checks that the centre point sits centred on the surface: its left edge plus half its
        // width equals half the surface width, within a pixel.
        assertEquals(a.bubbleSurface.getWidth() / 2f, level + a.centerPoint.getWidth() / 2f, 1);

        // 4.91 m/s² is 30°: the track points move by tilt/23 of the track, the centre point by
        // tilt times a 14th of the surface radius; y grows downward on screen.
        tilt(4.91f, -4.91f);
        assertEquals("x: 30°\ny: -30°", angle());
        // Off level, the text colour is grey (180, 180, 180).
        assertEquals(Color.rgb(180, 180, 180), a.angleText.getCurrentTextColor());
        float track = a.horizontalBubble.getWidth();
        assertEquals(a.gridHorizontal.getX() + 4.91f * track / 23, a.horizontalBubblePoint.getX(), 0.5);
        // The vertical point moves down by the same 4.91 × track / 23 although the y reading is
        // negative, and both axes use the horizontal track's width as the length. With a 230 px
        // track that offset is 49.1 px.
        assertEquals(a.gridVertical.getY() + 4.91f * track / 23, a.verticalBubblePoint.getY(), 0.5);
        // This uses integer division: a 720 px surface gives 720 / 2 / 14 = 25 px per m/s², and
        // 4.91 × 25 = 122.75 is cut to 122.
        int step = a.bubbleSurface.getWidth() / 2 / 14;
        assertEquals(level + (int) (4.91f * step), a.centerPoint.getX(), 0.5);
        // The expected y is built from the starting x, so the test takes the centre point to start
        // at equal x and y.
        assertEquals(level + (int) (4.91f * step), a.centerPoint.getY(), 0.5);

        tilt(8.5f, 2);
        // With x at 8.5 m/s², the text is expected to hold only the y line followed by a newline.
        assertEquals("y: 12°\n", angle());

        // Beyond 9 m/s² the points are pinned to the track ends.
        tilt(9.5f, -9.5f);
        // At the far end, the point sits at the track start plus the track length, minus the
        // point's own size and a 4 px margin.
        assertEquals(a.horizontalBubble.getX() + track - a.horizontalBubblePoint.getWidth() - 4, a.horizontalBubblePoint.getX(), 0.5);
        assertEquals(a.verticalBubble.getY() + track - a.verticalBubblePoint.getHeight() - 4, a.verticalBubblePoint.getY(), 0.5);
        assertEquals(R.drawable.bubble_point_horizontal, image(a.horizontalBubblePoint));
        assertEquals(R.drawable.bubble_point_vertical, image(a.verticalBubblePoint));
        assertEquals(90f, a.angleText.getRotation(), 0);
    }

    @Test
    public void calibrateOnlyWhenNearlyLevelAndLongTapResets() {
        // A reading of 2 m/s² on x is too far from level, so calibrating shows the error toast and
        // leaves the offset at 0.
        tilt(2, 0);
        activity.calibrateButton.performClick();
        assertEquals(activity.getString(R.string.calibrate_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.calibrateOffsetX, 0);

        // A reading of 0.5 and -0.6 m/s² counts as nearly level, and it becomes the stored offset,
        // which is checked through the preferences.
        tilt(0.5f, -0.6f);
        activity.calibrateButton.performClick();
        assertEquals(activity.getString(R.string.calibrate_ok), ShadowToast.getTextOfLatestToast());
        assertEquals(-0.6f, activity.preferences.getFloat("calibrateOffsetY", 0), 0);
        // After calibration, the same reading counts as level: the point is on the grid line and
        // the text is green.
        tilt(0.5f, -0.6f);
        assertEquals(activity.gridHorizontal.getX(), activity.horizontalBubblePoint.getX(), 0.5);
        assertEquals(Color.rgb(32, 255, 32), activity.angleText.getCurrentTextColor());

        activity.calibrateButton.performLongClick();
        assertEquals(activity.getString(R.string.calibrate_reset), ShadowToast.getTextOfLatestToast());
        // The default of 1 in getFloat shows that the key was written as 0 by the long press, not
        // just missing.
        assertEquals(0, activity.preferences.getFloat("calibrateOffsetX", 1), 0);
        tilt(0.5f, -0.6f);
        // Without an offset, the 0.5 reading again moves the point by 0.5 × track / 23.
        assertEquals(activity.gridHorizontal.getX() + 0.5f * activity.horizontalBubble.getWidth() / 23,
                activity.horizontalBubblePoint.getX(), 0.5);
    }

    @Test
    public void backShowsTheLoadedInterstitialFirst() {
        assertTrue(activity.interstitialAd.a());
        activity.onBackPressed();
        assertFalse(activity.interstitialAd.a());
        assertTrue(activity.isFinishing());
        // The return of a() to true is expected only after the looper runs, so that change is
        // posted rather than done inside onBackPressed.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.interstitialAd.a());
    }

    @Test
    public void readsTheAccelerometerOnlyWhileOnScreen() {
        assertTrue(shadowOf(sensors).hasListener(activity.accelerometer));
        // pause() alone is enough to remove the accelerometer listener.
        controller.pause();
        assertFalse(shadowOf(sensors).hasListener(activity.accelerometer));
    }
}
