/*
 * Shows a two-axis bubble level driven by readings from an AccelerometerReader, and sets up a
 * banner ad and an interstitial ad when the screen opens. onCreate looks up the views and loads
 * any saved calibration offsets. It then posts two runnables: LayoutSizer resizes the level
 * graphics once, 200 ms later, and BubbleUpdater starts 10 ms after that. BubbleUpdater reads the
 * accelerometer, subtracts the offsets, moves the bubble points and the angle text, and reposts
 * itself every 50 ms until onPause, onStop or onDestroy removes it. A tap on the calibrate button
 * stores the current reading as the offsets in the activity's SharedPreferences, and a long press
 * resets them to zero.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.levelmeter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.listeners.AccelerometerReader;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.listeners.BannerAdListener;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.listeners.InterstitialAdListener;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.listeners.StartupListener;

import d.e.b.a.a.e_2;
import d.e.b.a.a.f;
import d.e.b.a.a.k;

public class LevelMeter extends Activity {

    public SharedPreferences preferences;

    public ImageView horizontalBubblePoint, verticalBubblePoint, verticalBubble, horizontalBubble, centerPoint, bubbleSurface, gridVertical, gridHorizontal;
    public TextView angleText;

    public ImageButton calibrateButton;

    /**
     * Edge length in pixels of the square bubble points and grid marks, set to 15% of the
     * horizontal tube width by LayoutSizer; it stays 0 if sizing was skipped.
     */
    public int bubbleSize;

    /**
     * Centre of bubbleSurface in its own pixels, recomputed on every BubbleUpdater pass from the
     * surface's current size.
     */
    public int centerX = 0;
    public int centerY = 0;

    /**
     * Number of times onCreate has run, persisted under "viewCounter".
     */
    public int viewCounter;

    /**
     * Accelerometer readings minus the calibration offsets; X and Y are clamped to ±9.8 before
     * they are used for angles and positions.
     */
    public float tiltY, tiltX, tiltZ;
    /**
     * Raw X/Y readings captured when the device was judged level, subtracted from every reading; 0
     * means uncalibrated.
     */
    public float calibrateOffsetX, calibrateOffsetY;

    /**
     * The runnables are kept so that the lifecycle callbacks can remove exactly these pending
     * posts from their handlers.
     */
    public Runnable updateRunner, sizeRunner;
    public Handler updateHandler, sizerHandler;

    /**
     * Admob
     **/
    public FrameLayout adContainerView;
    public k interstitialAd;
    public AdView adView;

    public AccelerometerReader accelerometer;

    @Override
    public void onBackPressed() {
        // Runs the interstitialAd calls before the default back handling, which then closes the
        // activity.
        if (interstitialAd.a()) {
            interstitialAd.f();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_meter);

        adContainerView = findViewById(R.id.banner_container);

        // getPreferences gives a preferences file private to this activity, so the calibration and
        // counter keys are not shared with other activities.
        preferences = getPreferences(Context.MODE_PRIVATE);

        accelerometer = new AccelerometerReader(this);

        getApplicationContext().getPackageName();

        /**
         * view control
         */
        centerPoint = findViewById(R.id.center_point);

        horizontalBubblePoint = findViewById(R.id.bubble_point_horizontal);
        horizontalBubble = findViewById(R.id.bubble_horizontal);

        verticalBubblePoint = findViewById(R.id.bubble_point_vertical);
        verticalBubble = findViewById(R.id.bubble_vertical);

        bubbleSurface = findViewById(R.id.bubble_surface);

        gridVertical = findViewById(R.id.bubble_grid_vertical);
        gridHorizontal = findViewById(R.id.bubble_grid_horizontal);

        calibrateButton = findViewById(R.id.calibrateBtn);

        angleText = findViewById(R.id.angleTest);

        // get size after layout done
        sizerHandler = new Handler();
        // The 200 ms delay lets the first layout pass finish so that getWidth() returns real
        // sizes; LayoutSizer is not reposted, so it runs only once.
        sizerHandler.postDelayed(sizeRunner = new LayoutSizer(), 200);

        // update bubble after layout done
        updateHandler = new Handler();
        // Starts 10 ms after the sizer, so the first bubble positions use the resized views; after
        // that, BubbleUpdater keeps itself running.
        updateHandler.postDelayed(updateRunner = new BubbleUpdater(), 210);

        /**
         * calibrate 
         */
        calibrateButton.setOnLongClickListener(new ResetLongClickListener());
        // The long-press listener returns true, which consumes the gesture, so a long press resets
        // the offsets without also triggering a calibration.
        calibrateButton.setOnClickListener(new CalibrateClickListener());

        /**
         * update bubble position if is calibrated
         */
        calibrateOffsetX = preferences.getFloat("calibrateOffsetX", 0);
        // Default 0 leaves readings uncorrected until the user calibrates; these values must be
        // loaded before the first BubbleUpdater run.
        calibrateOffsetY = preferences.getFloat("calibrateOffsetY", 0);


        /**
         * view counter
         */
        viewCounter = preferences.getInt("viewCounter", 0);
        viewCounter++;

        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("viewCounter", viewCounter);
        // commit writes synchronously, so the incremented count is on disk before the ad setup
        // below starts.
        editor.commit();

        c.i.b.b_2.I(this, new StartupListener(this));

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        adContainerView.addView(adView);

        // Get an ad request with options.
        e_2 adRequest = new e_2(new e_2.a_2());

        // Get the ad size for the screen width
        f adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.b(adRequest);

        /// Set the AdListener to handle the callback methods
        adView.setAdListener(new BannerAdListener(LevelMeter.this));

        /// interstitielle ad
        interstitialAd = new k(LevelMeter.this);
        interstitialAd.d(getResources().getString(R.string.interstitiel_id));

        interstitialAd.c(new InterstitialAdListener(LevelMeter.this));

        // ad request for the interstitial
        e_2 adRequestInterstitiel = new e_2(new e_2.a_2());

        // now we want to load our AD
        interstitialAd.b(adRequestInterstitiel);

    }

    /**
     * Converts the screen width from pixels to density-independent units and passes it with this
     * context to f.a; the width includes no window decorations.
     */
    private f getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Truncating division, for example 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return f.a(this, adWidth);
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        // Removing the pending post stops the 50 ms update loop, which would otherwise keep
        // running against this destroyed activity.
        updateHandler.removeCallbacks(updateRunner);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Returning true marks every selected item as handled without acting on it.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both handlers are cleared here because the sizer may still be pending if the screen is
        // left within 200 ms.
        updateHandler.removeCallbacks(updateRunner);
        sizerHandler.removeCallbacks(sizeRunner);
        this.finish();
    }

    @Override
    public void onStop() {
        super.onStop();
        updateHandler.removeCallbacks(updateRunner);
        this.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown even though no items are added.
        return true;
    }

    /**
     * Update bubble size
     */
    public class LayoutSizer implements Runnable {

        /**
         * The width check skips sizing when layout has not yet produced a usable width; nothing
         * retries it later.
         */
        @Override
        public void run() {
            // value has been set while layout
            if (horizontalBubble.getWidth() > 100) {

                // Example: a 600 px tube gives bubbleSize 90.
                bubbleSize = (int) (horizontalBubble.getWidth() * 0.15);

                // The vertical tube takes the horizontal tube's width as its height, so both tubes
                // are the same length and the same tilt moves both points the same number of
                // pixels.
                verticalBubble.getLayoutParams().height = horizontalBubble.getWidth();

                verticalBubble.getLayoutParams().width = bubbleSize;
                horizontalBubble.getLayoutParams().height = bubbleSize;

                verticalBubblePoint.getLayoutParams().height = bubbleSize;
                verticalBubblePoint.getLayoutParams().width = bubbleSize;

                horizontalBubblePoint.getLayoutParams().height = bubbleSize;
                horizontalBubblePoint.getLayoutParams().width = bubbleSize;

                gridVertical.getLayoutParams().height = bubbleSize;
                gridVertical.getLayoutParams().width = bubbleSize;
                gridVertical.setRotation(90);
                // Centres the mark along the vertical tube; with a 600 px tube and bubbleSize 90,
                // the offset is 300 - 45 = 255 px below the tube's top, in integer arithmetic.
                gridVertical.setY(verticalBubble.getY() + horizontalBubble.getWidth() / 2 - bubbleSize / 2);

                gridHorizontal.getLayoutParams().height = bubbleSize;
                gridHorizontal.getLayoutParams().width = bubbleSize;
                gridHorizontal.setX(horizontalBubble.getX() + horizontalBubble.getWidth() / 2 - bubbleSize / 2);

                // The round surface is the tube length minus one bubble: 600 - 90 = 510 px square.
                bubbleSurface.getLayoutParams().width = horizontalBubble.getWidth() - bubbleSize;
                bubbleSurface.getLayoutParams().height = horizontalBubble.getWidth() - bubbleSize;

                // 510 / 5.75 = 88.69, truncated to 88 px.
                centerPoint.getLayoutParams().width = (int) ((horizontalBubble.getWidth() - bubbleSize) / 5.75);
                centerPoint.getLayoutParams().height = (int) ((horizontalBubble.getWidth() - bubbleSize) / 5.75);

                bubbleSurface.requestLayout();
                centerPoint.requestLayout();
            }
        }

    }

    /**
     * Detect position changes and move bubble depend on sensor data
     */
    public class BubbleUpdater implements Runnable {

        @Override
        public void run() {

            // Calibration is applied before clamping, so an offset can push a raw reading of 9.8
            // past the clamp limit in either direction.
            tiltX = accelerometer.accelX - calibrateOffsetX;
            tiltY = accelerometer.accelY - calibrateOffsetY;
            tiltZ = accelerometer.accelZ;


            // absolute values to detect the area around the center of the bubble level
            float absTiltX = Math.abs(tiltX);
            // These absolute values are taken before the clamp below, so the image and colour
            // rules later on see unclamped magnitudes.
            float absTiltY = Math.abs(tiltY);
            float absTiltZ = Math.abs(tiltZ);

            // Clamping to 9.8 keeps tilt/9.82 below 1, so asin never returns NaN; the largest
            // angle shown is about 86°.
            if (tiltX > 9.8) {
                tiltX = 9.8F;
            }
            if (tiltX < -9.8) {
                tiltX = -9.8F;
            }
            if (tiltY > 9.8) {
                tiltY = 9.8F;
            }
            if (tiltY < -9.8) {
                tiltY = -9.8F;
            }

            // The angle comes from the share of gravity along the axis: a tilt of 4.91 gives
            // asin(0.5) = 30°.
            double degX = Math.toDegrees(Math.asin(tiltX / 9.82));
            double degY = Math.toDegrees(Math.asin(tiltY / 9.82));
            // Values between -1 and 0 would print as "-0" with %.0f, so they are forced to 0.
            if ((degX > -1) && (degX < 0)) {
                degX = 0;
            }
            if ((degY > -1) && (degY < 0)) {
                degY = 0;
            }
            // Past 55° on one axis, only the other axis is shown; X is checked first, so when both
            // exceed 55 only the y angle appears.
            if (Math.abs(degX) > 55) {
                angleText.setText(String.format("y: %.0f°\n", degY));
            } else if (Math.abs(degY) > 55) {
                angleText.setText(String.format("x: %.0f°\n", degX));
            } else {
                angleText.setText(String.format("x: %.0f°\ny: %.0f°", degX, degY));
            }

            // if the tilt is close to 90° the point is pinned to the end of the meter
            /// Gravity force: 9.82
            if (tiltY > 9F) {
                // Above 9, the point is pinned to the top end of the vertical tube.
                verticalBubblePoint.setY(verticalBubble.getY());

                verticalBubblePoint.setImageResource(R.drawable.bubble_point_vertical);
                verticalBubblePoint.setRotation(90f);

                angleText.setRotation(0f);
            } else if (tiltY < -9F) {
                // The 4 px inset keeps the pinned point inside the bottom end of the tube.
                verticalBubblePoint.setY(verticalBubble.getY() + verticalBubble.getHeight() - verticalBubblePoint.getHeight() - 4);

                verticalBubblePoint.setImageResource(R.drawable.bubble_point_vertical);
                verticalBubblePoint.setRotation(270f);

                angleText.setRotation(180f);
            } else {
                // Moves the point up for positive tiltY by height/23 per unit; with a 600 px tube,
                // a tilt of 4.6 moves it 120 px above centre, and at 9 it moves about 235 px.
                verticalBubblePoint.setY(verticalBubble.getY() + verticalBubble.getHeight() / 2 - verticalBubblePoint.getHeight() / 2 - tiltY * verticalBubble.getHeight() / 23);

                verticalBubblePoint.setImageResource(R.drawable.bubble_point_surface);
                verticalBubblePoint.setRotation(0f);
            }

            // This block runs after the Y block, so when both axes are past 9 the angle text takes
            // the X rotation.
            if (tiltX > 9F) {
                horizontalBubblePoint.setX(horizontalBubble.getX() + horizontalBubble.getWidth() - horizontalBubblePoint.getWidth() - 4);

                horizontalBubblePoint.setImageResource(R.drawable.bubble_point_horizontal);
                horizontalBubblePoint.setRotation(90f);

                angleText.setRotation(90f);
            } else if (tiltX < -9F) {
                horizontalBubblePoint.setX(horizontalBubble.getX());

                horizontalBubblePoint.setImageResource(R.drawable.bubble_point_horizontal);
                horizontalBubblePoint.setRotation(270f);

                angleText.setRotation(270f);
            } else {
                // The same /23 scale as the vertical tube, but positive tilt moves the point
                // right, the opposite screen direction to Y.
                horizontalBubblePoint.setX(horizontalBubble.getX() + horizontalBubble.getWidth() / 2 - horizontalBubblePoint.getWidth() / 2 + tiltX * horizontalBubble.getWidth() / 23);

                horizontalBubblePoint.setImageResource(R.drawable.bubble_point_surface);
                horizontalBubblePoint.setRotation(90f);
            }

            // turn the vertical point image when the device is tilted sideways
            if ((tiltX > 7 || (tiltX > 3 && absTiltY > 4)) && absTiltY < 9) {
                verticalBubblePoint.setImageResource(R.drawable.bubble_point_vertical);
                verticalBubblePoint.setRotation(180f);
            } else if ((tiltX < -7 || (tiltX < -3 && absTiltY > 4)) && absTiltY < 9) {
                verticalBubblePoint.setImageResource(R.drawable.bubble_point_vertical);
                verticalBubblePoint.setRotation(0);
            }

            // turn the horizontal point image when the device is tilted forward or backward
            if ((tiltY > 7 || (tiltY > 3 && absTiltX > 4)) && absTiltX < 9) {
                horizontalBubblePoint.setImageResource(R.drawable.bubble_point_horizontal);
                horizontalBubblePoint.setRotation(0f);
            } else if ((tiltY < -7 || (tiltY < -3 && absTiltX > 4)) && absTiltX < 9) {
                horizontalBubblePoint.setImageResource(R.drawable.bubble_point_horizontal);
                horizontalBubblePoint.setRotation(180);
            }

            // The centre point moves over bubbleSurface by the same tilt values, measured from the
            // surface's own centre.
            centerX = bubbleSurface.getWidth() / 2;
            centerY = bubbleSurface.getHeight() / 2;

            // Integer pixels per unit of tilt: a 510 px surface gives centerX 255 and an offset of
            // 18, so tiltX 2 moves the point 36 px right; positive tiltY moves it up.
            int alignCenterOffset = centerX / 14;
            centerPoint.setX(centerX + (int) (tiltX * alignCenterOffset) - centerPoint.getWidth() / 2);
            centerPoint.setY(centerY - (int) (tiltY * alignCenterOffset) - centerPoint.getHeight() / 2);

            // green text when the device is level, flat or standing upright
            if (
                    ((absTiltX >= 0.06 || absTiltY >= 0.06) && (absTiltX >= 0.06 || absTiltY <= 8) && (absTiltY >= 0.06 || absTiltX <= 8))
            ) {
                // Grey unless the device is level (both readings under 0.06) or one reading is
                // under 0.06 while the other exceeds 8, meaning upright on an edge; those cases
                // turn the text green.
                angleText.setTextColor(Color.rgb(180, 180, 180));
            } else {
                angleText.setTextColor(Color.rgb(32, 255, 32));
            }

            // Reposting at the end makes the loop about 50 ms plus the time this pass took;
            // removeCallbacks in the lifecycle methods is what stops it.
            updateHandler.postDelayed(updateRunner, 50);
        }

    }

    /**
     * Use this listener to calibrate bubble values
     */
    public class CalibrateClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {
            // do not calibrate if x or y is more than 1 to save calibrate to center
            if (Math.abs(accelerometer.accelX) >= 1 || Math.abs(accelerometer.accelY) >= 1) {
                // Uses the raw readings without offsets, so calibration is refused whenever the
                // device is 1 unit or more away from flat, whatever the current offsets are.
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.calibrate_error), Toast.LENGTH_LONG).show();
            } else {
                // The new offsets replace the old ones instead of adding to them, because they are
                // measured from raw readings.
                calibrateOffsetX = accelerometer.accelX;
                calibrateOffsetY = accelerometer.accelY;

                SharedPreferences.Editor editor = preferences.edit();
                editor.putFloat("calibrateOffsetX", calibrateOffsetX);
                editor.putFloat("calibrateOffsetY", calibrateOffsetY);
                // Saved so that onCreate restores the same offsets the next time the screen opens.
                editor.commit();

                Toast.makeText(getApplicationContext(), getResources().getString(R.string.calibrate_ok), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Use this listener to reset calibrate
     */
    public class ResetLongClickListener implements View.OnLongClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public boolean onLongClick(View v) {
            // Zeroing both offsets makes the next BubbleUpdater pass show the raw readings.
            calibrateOffsetX = 0;
            calibrateOffsetY = 0;

            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat("calibrateOffsetX", 0);
            editor.putFloat("calibrateOffsetY", 0);
            editor.commit();

            Toast.makeText(getApplicationContext(), getResources().getString(R.string.calibrate_reset), Toast.LENGTH_SHORT).show();

            return true;
        }
    }
}
