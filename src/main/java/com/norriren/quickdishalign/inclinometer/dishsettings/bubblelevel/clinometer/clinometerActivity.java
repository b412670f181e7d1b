/*
 * Hosts the inclinometer view: onCreate links a ClinometerSensorListener and the clinometer view
 * to each other, adds a banner ad sized to the screen width in dp, and applies saved warning and
 * alarm levels plus fixed colours through loadPreferences. The options menu drives calibration:
 * the calibrate dialog locks the screen orientation and stores the current roll and pitch as the
 * zero point, and the reset dialog clears it. The calibrated flag decides which menu group
 * onPrepareOptionsMenu shows. A Handler receives message 0 after hideDelay milliseconds, and
 * preparing the menu queues it again. Returning from an activity started with request code 1
 * reloads the preferences.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.clinometer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import app.sensor.ClinometerAdListener;
import app.sensor.ClinometerBannerListener;
import app.sensor.ClinometerSensorListener;

/**
 * Inclinometer screen with calibration menu and a banner ad.
 */
public class clinometerActivity extends c.b.c.e_2 {

	public AdView adView;

    /**
     * Delay in milliseconds (5000 = 5 s) before each queued message 0 reaches handler.
     */
    public int hideDelay = 5000;

    /**
     * Created in onCreate; onCreate and onPrepareOptionsMenu queue message 0 on it, and onDestroy
     * empties its queue.
     */
    public Handler handler; 
    
    /**
     * True while the screen may rotate freely; the fix-orientation menu item toggles it, and its
     * title names the opposite state.
     */
    public boolean autoOrient = true;
    /**
     * Set by a confirmed calibration and cleared by a confirmed reset; onPrepareOptionsMenu shows
     * the calibrate group only while false and the reset group only while true.
     */
    public boolean calibrated = false;



    /**
     * Assigned in onCreate; the dialog listeners and loadPreferences check it for null before
     * using it.
     */
    public clinometer inclinometer=null;
    

    /**
     * Matched in onActivityResult; any result with this code triggers a reload, whatever
     * resultCode or data hold.
     */
    public int requestCode = 1;
    
    /**
     * Linked both ways with inclinometer in onCreate; loadPreferences sets its filterFactor.
     */
    public ClinometerSensorListener filter = null;
    
    /**
     * These starting levels last only until onCreate calls loadPreferences, which replaces all
     * four with stored values or its own fallbacks of 20, 40, 30 and 50, so the pitch values here
     * never reach the view.
     */
    public int pitchAlarmLevel = 35; //Default Alarm level for pitch sensor
    public int  pitchWarnLevel = 20; //Default Warning level for pitch sensor
    public int  rollAlarmLevel = 30; //Default Alarm level for roll sensor
    public int  rollWarnLevel = 20;  //Default Warning level for roll sensor
    
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        if (reqCode == requestCode) {
            loadPreferences();
        }
    }
    
    public FrameLayout bannerContainer;

    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        
        // The handler is built and the first message queued before the layout is even set.
        handler = new HideHandler();
        handler.sendEmptyMessageDelayed(0,hideDelay);
        
        setContentView(R.layout.carinclinometer_sat);
        
        bannerContainer =  findViewById(R.id.banner_container);

        // Keeps the display on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
    	c.i.b.b_2.I(this, new ClinometerAdListener(this));

    	adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        //  Add the AdView to the view hierarchy.
        bannerContainer.addView(adView); 
        
        d.e.b.a.a.e_2.a_2 adRequestBuilder = new d.e.b.a.a.e_2.a_2();
        d.e.b.a.a.e_2 adRequest = new d.e.b.a.a.e_2(adRequestBuilder);

        // Ad width in dp is the screen width divided by the density
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics( outMetrics );
        // Ad width in dp is widthPixels divided by density: 1080 px at density 3.0 gives 360, cast
        // to int before being passed on.
        adView.setAdSize(d.e.b.a.a.f.a(this, (int) (outMetrics.widthPixels / outMetrics.density)));
        
        adView.b(adRequest);

        adView.setAdListener(new ClinometerBannerListener(this));
        // The view and the listener must both be set before loadPreferences, which skips every
        // view and filter update while either is null.
        inclinometer = findViewById(R.id.Inclinometer);
        inclinometer.mMode = 0;
        filter = new ClinometerSensorListener(getBaseContext());
        inclinometer.mSensorListener = filter;
        filter.clinometer = inclinometer;
        loadPreferences();
	    
    }

    @Override
    public void onDestroy(){
        adView.a();
        // Drops any pending message 0 so none is delivered after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();        
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }
    
    @Override
	public Dialog onCreateDialog(int id) {
		// Ids 0 and 1 come from the calibrate and reset menu items; ids 2 and 3 build the upgrade
		// and rate dialogs, which no menu item here requests; any other id returns null.
		switch(id){
			case 0:
			return new AlertDialog.Builder(this)
                .setTitle( R.string.calib_title )
                .setMessage( R.string.calib_desc)
                .setPositiveButton("OK", new CalibOkListener())
                .setNegativeButton("Cancel", new CalibCancelListener())
                .create();
			case 1:
			return new AlertDialog.Builder(this)
                .setTitle( R.string.reset_calib_title )
                .setMessage( R.string.reset_calib_desc)
                .setPositiveButton("OK", new ResetOkListener())
                .setNegativeButton("Cancel", new ResetCancelListener())
                .create();
			case 2:
			return new AlertDialog.Builder(this)
				.setTitle( R.string.upgrade_title )
                .setMessage( R.string.upgrade_summary)
                .setPositiveButton(R.string.upgrade_ok_title, new UpgradeOkListener())
                .setNegativeButton(R.string.rate_cancel_title, new UpgradeCancelListener())
                .create();
			case 3:
			return new AlertDialog.Builder(this)
				.setTitle( R.string.rate_title )
                .setMessage( R.string.rate_summary)
                .setPositiveButton(R.string.rate_ok_title, new RateOkListener())
                .setNegativeButton(R.string.rate_cancel_title, new RateCancelListener())
                .create();
			default:
			return null;
		}
    }
    
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
    		case R.id.menu_calib:
                showDialog(0);
                return false;
    		case R.id.menu_reset_calib:
                showDialog(1);
                return false;
            case R.id.menu_fix_orient:
                // Unlocking requests SCREEN_ORIENTATION_UNSPECIFIED; locking pins whatever
                // orientation is current.
                autoOrient = !autoOrient;
                if(autoOrient)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);                     
                else
                    lockOrientation();
                // Makes onPrepareOptionsMenu run again so the orientation title matches the new
                // autoOrient value.
                invalidateOptionsMenu();
                return false;
            default:
    	}
    	return false;
    }
    
    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch event that reaches the activity.
        return true;    
    }
    
    @SuppressLint("WrongConstant")
	public final void lockOrientation() {
        Configuration config = getResources().getConfiguration();
        Display display = getWindowManager().getDefaultDisplay();
                
        int rotate = display.getOrientation();
        // Rotation chooses between the normal and reverse form and the configuration chooses
        // portrait or landscape; for example ROTATION_270 with a landscape configuration requests
        // SCREEN_ORIENTATION_REVERSE_LANDSCAPE. A configuration that is neither portrait nor
        // landscape leaves the requested orientation unchanged.
        switch(rotate) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_90:
                if(config.orientation == Configuration.ORIENTATION_PORTRAIT)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                else if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case Surface.ROTATION_180:
            case Surface.ROTATION_270:
                if(config.orientation == Configuration.ORIENTATION_PORTRAIT)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                else if(config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
        }
        
        return;
    }
    
    public class CalibOkListener implements DialogInterface.OnClickListener{
		@Override
		@SuppressLint("NewApi")
		public void onClick(DialogInterface dialog, int whichButton) {
            if(inclinometer != null){
                // The orientation is locked before the zero is taken and stays locked afterwards;
                // only a reset with autoOrient true releases it.
                lockOrientation();
                calibrated = true;
                // mAngles[0] is treated as roll and mAngles[1] as pitch; the reading at this
                // moment becomes the new zero.
                inclinometer.mZeroRoll = inclinometer.mAngles[0]; 
                inclinometer.mZeroPitch = inclinometer.mAngles[1]; 
                Log.d("Inclinometer","Calibrated: ZeroRoll:"+inclinometer.mZeroRoll+" ZeroPitch:"+inclinometer.mZeroPitch);
                inclinometer.reset();
                inclinometer.invalidate();
                // Re-runs onPrepareOptionsMenu so the calibrate group hides and the reset group
                // appears.
                invalidateOptionsMenu();
            }
        }    
    }
    
    public class CalibCancelListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
        }    
    }
    
	public class ResetOkListener implements DialogInterface.OnClickListener{
		@Override
		@SuppressLint("NewApi")
		public void onClick(DialogInterface dialog, int whichButton) {
            if(inclinometer != null){
                // Zeroing both offsets returns the view to raw sensor angles.
                inclinometer.mZeroPitch = 0;
                inclinometer.mZeroRoll = 0;
                Log.d("Inclinometer","Calibration Reset");
                inclinometer.reset();
                inclinometer.invalidate();
                calibrated = false;
                // If the user fixed the orientation through the menu, autoOrient is false and the
                // lock survives the reset.
                if(autoOrient)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);                    
                invalidateOptionsMenu();
            }
        }    
    }
    
    public class ResetCancelListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
        }
    }
    
    public class RateOkListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
            // Opens a store listing through an ACTION_VIEW intent on a market: URI; nothing
            // happens while inclinometer is null.
            if(inclinometer != null){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.example.InclinometerFree"));
                startActivity(intent);
            }
        }
    }
    
    public class RateCancelListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
        }    
    }
    
    public class UpgradeOkListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
            if(inclinometer != null){
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.example.Inclinometer"));
                startActivity(intent);
            }
        }
    
    }
    
    public class UpgradeCancelListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
        }
    }
    
    @SuppressLint("NewApi")
	@Override
    public boolean onPrepareOptionsMenu(Menu menu){
        // Restart the hide delay while the action bar is showing, otherwise show it again first.
        c.b.c.a_2 actionBar = u();
        boolean actionBarShowing = false;

        c.b.c.q impl = (c.b.c.q) actionBar;
        
        int actionBarHeight = impl.d_4.getHeight();
        // The bar counts as showing when impl.t is set and either its height is 0 or its hide
        // offset is below its height; with a height of 56, an offset of 56 means hidden and an
        // offset of 20 means showing.
        if (impl.t && (actionBarHeight == 0 || impl.c_4.getActionBarHideOffset() < actionBarHeight)) {
            actionBarShowing = true;
        }

        if (actionBarShowing) {
            // Clearing the queue first leaves a single message due hideDelay from now.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessageDelayed(0, hideDelay);
        } else {
            // When the bar is not showing, impl.i(false) runs only while impl.q is set, and impl.q
            // is cleared first; the new message is queued without removing earlier ones.
            if (impl.q){
                impl.q = false;
                impl.i(false);
            }                
            handler.sendEmptyMessageDelayed(0, hideDelay);
        }
        super.onPrepareOptionsMenu(menu);
        MenuItem item = menu.findItem(R.id.menu_fix_orient);

        if (autoOrient)
            item.setTitle(R.string.menu_fix_orient);
        else
            item.setTitle(R.string.menu_auto_orient);
        
        // The calibrate group is enabled and visible only before calibration; the reset group is
        // visible only after it.
        menu.setGroupEnabled(R.id.group_calib,!calibrated);
        menu.setGroupVisible(R.id.group_calib,!calibrated);
        menu.setGroupVisible(R.id.group_reset_calib,calibrated);

        return true;
    }

    @SuppressLint("NewApi")
	@Override
	public void onOptionsMenuClosed(Menu menu) {
		super.onOptionsMenuClosed(menu);
	}
        
    
    
    public class HideHandler extends Handler{
        @Override
            public void handleMessage(Message msg){
            super.handleMessage(msg);
        }
    }
    
    public final void loadPreferences(){
        // Reads the four levels from the default SharedPreferences; a missing key yields the
        // fallback given beside it.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        rollWarnLevel = preferences.getInt("pref_roll_warn_level",20);
        pitchWarnLevel = preferences.getInt("pref_pitch_warn_level",40);        
        rollAlarmLevel = preferences.getInt("pref_roll_alarm_level",30);
        pitchAlarmLevel = preferences.getInt("pref_pitch_alarm_level",50);
        
        float sensitivity = 0.95f;
        // Float.parseFloat accepts the trailing f suffix, so sensitivity becomes 0.95; the catch
        // only logs and keeps the 0.95 already assigned.
        try{
        	sensitivity = Float.parseFloat("0.95f");
        }
        catch(Exception e){
            Log.e("InclinometerFree","Pref: bad sensitivity");            
        }

        Log.d("InclinometerFree","Prefs: Sensitivity "+sensitivity);

        
        if(inclinometer != null && filter != null){

            // Keeps the filter factor between 0.95 and just under 1: values below 0.95 become
            // 0.95, 1 or more becomes 0.99, and 0.95 itself passes through unchanged.
            if(sensitivity < 0.95f)
                filter.filterFactor = 0.95f;
            else if(sensitivity >= 1)
                filter.filterFactor = 0.99f;
            else
                filter.filterFactor = sensitivity;
            
            
            
            // Only these four levels come from preferences; everything set below is fixed.
            inclinometer.mRollWarnLevel = rollWarnLevel;
            inclinometer.mPitchWarnLevel = pitchWarnLevel;
            inclinometer.mRollAlarmLevel = rollAlarmLevel;
            inclinometer.mPitchAlarmLevel = pitchAlarmLevel;

			// Each call overwrites the view's colour fields with these fixed values.
			inclinometer.mNeutralColour = 0xFFEC8047;
			inclinometer.mIndicatorWarnColour = 0xFFEC8047;
			inclinometer.mIndicatorAlarmColour = 0xFFF11530;
			inclinometer.mBubbleColour = 0xFFF11530;
			inclinometer.mPitchColour = 0xFFF11530;
			inclinometer.mCenterRingColour = 0xFFF11530;
			inclinometer.mOverlayColour = 0xB9D00576;
			inclinometer.mShadowColour = 0xB9CFBE98;
			inclinometer.mTextColour = 0xFFB8A0B2;
			inclinometer.mMarkerColour = 0xFFFEF768;
			inclinometer.mScaleColour = 0xFFB8A0B2;
			inclinometer.mHighlightColour = 0xFFFEF768;
            
            // The paints copy the colour fields just set; the outer ring reuses the centre ring
            // colour, and the neutral paint gets the same literal as mNeutralColour.
            inclinometer.mNeutralClrPaint.setColor(0xFFEC8047);
            inclinometer.mIndicatorWLevelPaint.setColor(inclinometer.mIndicatorWarnColour);
            inclinometer.mIndicatorGLevelPaint.setColor(inclinometer.mIndicatorAlarmColour);
            inclinometer.mRollPaint.setColor(inclinometer.mBubbleColour);
            inclinometer.mPitchPaint.setColor(inclinometer.mPitchColour);
            inclinometer.mCenterRingPaint.setColor(inclinometer.mCenterRingColour);
            inclinometer.mOuterRingPaint.setColor(inclinometer.mCenterRingColour);
            
            // Centred at half of mSize with a radius of half the bounds width, using their values
            // at call time; transparent out to 98% of the radius, then darkening to opaque black
            // from 99% to the edge.
            inclinometer.mBgPaint.setShader(new RadialGradient(
					0.5f * inclinometer.mSize,
					0.5f * inclinometer.mSize,
					inclinometer.mBounds
							.width() / 2.0f,
					new int[] { 0, 0xCF000000,
							0xFF000000, 0xFF000000 },
					new float[] { 0,
							0.98f,
							0.99f,
							1.f },
					Shader.TileMode.CLAMP));
            
            // The reset, redraw and sensor refresh run only once the view reports mInitialized;
            // before that, this call just stores the values.
            if(inclinometer.mInitialized) {
                inclinometer.reset();
                inclinometer.invalidate();
                inclinometer.onSensorChanged();
            }
        }
    }

}
