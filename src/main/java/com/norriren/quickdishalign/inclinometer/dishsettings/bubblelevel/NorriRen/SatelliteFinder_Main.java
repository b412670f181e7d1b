/*
 * Drives a satellite-dish alignment screen that shows a compass, the current heading and position,
 * and tells the user which way and how far to turn toward a selected satellite. The shared tracker
 * inherited from BaseActivity receives sensor readings registered in onResume and location
 * updates, then calls onTrackerEvent with an event type. Magnetic events rotate the compass view
 * and recompute the turn hint, satellite and position events refresh text, and accuracy events
 * open calibration once. The map-ready callback i seeds the tracker with a last known fix,
 * restores the saved satellite and sets initialized, which must happen before automatic
 * calibration can start. The selected satellite's name is saved to preferences on pause and
 * destroy, and a new one comes back from SatSelectActivity through onActivityResult.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen.views.CompassView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.BannerAdListener;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.InitListener;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.exceptions.CalculationException;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.exceptions.LocationException;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.model.Satellite;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.AngleView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.SatelliteListener;

import d.e.b.a.a.f;
import d.e.b.a.c.l;
import d.e.b.a.d.h;
import d.e.b.a.h.e_2;
import d.e.b.a.h.i.i;
import d.e.b.a.h.k;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Queue;

/**
 * Registers itself as the map view's ready callback (handled in i) and as a tracker listener
 * (handled in onTrackerEvent), so both paths update the same views and fields.
 */
public class SatelliteFinder_Main extends BaseActivity implements e_2, AngleView {
   public TextView calibrateText;
   public ImageView helpImageView;
   public CompassView compassView;
   public TextView gradText;
   public TextView directionText;
   public TextView instructionText;
   public TextView satPositionText;
   public TextView turnAngleText;
   public TextView longitudeText;
   public TextView latitudeText;
   public TextView debugText;
   public Button satSelectButton;
   /**
    * Set true as soon as automatic calibration is scheduled, so accuracy events start it at most
    * once until onDestroy resets it.
    */
   public Boolean calibrated;
   public AdView adView;
   public FrameLayout bannerContainer;
   /**
    * Last raw heading as read from the tracker, kept in the 0..360 range so the next reading can
    * be checked for a jump across 0°.
    */
   public Integer previousAngle;
   /**
    * Tracks whether the last turn hint was on target, so the vibration fires only on the
    * transition into the target band and not on every event.
    */
   public boolean onTarget;
   /**
    * Becomes true only after the map callback has found the compass view and restored the
    * satellite; automatic calibration waits for it.
    */
   public Boolean initialized;
   public Vibrator vibrator;
   /**
    * Unwrapped running heading that may grow past 360 or below 0; null means the next magnetic
    * event seeds it from the raw heading.
    */
   public Integer calculatedAngle;
   /**
    * Holds at most six recent unwrapped angles: the oldest is removed when more than five are
    * stored, and then the new one is added.
    */
   public Queue<Integer> angleHistory;
   public Queue<Integer> spareHistory;

   public SatelliteFinder_Main() {
      this.calibrated = false;
      this.previousAngle = 0;
      this.onTarget = false;
      this.initialized = false;
      this.vibrator = null;
      this.calculatedAngle = null;
      this.angleHistory = new LinkedList<>();
      this.spareHistory = new LinkedList<>();
   }

   /**
    * Posts a CalibrateStarter on a Handler bound to the calling thread's looper, either at once or
    * after 1000 ms.
    */
   public void scheduleCalibrate(boolean immediately) {
      (new Handler()).postDelayed(new SatelliteFinder_Main.CalibrateStarter(), immediately ? 0 : 1000);
   }

   /**
    * Stores the selected satellite's name under the last_satellite key that i() reads back; with
    * no satellite selected nothing is written and the earlier value stays.
    */
   public final void saveLastSatellite() {
      try {
         if (this.tracker.selectedSatellite != null) {
            // commit writes synchronously, and any failure is dropped without a trace.
            SharedPreferences.Editor editor = this.getPreferences(Context.MODE_PRIVATE).edit();
            editor.putString(this.getString(R.string.last_satellite), this.tracker.selectedSatellite.name);
            editor.commit();
         }
      } catch (Exception e) {
      }

   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(R.layout.satellitefinder_main);
      this.bannerContainer = this.findViewById(R.id.banner_container);
      c.i.b.b_2.I(this, new InitListener(this));
      this.adView = new AdView(this);
      this.adView.setAdUnitId(this.getString(R.string.banner_home_footer));
      this.bannerContainer.addView(this.adView);
      d.e.b.a.a.e_2.a_2 builder = new d.e.b.a.a.e_2.a_2();
      d.e.b.a.a.e_2 adRequest = new d.e.b.a.a.e_2(builder);
      Display display = this.getWindowManager().getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      // Converts pixels to density-independent units for the adaptive banner, e.g. 1080 px at
      // density 2.75 gives 392.7, truncated to 392.
      int adWidth = (int)((float)metrics.widthPixels / metrics.density);
      this.adView.setAdSize(f.a(this, adWidth));
      this.adView.b(adRequest);
      this.adView.setAdListener(new BannerAdListener(this));
      this.compassView = this.findViewById(R.id.comapssView);
      this.compassView.setShapeCircle(true);
      this.compassView.showDetails = true;
      this.compassView.invalidate();
      this.compassView.setBorderWidth(2);
      this.gradText = this.findViewById(R.id.txtGrad);
      this.satPositionText = this.findViewById(R.id.txtSatPosition);
      this.turnAngleText = this.findViewById(R.id.txtdrehen);
      this.instructionText = this.findViewById(R.id.txtAnweisung);
      this.directionText = this.findViewById(R.id.txtWohin);
      this.longitudeText = this.findViewById(R.id.txtLaengengradVal);
      this.latitudeText = this.findViewById(R.id.txtBreitengradVal);
      this.helpImageView = this.findViewById(R.id.imgHelpHyperlink);
      this.calibrateText = this.findViewById(R.id.txtCalibrate);
      this.debugText = this.findViewById(R.id.debug);
      this.debugText.setVisibility(View.GONE);
      this.satSelectButton = this.findViewById(R.id.btnSatSelect);
      this.helpImageView.setOnTouchListener(new SatelliteFinder_Main.HelpTouchListener());
      this.calibrateText.setOnTouchListener(new SatelliteFinder_Main.CalibrateTouchListener());
      View elevationView = this.findViewById(R.id.elevationView);
      // instanceof also rejects null, so a layout without this view just adds no listener.
      if (elevationView instanceof AngleView) {
         this.tracker.addListener((AngleView)elevationView);
      }

      View azimuthView = this.findViewById(R.id.azimuthView);
      if (azimuthView instanceof AngleView) {
         this.tracker.addListener((AngleView)azimuthView);
      }

      if (material.theme.JulianDateUtil.isVersionBelowNougat()) {
         this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
      }

      d.e.b.a.h.c_2 mapView = this.findViewById(R.id.norriRenMapView);
      if (mapView != null) {
         // the map view's creation touches the disk, so allow it for this call only
         StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
         // The previous policy is restored in finally, so the relaxed policy never outlives this
         // block even if map creation throws.
         StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
         try {
            d.e.b.a.d.a_2 helper = mapView.a;
            helper.d(bundle, new h(helper, bundle));
            if (mapView.a.a == null) {
               d.e.b.a.d.a_2.b(mapView);
            }
         } finally {
            StrictMode.setThreadPolicy(threadPolicy);
         }

         // request the map; the callback is queued until the map delegate exists
         l.i("getMapAsync() must be called on the main thread");
         d.e.b.a.h.c_2.b_2 lifecycleHelper = mapView.a;
         d.e.b.a.d.c_2 delegate = lifecycleHelper.a;
         // With a delegate already present the callback is registered now; a RemoteException is
         // rethrown wrapped, and since onCreate declares no checked exceptions the wrapper must be
         // unchecked.
         if (delegate != null) {
            d.e.b.a.h.c_2.a_2 mapDelegate = (d.e.b.a.h.c_2.a_2)delegate;
            try {
               mapDelegate.b.o0(new k(this));
            } catch (RemoteException e) {
               throw new i(e);
            }
         } else {
            lifecycleHelper.i.add(this);
         }
      }

      // May be null when the service is unavailable; updateTurnDirection checks for that before
      // vibrating.
      this.vibrator = (Vibrator)this.getSystemService("vibrator");
   }

   @Override
   public void i(d.e.b.a.h.b_2 map) {
      try {
         CompassView view = this.findViewById(R.id.comapssView);
         if (view != null) {
            view.attachMap(map, this.tracker);
            Satellite lastSatellite = null;
            Location location = null;

            try {
               // A missing location permission raises SecurityException, which is swallowed,
               // leaving location null so the tracker is not seeded.
               location = this.locationManager.getLastKnownLocation("gps");
               if (location == null) {
                  location = this.locationManager.getLastKnownLocation("network");
               }
            } catch (SecurityException e) {
            }

            if (location != null) {
               this.tracker.onLocationChanged(location);
            }

            try {
               String savedName = this.getPreferences(Context.MODE_PRIVATE).getString(this.getString(R.string.last_satellite), "");

               // Matches the saved name exactly; if no satellite matches, lastSatellite stays null
               // and null is passed to setSatellite.
               for (Satellite item : Satellite.SATELLITES) {
                  if (item.name.compareTo(savedName) == 0) {
                     lastSatellite = item;
                     break;
                  }
               }

               this.tracker.setSatellite(lastSatellite);
            } catch (Exception e) {
               e.printStackTrace();
            }

            this.initialized = true;
         }
      } catch (Throwable thrown) {
         // Any throwable, checked or not, is rethrown unchanged, because the interface method
         // cannot declare checked exceptions.
         throw sneakyThrow(thrown);
      }

   }

   @Override
   public void onTrackerEvent(SatelliteListener source, SatelliteListener.EventType event) {
      int sum = 0;
      if (event == SatelliteListener.EventType.MageticPosition) {
         try {
            Integer heading = this.tracker.getMagneticAzimuth();
            Integer from = this.previousAngle;
            Integer to;
            // a jump of more than 40° means the heading crossed 0°/360°
            if (material.theme.JulianDateUtil.maxAbs(from, heading) - material.theme.JulianDateUtil.minAbs(this.previousAngle, heading) > 40) {
               Log.d("Nulldurchgang", "wahr");
               if (Math.abs(from) < Math.abs(heading)) {
                  to = Math.abs(heading) - 360;
               } else {
                  from = Math.abs(from) - 360;
                  to = heading;
               }
            } else {
               to = heading;
            }

            Integer difference = from - to;
            Log.d("von:", from.toString());
            Log.d("nach:", to.toString());
            Log.d("dif:", difference.toString());
            if (this.calculatedAngle == null) {
               this.calculatedAngle = to;
            } else {
               // Applying the change rather than the raw heading keeps the angle continuous, so
               // averaging 355 and 365 gives 360 and not a spin through 180.
               this.calculatedAngle = this.calculatedAngle - difference;
            }

            if (this.angleHistory.size() > 5) {
               this.angleHistory.remove();
            }

            this.angleHistory.add(this.calculatedAngle);
            for (Integer angle : this.angleHistory) {
               sum += angle;
            }

            if (this.spareHistory.size() > 5) {
               this.spareHistory.remove();
            }

            // smooth the compass rotation over the recent angles
            Integer average = sum / this.angleHistory.size();
            Log.d("calculatedAngle:", this.calculatedAngle.toString());
            // Start and end angles are equal, so the view snaps to the negated average, and
            // setFillAfter keeps that rotation after the 250 ms animation ends.
            RotateAnimation animation = new RotateAnimation((float)(average * -1), (float)(average * -1), Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(250L);
            animation.setFillAfter(true);
            animation.setAnimationListener(new SatelliteFinder_Main.RotationListener());
            this.compassView.startAnimation(animation);
            // The raw heading is stored, not the unwrapped one, so the next jump test compares
            // values in the same 0..360 space.
            this.previousAngle = heading;
            this.gradText.setText(heading.toString() + "°");
            this.updateTurnDirection();
         } catch (CalculationException | ArithmeticException e) {
         } catch (Exception e) {
         }
      } else if (event == SatelliteListener.EventType.Satellite) {
         // The azimuth text and the turn hint are refreshed only when the satellite azimuth is
         // positive.
         if (this.tracker.getSatelliteAzimuth() > 0) {
            this.satPositionText.setText(this.getString(R.string.azimuth) + " " + this.tracker.getSatelliteAzimuth().toString() + "°");
            this.updateTurnDirection();
         }

         if (this.tracker != null) {
            Satellite selected = this.tracker.selectedSatellite;
            if (selected != null) {
               this.satSelectButton.setText(selected.name);
            }
         }
      } else if (event == SatelliteListener.EventType.Position) {
         // Shows three decimals, e.g. 48.13719 becomes "48.137".
         DecimalFormat format = new DecimalFormat("##0.000");
         this.latitudeText.setText(format.format(this.tracker.getPosition().latitude));
         this.longitudeText.setText(format.format(this.tracker.getPosition().longitude));
      } else if (event == SatelliteListener.EventType.Accuracy) {
         ViewGroup calibrateView = this.findViewById(R.id.calibrateView);
         // The calibrate view is hidden on every accuracy event, whether or not calibration starts.
         calibrateView.setVisibility(View.INVISIBLE);

         try {
            int accuracy = this.tracker.accuracy;
            // Only accuracy values -1 and 1 trigger it, and only after the map callback has set
            // initialized; the delayed start runs through scheduleCalibrate(false).
            if ((accuracy == -1 || accuracy == 1) && this.initialized && !this.calibrated) {
               this.calibrated = true;
               this.scheduleCalibrate(false);
            }
         } catch (Exception e) {
         }
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      d.e.b.a.h.c_2 mapView = this.findViewById(R.id.norriRenMapView);
      if (mapView != null) {
         d.e.b.a.d.a_2 helper = mapView.a;
         helper.d(null, new d.e.b.a.d.l(helper));
      }

      this.findErrorViews();
      this.sensorManager.registerListener(this.tracker, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
      this.sensorManager.registerListener(this.tracker, this.magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
      // A negative check result means the permission is denied; the request code 1966 is matched
      // in onRequestPermissionsResult, which then starts the updates.
      if (c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") < 0) {
         c.i.b.a_2.b(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1966);
      } else {
         try {
            this.tracker.startLocationUpdates(this.locationManager);
         } catch (LocationException e) {
            this.showPositionError();
         }
      }

      SatelliteListener observable = this.tracker;
      // The contains check keeps repeated resumes from adding this activity to the tracker twice,
      // which would double every event.
      if (!observable.listeners.contains(this)) {
         observable.listeners.add(this);
      }

      Log.d("Resume", "resume");
   }

   public void findErrorViews() {
      LinearLayout positionLayout = this.findViewById(R.id.layoutPosition);
      TextView errorText = this.findViewById(R.id.idErrorText);
   }

   /**
    * Writes the no-position message only if the error view exists in the current layout.
    */
   public final void showPositionError() {
      this.findErrorViews();
      TextView errorText = this.findViewById(R.id.idErrorText);
      if (errorText != null) {
         errorText.setText(R.string.error_msg_no_pos);
      }

   }

   @Override
   public void onPause() {
      this.sensorManager.unregisterListener(this.tracker);
      this.locationManager.removeUpdates(this.tracker);
      this.saveLastSatellite();
      // Clearing the unwrapped angle makes the next session reseed it from the raw heading,
      // instead of applying a difference measured across the pause.
      this.calculatedAngle = null;
      super.onPause();
   }

   @Override
   public void onDestroy() {
      d.e.b.a.a.i bannerView = this.adView;
      if (bannerView != null) {
         bannerView.a();
      }

      this.saveLastSatellite();
      // Resetting calibrated lets a later instance start automatic calibration again.
      this.calibrated = false;
      super.onDestroy();
   }

   /**
    * Opens calibration at once, unlike the accuracy path, which waits 1000 ms.
    */
   public void onManualCalibrate(View view) {
      Intent intent = new Intent(this, CalibrateActivity.class);
      this.startActivity(intent);
   }

   /**
    * Passes the tracker's current latitude and longitude to the selection screen; the result comes
    * back in onActivityResult under request 10001.
    */
   public void onClick(View view) {
      if (this.findViewById(R.id.comapssView) != null) {
         Intent intent = new Intent(this, SatSelectActivity.class);
         intent.putExtra("MESSAGE_LATITUDE", this.tracker.getPosition().latitude);
         intent.putExtra("MESSAGE_LONGITUDE", this.tracker.getPosition().longitude);
         this.startActivityForResult(intent, 10001);
      }

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 10001 matches the request made in onClick.
      if (requestCode == 10001 && resultCode == RESULT_OK && data != null) {
         data.getExtras();
         // The extra is cast straight to Satellite, and a missing extra leaves the current
         // satellite in place.
         Satellite selected = (Satellite)data.getSerializableExtra("MESSAGE_SELECTED_SATELLITE");
         if (selected != null) {
            this.tracker.setSatellite(selected);
         }
      }

   }

   /**
    * Signed turn angle between the heading and the satellite azimuth, shown as text, color and
    * direction; does nothing while the satellite azimuth is not positive.
    */
   public final void updateTurnDirection() {
      if (this.tracker.getSatelliteAzimuth() > 0) {
         // how far the dish still has to turn; 0 when nothing can be calculated
         Integer difference;
         if (this.tracker.selectedSatellite != null && this.tracker.satellitePosition != null) {
            try {
               Integer heading = this.tracker.getMagneticAzimuth();
               if (heading != null) {
                  // floorMod keeps the result in -180..179. Heading 350 with azimuth 10 gives
                  // floorMod(520, 360) - 180 = -20, so nach_rechts in red; heading 10 with azimuth
                  // 350 gives 200 - 180 = 20, so nach_links in red.
                  difference = Math.floorMod(heading - this.tracker.satellitePosition.getAzimuth() + 180, 360) - 180;
               } else {
                  difference = 0;
               }
            } catch (CalculationException e) {
               difference = 0;
            }
         } else {
            difference = 0;
         }

         Integer absDifference = Math.abs(difference);
         this.instructionText.setText(R.string.Drehen_Sie_die_Antenne);
         this.turnAngleText.setText(absDifference.toString() + "°");
         // Bands: beyond ±10 is red, 2 to 10 either way is blue, and -1 to 1 counts as on target.
         if (difference < -10) {
            this.onTarget = false;
            this.directionText.setText(R.string.nach_rechts);
            this.turnAngleText.setTextColor(Color.RED);
         } else if (difference < -1) {
            this.onTarget = false;
            this.directionText.setText(R.string.lagnsam_nach_rechts);
            this.turnAngleText.setTextColor(Color.BLUE);
         } else if (difference > 10) {
            this.onTarget = false;
            this.directionText.setText(R.string.nach_links);
            this.turnAngleText.setTextColor(Color.RED);
         } else if (difference > 1) {
            this.onTarget = false;
            this.directionText.setText(R.string.langsam_nach_links);
            this.turnAngleText.setTextColor(Color.BLUE);
         } else {
            // Vibrates for 100 ms only on entering the target band, because onTarget is still
            // false from the previous event.
            if (!this.onTarget) {
               BitmapFactory.decodeResource(this.getResources(), R.drawable.sat2);
               if (this.vibrator != null) {
                  this.vibrator.vibrate(100L);
               }
            }

            this.onTarget = true;
            this.directionText.setText(R.string.perfekt);
            this.turnAngleText.setTextColor(Color.BLACK);
            this.turnAngleText.setText("");
            this.instructionText.setText("");
         }
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // 1966 is the request code that onResume uses for fine location.
      if (requestCode == 1966) {
         int index = 0;

         // Walks permissions and grantResults in step by index. Updates start only when fine
         // location is granted.
         for (String permission : permissions) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED && permission.compareToIgnoreCase("android.permission.ACCESS_FINE_LOCATION") == 0) {
               try {
                  this.tracker.startLocationUpdates(this.locationManager);
               } catch (LocationException e) {
                  this.showPositionError();
               }
            }

            index++;
         }
      }

      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

   // rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked and erased, so no runtime cast happens. The RuntimeException return
      // type lets callers write throw, so the compiler treats the call as ending the method.
      throw (T) thrown;
   }

   /**
    * Both touch listeners schedule calibration immediately rather than after the 1000 ms delay.
    */
   public class CalibrateTouchListener implements View.OnTouchListener {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
         // Returns true, so the view consumes the whole gesture; calibration starts once, when the
         // finger lifts.
         if (event.getAction() == MotionEvent.ACTION_UP) {
            SatelliteFinder_Main.this.scheduleCalibrate(true);
         }
         return true;
      }
   }

   public class HelpTouchListener implements View.OnTouchListener {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
         // The help is the calibration screen's instructions, opened once when the finger lifts.
         if (event.getAction() == MotionEvent.ACTION_UP) {
            SatelliteFinder_Main.this.scheduleCalibrate(true);
         }
         return true;
      }
   }

   /**
    * Runs on the Handler posted by scheduleCalibrate and starts CalibrateActivity from this
    * activity.
    */
   public class CalibrateStarter implements Runnable {
      @Override
      public void run() {
         Intent intent = new Intent(SatelliteFinder_Main.this, CalibrateActivity.class);
         SatelliteFinder_Main.this.startActivity(intent);
      }
   }

   public class RotationListener implements Animation.AnimationListener {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
         // Throws NullPointerException if the compass view was never found; the start and repeat
         // callbacks do nothing.
         Objects.requireNonNull(SatelliteFinder_Main.this.compassView);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
   }
}
