/*
 * Collects position, satellite status and compass heading, and publishes them into static fields
 * of SignalView for the on-screen fragments to read. Location reaches onLocationChanged from
 * LocationManager providers, which onResume registers and onPause removes, and optionally from a
 * client that onCreate builds with a LocationRequest. onLocationChanged updates the coordinates,
 * the averaged accuracy and the magnetic declination, and starts a stepwise speed animation on the
 * shared handler. Accelerometer and magnetometer events feed a 10-sample circular average whose
 * azimuth becomes SignalView.heading and trueHeading. Coordinates, country, locality and map type
 * are kept in the default shared preferences, and an hourly handler task asks a geocode service
 * for the country and locality.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import c.l.a.k;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationRequest;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import app.listeners.GpsAdListener;
import app.listeners.GpsDialogDismissListener;
import app.listeners.DialogDismissListener;
import app.listeners.GpsSettingsClickListener;
import app.listeners.GpsSettingsOpenListener;
import app.listeners.GpsBannerListener;
import app.map.listener.Listener;
import app.signal.view.SatelliteInfo;
import app.signal.view.SignalView;
import app.map.fragment.MainFragment;
import app.map.fragment.MapFragment;
import app.map.fragment.SpeedFragment;
import app.map.fragment.SunMoonFragment;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.service.GeocodeAddressIntentService;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.service.interfaceandclass.ReceiverConnection;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.settings.SettingsActivity;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import d.e.b.a.c.l;
import d.e.b.a.f.e.h0;
import d.e.b.a.f.e.l0;

import java.lang.reflect.Array;
import java.util.Date;
import java.util.Objects;

/**
 * The activity itself implements the preference, location, sensor and client callback interfaces,
 * so it passes this as the listener in every registration. onResume also stores it in
 * ReceiverConnection.listener.
 */
public class GpsStatus extends c.b.c.e_2 implements SharedPreferences.OnSharedPreferenceChangeListener, LocationListener, d.e.b.a.g.d_2, SensorEventListener, Listener, d.e.b.a.c.n.d_2.b_2, d.e.b.a.c.n.d_2.c_2 {
    /**
     * Degree offsets indexed by Display.getRotation(), which returns 0 to 3. updateHeading adds
     * the matching entry to trueHeading.
     */
    public static final Integer[] displayRotations;
    /**
     * Static, so its value outlives any one activity instance. It starts true in the static block,
     * and onCreate shows the GPS-disabled dialog only while it is true.
     */
    public static boolean gpsAlertEnabled;
    /**
     * Set from PackageManager features on every onCreate. onPause, onResume and the context menu
     * skip compass, provider or listener work when the matching flag is false.
     */
    public static boolean hasCompass;
    public static boolean hasLocationFeature;
    public static boolean hasNetworkFeature;
    /**
     * Static toggle that switchFragment(3) reads to choose between the map and the main fragment.
     * restoreFragment clears it before reopening a saved map so that the toggle lands on the map.
     */
    public static boolean mapShown;
    /**
     * Map type index that typMap cycles from 1 to 4. It is loaded from and saved under the key
     * onmaptype.
     */
    public static int mapType;
    public Sensor accelerometer;
    /**
     * Hold the latest raw value arrays from each sensor. onSensorChanged computes an orientation
     * only once both arrays have been received at least once.
     */
    public float[] accelerometerValues;
    public AddressResultReceiver addressReceiver;
    public boolean sunMoonFragmentShown;
    public boolean animating;
    public FrameLayout bannerContainer;
    /**
     * Magnetic declination in degrees at the last known position. It stays 0 until the first
     * onLocationChanged, and it is added into trueHeading.
     */
    public float declination;
    public MainFragment mainFragment;
    /**
     * switchFragment writes it on every swap and onPause saves it. It starts at 1.
     */
    public int fragmentMode;
    /**
     * A Handler created in the constructor, bound to the looper of the constructing thread. It
     * carries both the speed animation and the hourly geocode task, and onDestroy clears both.
     */
    public final Handler handler;
    /**
     * Each runnable is a single instance created in the constructor and reposted by itself.
     * Removing callbacks on the handler therefore stops the chain.
     */
    public Runnable speedStepRunnable;
    public GnssStatus.Callback gnssCallback;
    public android.location.GpsStatus.Listener legacyGpsListener;
    public Runnable localityRunnable;
    public Sensor magnetometer;
    public float[] magneticValues;
    public RelativeLayout mainLayout;
    public MapFragment mapFragment;
    public boolean errorShown;
    public LocationManager locationManager;
    public d.e.b.a.c.n.d_2 googleApiClient;
    public LocationRequest locationRequest;
    /**
     * Time of the last location update in epoch milliseconds, taken from Location.getTime(). The
     * status listeners count satellites as present only while this is under 10 s old.
     */
    public long lastFixTime;
    public SensorManager sensorManager;
    /**
     * Both counts are reset to zero and recounted on every satellite status event, then copied to
     * SignalView.
     */
    public int satelliteCount;
    public int usedSatelliteCount;
    /**
     * onResume caches these from preferences, and onWindowFocusChanged reapplies them without
     * reading preferences again.
     */
    public boolean hideStatusBar = false;
    public boolean keepScreenOn = false;
    public boolean initialFragmentShown = false;
    public AdView adView;
    public SpeedFragment speedFragment;
    public boolean speedFragmentShown;
    /**
     * Milliseconds between speed animation steps, computed as 1001 divided by the starting gap.
     */
    public int stepDelay;
    /**
     * shownSpeed minus speedKmh. A negative value means the displayed speed has to rise.
     */
    public int speedDelta;
    public int speedKmh;
    /**
     * Next slot of sampleRing to overwrite, from 0 to 9.
     */
    public int ringIndex;
    /**
     * Number of stored samples, capped at 10. Once it reaches 10, each new sample evicts the
     * oldest.
     */
    public int sampleCount;
    /**
     * Indexed as [slot 0..9][azimuth, pitch, roll][cos, sin]. It is allocated only when a compass
     * exists.
     */
    public float[][][] sampleRing;
    /**
     * Running sums of the cos and sin values over the ring, one pair per angle. updateHeading
     * keeps them equal to the sum of the stored slots.
     */
    public float[][] vectorSums;
    public View shapeView;

    /**
     * Sets only field defaults. onCreate does all sensor, location and preference setup and relies
     * on the handler and runnables created here.
     */
    public GpsStatus() {
        this.speedDelta = 0;
        this.speedFragmentShown = false;
        this.sunMoonFragmentShown = false;
        this.fragmentMode = 1;
        this.handler = new Handler();
        this.localityRunnable = new PeriodicGeocodeRunnable();
        this.lastFixTime = 0L;
        this.speedKmh = 0;
        this.speedStepRunnable = new HeadingStepRunnable();
        this.animating = false;
        this.errorShown = false;
    }

    /**
     * The mode comes from the value onPause saved: 1 main, 2 speed, 3 sun/moon, 4 map. Each branch
     * also resets or sets the toggle flags that switchFragment reads.
     */
    public final void restoreFragment() {
        // Reads SettingsActivity.preferences, so it can run only after onCreate has assigned that
        // field.
        this.fragmentMode = SettingsActivity.preferences.getInt("MainFragment", 1);
        // Any stored value other than 1 to 4 matches no branch and leaves the fragment container
        // unchanged.
        if (this.fragmentMode == 1) {
            this.mainFragment = new MainFragment();
            k fragmentManager = this.p();
            Objects.requireNonNull(fragmentManager);
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
            fragmentTransaction.d(R.id.id_Fragment, this.mainFragment);
            fragmentTransaction.f();
            this.speedFragmentShown = false;
            this.sunMoonFragmentShown = false;
        } else if (this.fragmentMode == 2) {
            this.speedFragment = new SpeedFragment();
            k fragmentManager = this.p();
            Objects.requireNonNull(fragmentManager);
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
            fragmentTransaction.d(R.id.id_Fragment, this.speedFragment);
            fragmentTransaction.f();
            this.speedFragmentShown = true;
        } else if (this.fragmentMode == 3) {
            SunMoonFragment fragment = new SunMoonFragment();
            k fragmentManager = this.p();
            Objects.requireNonNull(fragmentManager);
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
            fragmentTransaction.d(R.id.id_Fragment, fragment);
            fragmentTransaction.f();
            this.sunMoonFragmentShown = true;
        } else if (this.fragmentMode == 4) {
            // switchFragment(3) opens the map only when mapShown is false, so the flag is cleared
            // first. switchFragment then sets it back to true and sets fragmentMode to 4.
            GpsStatus.mapShown = false;
            this.switchFragment(3);
        }
    }

    static {
        // mapType starts at 1, the same default onCreate uses when onmaptype has never been saved.
        GpsStatus.mapType = 1;
        GpsStatus.gpsAlertEnabled = true;
        displayRotations = new Integer[]{0, 90, 180, 270};
    }

    /**
     * The View argument is not read; this only opens the A-GPS information dialog.
     */
    public void AGPS(final View view) {
        this.showAgpsDialog();
    }

    /**
     * Each type toggles between the main fragment and one other screen: 1 speed, 2 sun/moon, 3
     * map. Each type checks only its own flag. For example, with the speed screen showing, type 2
     * sees sunMoonFragmentShown false and opens sun/moon while speedFragmentShown stays true. A
     * later type 1 then returns to the main fragment. Every swap builds a new fragment instance
     * and records the resulting mode in fragmentMode.
     */
    public void switchFragment(final int type) {
        if (type == 1) {
            if (this.speedFragmentShown) {
                this.mainFragment = new MainFragment();
                k fragmentManager = this.p();
                Objects.requireNonNull(fragmentManager);
                c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
                fragmentTransaction.d(R.id.id_Fragment, this.mainFragment);
                fragmentTransaction.f();
                this.speedFragmentShown = false;
                this.fragmentMode = 1;
            } else {
                this.speedFragment = new SpeedFragment();
                k fragmentManager = this.p();
                Objects.requireNonNull(fragmentManager);
                c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
                fragmentTransaction.d(R.id.id_Fragment, this.speedFragment);
                fragmentTransaction.f();
                this.speedFragmentShown = true;
                this.fragmentMode = 2;
            }
        } else if (type == 2) {
            if (this.sunMoonFragmentShown) {
                this.mainFragment = new MainFragment();
                k fragmentManager = this.p();
                Objects.requireNonNull(fragmentManager);
                c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
                fragmentTransaction.d(R.id.id_Fragment, this.mainFragment);
                fragmentTransaction.f();
                this.sunMoonFragmentShown = false;
                this.fragmentMode = 1;
            } else {
                SunMoonFragment fragment = new SunMoonFragment();
                k fragmentManager = this.p();
                Objects.requireNonNull(fragmentManager);
                c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
                fragmentTransaction.d(R.id.id_Fragment, fragment);
                fragmentTransaction.f();
                this.sunMoonFragmentShown = true;
                this.fragmentMode = 3;
            }
        } else if (type == 3) {
            // mapShown is static, so it reflects the last map toggle made by any instance of this
            // activity.
            if (GpsStatus.mapShown) {
                this.mainFragment = new MainFragment();
                k fragmentManager = this.p();
                Objects.requireNonNull(fragmentManager);
                c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
                fragmentTransaction.d(R.id.id_Fragment, this.mainFragment);
                fragmentTransaction.f();
                GpsStatus.mapShown = false;
                this.fragmentMode = 1;
            } else {
                this.mapFragment = new MapFragment();
                k fragmentManager = this.p();
                Objects.requireNonNull(fragmentManager);
                c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fragmentManager);
                fragmentTransaction.d(R.id.id_Fragment, this.mapFragment);
                fragmentTransaction.f();
                GpsStatus.mapShown = true;
                this.fragmentMode = 4;
            }
        }
    }

    /**
     * Builds an information dialog whose title, text and icon come from resources. The listener on
     * the yes button has an empty body.
     */
    @SuppressLint({"ResourceType"})
    public final void showAgpsDialog() {
        final c.b.c.d_2.a_2 builder = new c.b.c.d_2.a_2(this);
        String title = this.getString(R.string.title_AGPS_Xtra);
        builder.a.e = title;
        builder.b(R.string.text_AGPS_Xtra);
        builder.a.c = R.drawable.agps1;
        builder.d(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, final int which) {
            }
        });
        builder.a().show();
    }

    /**
     * Runs only with fine or coarse location granted; 0 is the value of
     * PackageManager.PERMISSION_GRANTED. googleApiClient is used without a null check, so this
     * must not run when onCreate skipped building the client. onResume checks for null before
     * calling it.
     */
    public void requestLocationUpdates() {
        if (c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || c.i.c.a_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            d.e.b.a.g.a_2 locationApi = d.e.b.a.g.e_2.b;
            d.e.b.a.c.n.d_2 client = googleApiClient;
            LocationRequest request = locationRequest;
            Objects.requireNonNull((l0) locationApi);
            l.l(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            client.g(new h0(client, request, this));
        }
    }

    /**
     * Sends the SignalView coordinates and addressReceiver to GeocodeAddressIntentService. The
     * answer comes back through AddressResultReceiver.onReceiveResult. With no location update and
     * nothing stored, the coordinates sent are the 0,0 defaults loaded in onCreate.
     */
    public void startGeocodeService() {
        final Intent intent = new Intent(this, GeocodeAddressIntentService.class);
        intent.putExtra("com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.RECEIVER", this.addressReceiver);
        intent.putExtra("com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.FETCH_TYPE_EXTRA", 2);
        intent.putExtra("com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.LOCATION_LATITUDE_DATA_EXTRA", SignalView.latitude);
        intent.putExtra("com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.LOCATION_LONGITUDE_DATA_EXTRA", SignalView.longitude);
        this.startService(intent);
    }

    /**
     * Takes the client's location only while SignalView.lastLocation is still null, so it does not
     * overwrite a location already set by onLocationChanged. It then calls requestLocationUpdates,
     * which repeats the permission check.
     */
    @Override
    public void G0(final Bundle bundle) {
        if (c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || c.i.c.a_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            final Location location = ((l0) d.e.b.a.g.e_2.b).a(googleApiClient);
            if (SignalView.lastLocation == null) {
                SignalView.lastLocation = location;
            }
        }
        this.requestLocationUpdates();
    }

    /**
     * Makes the same client call as onStart; the int argument is ignored.
     */
    @Override
    public void a0(final int n) {
        googleApiClient.d();
    }

    /**
     * Exceptions from the swap are swallowed. Because switchFragment sets its flags after the
     * transaction calls, a throw there leaves the flags unchanged.
     */
    public void chonge(final View view) {
        try {
            this.switchFragment(1);
        } catch (Exception ex) {}
    }

    /**
     * Same as chonge, for the sun/moon toggle, with the same swallowing of exceptions.
     */
    public void chonge1(final View view) {
        try {
            switchFragment(2);
        } catch (Exception ex) {}
    }

    /**
     * Only defers to the superclass. The close item of the context menu also routes here.
     */
    @SuppressLint({"ResourceType"})
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles items from the menu inflated in onCreateContextMenu. It returns true for every item,
     * including unmatched ones, so the selection is always consumed.
     */
    @SuppressLint({"ResourceType"})
    @Override
    public boolean onContextItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.viewInMap) {
            // The check is on lastLocation, but the map query is built from SignalView.latitude
            // and longitude, which onLocationChanged sets together with it.
            if (SignalView.lastLocation != null) {
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Doubles are appended in Java's default format, so a latitude of 48.5 and a
                // longitude of 2.25 give a query of 48.5,2.25.
                intent.setData(Uri.parse(new StringBuilder().append("http://maps.google.com/maps?q=loc:").append(SignalView.latitude).append(",").append(SignalView.longitude).toString()));
                this.startActivity(intent);
            } else {
                final c.b.c.d_2.a_2 builder = new c.b.c.d_2.a_2(this);
                builder.b(R.string.text_nogps);
                builder.a().show();
            }
        } else if (itemId == R.id.nav_AGPS) {
            this.showAgpsDialog();
        } else if (itemId == R.id.nav_compass) {
            // Without a compass, the yes button writes AttentionNotCompass=false. That is the same
            // key that stops onCreate from showing its compass warning on later launches.
            if (!hasCompass) {
                final c.b.c.d_2.a_2 builder = new c.b.c.d_2.a_2(this);
                final String title = getString(R.string.title_Attention);
                builder.a.e = title;
                builder.b(R.string.text_Attention);
                builder.a.c = R.drawable.warning;
                builder.d(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                        final SharedPreferences.Editor edit = SettingsActivity.preferences.edit();
                        edit.putBoolean("AttentionNotCompass", false);
                        edit.commit();
                    }
                });
                builder.a().show();
            } else {
                final c.b.c.d_2.a_2 builder2 = new c.b.c.d_2.a_2(this);
                final String title2 = getString(R.string.title_Compass);
                builder2.a.e = title2;
                builder2.b(R.string.text_Compass);
                builder2.a.c = R.drawable.compass;
                builder2.d(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialogInterface, final int which) {
                    }
                });
                builder2.a().show();
            }
        } else if (itemId == R.id.close) {
            this.onBackPressed();
        }
        return true;
    }

    /**
     * Sets up preferences, the banner ad, feature flags, warning dialogs, stored values, the
     * location client and compass buffers, in that order. It then schedules the first geocode and
     * shows the saved fragment. Preferences must be assigned first because almost every later step
     * reads them.
     */
    @SuppressLint({"WrongConstant", "ResourceType"})
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        if (SettingsActivity.preferences == null) {
            SettingsActivity.preferences = this.getSharedPreferences("settingsFile", MODE_PRIVATE);
        }
        // From here on, every read and write in this class goes to the default shared preferences.
        // onDestroy unregisters the change listener added next.
        SettingsActivity.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SettingsActivity.preferences.registerOnSharedPreferenceChangeListener(this);
        this.setContentView(R.layout.activity_mainstatus);
        this.bannerContainer = this.findViewById(R.id.banner_container);
        c.i.b.b_2.I(this, new GpsAdListener(this));
        (this.adView = new AdView(this)).setAdUnitId(this.getString(R.string.banner_home_footer));
        this.bannerContainer.addView(this.adView);
        final d.e.b.a.a.e_2.a_2 adRequestBuilder = new d.e.b.a.a.e_2.a_2();
        final d.e.b.a.a.e_2 adRequest = new d.e.b.a.a.e_2(adRequestBuilder);
        final Display defaultDisplay = getWindowManager().getDefaultDisplay();
        final DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // The ad width is the screen width in dp, widthPixels divided by density. For example,
        // 1080 px at density 3.0 gives 360.
        this.adView.setAdSize(d.e.b.a.a.f.a(this, (int) (metrics.widthPixels / metrics.density)));
        this.adView.b(adRequest);
        this.adView.setAdListener(new GpsBannerListener(this));
        this.mainLayout = this.findViewById(R.id.mainlinearLayout);
        // These feature flags decide which dialogs appear here and which listeners onResume later
        // registers.
        final PackageManager packageManager = this.getPackageManager();
        hasLocationFeature = packageManager.hasSystemFeature("android.hardware.location");
        hasNetworkFeature = packageManager.hasSystemFeature("android.hardware.location.network");
        hasCompass = packageManager.hasSystemFeature("android.hardware.sensor.compass");
        this.locationManager = (LocationManager) this.getSystemService(LOCATION_SERVICE);
        if (hasLocationFeature) {
            // Requests fine location with request code 101, which onRequestPermissionsResult
            // matches. The permission request is asynchronous, so the GPS dialog below can still
            // appear at the same time.
            if (c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                this.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 101);
            }
            if (!this.locationManager.isProviderEnabled("gps") && GpsStatus.gpsAlertEnabled) {
                final c.b.c.d_2.a_2 builder = new c.b.c.d_2.a_2(this);
                final String string = getString(R.string.messageNoGps);
                final AlertController.b_2 params = builder.a;
                params.g = string;
                params.l = false;
                builder.c(android.R.string.no, new GpsDialogDismissListener(this));
                builder.d(android.R.string.yes, new GpsSettingsClickListener(this));
                builder.a().show();
            }
        } else {
            // Devices without location hardware get a different message, with their own no and yes
            // listeners.
            final c.b.c.d_2.a_2 builder2 = new c.b.c.d_2.a_2(this);
            final String string2 = getString(R.string.messageNoLOCATIONGps);
            final AlertController.b_2 params2 = builder2.a;
            params2.g = string2;
            params2.l = false;
            builder2.c(android.R.string.no, new DialogDismissListener(this));
            builder2.d(android.R.string.yes, new GpsSettingsOpenListener(this));
            builder2.a().show();
        }
        // Stored keys are read back into the SignalView fields of the same names. Missing
        // coordinates default to 0.
        SignalView.latitude = SettingsActivity.preferences.getFloat("latitude", 0.0f);
        SignalView.longitude = SettingsActivity.preferences.getFloat("longitude", 0.0f);
        SignalView.altitude = SettingsActivity.preferences.getFloat("altitude", 0.0f);
        GpsStatus.mapType = SettingsActivity.preferences.getInt("onmaptype", 1);
        // LAST_UPDATECountry reads as -1 when it was never saved.
        SignalView.lastFixTime = SettingsActivity.preferences.getLong("LAST_UPDATECountry", -1L);
        SignalView.countryName = SettingsActivity.preferences.getString("CountryName", "");
        // When no country is stored, the name comes from the first configured locale, and
        // lastFixTime is set to now. API 24 and later read the locale list, older versions the
        // single locale field. An exception leaves the empty name.
        if (SignalView.countryName.isEmpty()) {
            try {
                if (Build.VERSION.SDK_INT >= 24) {
                    SignalView.countryName = this.getResources().getConfiguration().getLocales().get(0).getDisplayCountry();
                } else {
                    SignalView.countryName = this.getResources().getConfiguration().locale.getDisplayCountry();
                }
                SignalView.lastFixTime = System.currentTimeMillis();
            } catch (Exception ex) {}
        }
        SignalView.locality = SettingsActivity.preferences.getString("Locality", "");
        // Writes the loaded or locale-derived values straight back, so the keys exist after the
        // first launch. Doubles are narrowed to float, which keeps about 7 significant digits.
        // commit() writes synchronously.
        final SharedPreferences.Editor edit = SettingsActivity.preferences.edit();
        edit.putString("CountryName", SignalView.countryName);
        edit.putString("Locality", SignalView.locality);
        edit.putFloat("latitude", (float) SignalView.latitude);
        edit.putFloat("longitude", (float) SignalView.longitude);
        edit.putFloat("altitude", (float) SignalView.altitude);
        edit.putLong("LAST_UPDATECountry", SignalView.lastFixTime);
        edit.commit();
        // The color is ARGB with alpha 0x1F, which is 31 of 255, or about 12% opaque.
        this.mainLayout.setBackgroundColor(Color.parseColor("#1FEEEAEA"));
        ViewNet.frameColor = Color.parseColor("#1f000000");
        // One receiver per activity. startGeocodeService passes this same object with every
        // request.
        this.addressReceiver = new AddressResultReceiver(null);
        final d.e.b.a.c.e_2 apiAvailability = d.e.b.a.c.e_2.d_4;
        // A result of 0 marks the services as usable. Any other result may show an error dialog
        // with request code 1000, and then no client or LocationRequest is built. Both fields stay
        // null, which onStart, onResume and onStop check for.
        final int availabilityResult = apiAvailability.d(this, d.e.b.a.c.f.a);
        boolean servicesAvailable;
        if (availabilityResult == 0) {
            servicesAvailable = true;
        } else {
            if (apiAvailability.f(availabilityResult)) {
                apiAvailability.e(this, availabilityResult, 1000).show();
            }
            servicesAvailable = false;
        }
        // The client is registered with this activity for both connection callback interfaces
        // before it is built.
        if (servicesAvailable) {
            synchronized (this) {
                final d.e.b.a.c.n.d_2.a_2 clientBuilder = new d.e.b.a.c.n.d_2.a_2(this);
                clientBuilder.b(this);
                clientBuilder.c(this);
                clientBuilder.a(d.e.b.a.g.e_2.a);
                googleApiClient = clientBuilder.d();
            }
            (locationRequest = new LocationRequest()).c(1000);
            final LocationRequest request = locationRequest;
            final long fastestInterval = 500;
            // The 500 and 10 values are checked before they are stored on the request. A negative
            // displacement would throw IllegalArgumentException.
            Objects.requireNonNull(request);
            LocationRequest.e(fastestInterval);
            request.d_4 = true;
            request.c = fastestInterval;
            locationRequest.d(100);
            final LocationRequest request2 = locationRequest;
            final float displacement = 10;
            Objects.requireNonNull(request2);
            if (displacement < 0.0f) {
                throw new IllegalArgumentException("invalid displacement: 10.0");
            }
            request2.g = displacement;
        }
        // Array.newInstance already returns zeroed arrays, and the explicit stores keep the sums
        // at 0 as updateHeading expects. The sensors are only looked up here; onResume registers
        // them.
        if (hasCompass) {
            this.sampleCount = 0;
            this.ringIndex = 0;
            this.sampleRing = (float[][][]) Array.newInstance(Float.TYPE, 10, 3, 2);
            this.vectorSums = (float[][]) Array.newInstance(Float.TYPE, 3, 2);
            final float[][] vectorSums = this.vectorSums;
            vectorSums[0][0] = 0.0f;
            vectorSums[0][1] = 0.0f;
            vectorSums[1][0] = 0.0f;
            vectorSums[1][1] = 0.0f;
            vectorSums[2][0] = 0.0f;
            vectorSums[2][1] = 0.0f;
            this.sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
            this.magnetometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } else if (SettingsActivity.preferences.getBoolean("AttentionNotCompass", true)) {
            // This warning reappears on every launch until its button stores
            // AttentionNotCompass=false.
            final c.b.c.d_2.a_2 builder3 = new c.b.c.d_2.a_2(this);
            final String title = this.getString(R.string.title_Attention);
            builder3.a.e = title;
            builder3.b(R.string.text_Attention);
            builder3.a.c = R.drawable.warning;
            builder3.d(android.R.string.yes, new AttentionDismissListener());
            builder3.a().show();
        }
        // The first geocode request runs 10 s after creation; after that, the runnable reschedules
        // itself hourly.
        this.handler.postDelayed(this.localityRunnable, 10000L);
        // The saved fragment is shown at once, and onLocationChanged rebuilds it once on the first
        // location update.
        this.restoreFragment();
        this.shapeView = this.findViewById(R.id.shape);
    }

    @Override
    public void onCreateContextMenu(final ContextMenu contextMenu, final View view, final ContextMenu.ContextMenuInfo contextMenuInfo) {
        this.getMenuInflater().inflate(R.menu.menu, contextMenu);
    }

    /**
     * Saves the same keys that onCreate writes, plus onmaptype, before detaching the preference
     * listener.
     */
    @Override
    public void onDestroy() {
        final SharedPreferences.Editor edit = SettingsActivity.preferences.edit();
        edit.putString("CountryName", SignalView.countryName);
        edit.putString("Locality", SignalView.locality);
        edit.putFloat("latitude", (float) SignalView.latitude);
        edit.putFloat("longitude", (float) SignalView.longitude);
        edit.putFloat("altitude", (float) SignalView.altitude);
        edit.putLong("LAST_UPDATECountry", SignalView.lastFixTime);
        edit.putInt("onmaptype", GpsStatus.mapType);
        edit.commit();
        SettingsActivity.preferences.unregisterOnSharedPreferenceChangeListener(this);
        // Removes every pending handler task, which stops both the hourly geocode and any running
        // speed animation.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Each update overwrites the shared SignalView position. The other fields it touches are each
     * skipped when the Location lacks that value.
     */
    @Override
    public void onLocationChanged(final Location lastLocation) {
        SignalView.lastLocation = lastLocation;
        SignalView.latitude = lastLocation.getLatitude();
        SignalView.longitude = lastLocation.getLongitude();
        // Altitude keeps its previous value when the update has none.
        if (lastLocation.hasAltitude()) {
            SignalView.altitude = lastLocation.getAltitude();
        }
        if (lastLocation.hasBearing()) {
            final float bearing = lastLocation.getBearing();
            final String countryName = SignalView.countryName;
        }
        if (lastLocation.hasSpeed()) {
            // Converts m/s to km/h by multiplying by 3.6 and truncates, so 10 m/s gives 36. If no
            // animation is running, the gap sets the pace. For example, shown 50 and new 36 give
            // speedDelta 14 and stepDelay 1001/14 = 71 ms, about one second in all. The first step
            // runs after 15 ms.
            this.speedKmh = (int) (lastLocation.getSpeed() * 3.6f);
            // While an animation runs, only speedKmh changes here. The running chain recomputes
            // speedDelta after each step and so follows the new target.
            if (!this.animating) {
                this.speedDelta = SignalView.shownSpeed - this.speedKmh;
                if (this.speedDelta != 0) {
                    this.stepDelay = 1001 / Math.abs(this.speedDelta);
                    this.handler.postDelayed(this.speedStepRunnable, (long) 15);
                    this.animating = true;
                }
            }
        }
        this.lastFixTime = lastLocation.getTime();
        // Accuracy is a moving average of the last 10 values, capped by dropping index 0 after
        // each add. For example, the values 4, 6 and 8 give 6.
        if (lastLocation.hasAccuracy()) {
            final float accuracy = lastLocation.getAccuracy();
            SignalView.history.add(accuracy);
            if (SignalView.history.size() > 10) {
                SignalView.history.remove(0);
            }
            float sum = 0.0f;
            for (final Float value : SignalView.history) {
                sum += value;
            }
            SignalView.accuracy = sum / SignalView.history.size();
        }
        // GeomagneticField takes altitude in metres and time in epoch milliseconds.
        this.declination = new GeomagneticField((float) SignalView.latitude, (float) SignalView.longitude, (float) SignalView.altitude, new Date().getTime()).getDeclination();
        // Rebuilds the saved fragment once per activity instance, on the first location update
        // after creation.
        if (!this.initialFragmentShown) {
            this.restoreFragment();
            this.initialFragmentShown = true;
        }
    }

    public void onMap(final View view) {
        this.switchFragment(3);
    }

    @Override
    public void q0(final d.e.b.a.c.b_2 result) {}

    @Override
    public void onAccuracyChanged(final Sensor sensor, final int n) {}

    /**
     * Undoes what onResume registered, under the same permission and feature conditions, then
     * saves fragmentMode so restoreFragment can reopen that screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || c.i.c.a_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            this.locationManager.removeUpdates(this);
            if (GpsStatus.hasLocationFeature) {
                // API 24 and later unregister the GNSS callback. Older versions remove the legacy
                // listener only when one was created.
                if (Build.VERSION.SDK_INT >= 24) {
                    this.locationManager.unregisterGnssStatusCallback(this.gnssCallback);
                } else if (this.locationManager != null && this.legacyGpsListener != null) {
                    this.locationManager.removeGpsStatusListener(this.legacyGpsListener);
                }
            }
        }
        if (GpsStatus.hasCompass) {
            this.sensorManager.unregisterListener(this);
        }
        final SharedPreferences.Editor edit = SettingsActivity.preferences.edit();
        edit.putInt("MainFragment", this.fragmentMode);
        edit.commit();
    }

    /**
     * Handles only request code 101 from onCreate. An empty grantResults array throws
     * ArrayIndexOutOfBoundsException, which the catch swallows.
     */
    @SuppressLint({"WrongConstant"})
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 101) {
            return;
        }
        try {
            // On a grant, onRestart() is called directly instead of waiting for the next lifecycle
            // pass.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.onRestart();
            } else {
                Toast.makeText(this.getApplicationContext(), "This app requires location permission to be granted", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {}
    }

    /**
     * Runs on every return to the foreground. It rereads display preferences, registers sensors
     * and providers, and points ReceiverConnection.listener at this activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Client updates are requested only when a client exists and k() returns true.
        if (this.googleApiClient != null && this.googleApiClient.k()) {
            this.requestLocationUpdates();
        }
        Objects.requireNonNull(QiblaDirection.getInstance());
        ReceiverConnection.listener = this;
        // Display options are reread on every resume, so changes made in settings apply on return.
        this.hideStatusBar = SettingsActivity.preferences.getBoolean("HIDE_STATUS_BAR", false);
        if (this.hideStatusBar) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        if (this.keepScreenOn = SettingsActivity.preferences.getBoolean("KEEP_SCREEN_ON", false)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (GpsStatus.hasCompass) {
            this.sensorManager.registerListener(this, this.magnetometer, SensorManager.SENSOR_DELAY_GAME);
            this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_GAME);
        }
        // With location hardware, the network provider is asked for updates every 1000 ms or 10 m
        // when it is enabled. GPS is then asked with 0 ms and 0 m, so every update is delivered,
        // and the satellite listeners are added. Each provider has its own try, so a failure in
        // one does not stop the other.
        if (GpsStatus.hasLocationFeature) {
            if (c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || c.i.c.a_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                if (GpsStatus.hasNetworkFeature) {
                    try {
                        if (this.locationManager.isProviderEnabled("network")) {
                            this.locationManager.requestLocationUpdates("network", 1000L, 10.0f, this);
                        }
                    } catch (Exception ex) {}
                }
                try {
                    this.locationManager.requestLocationUpdates("gps", 0L, 0.0f, this);
                    this.registerGpsListeners();
                } catch (Exception ex2) {}
            }
        } else if (GpsStatus.hasNetworkFeature && (c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || c.i.c.a_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == 0)) {
            // Without location hardware, only network updates are requested.
            try {
                if (this.locationManager.isProviderEnabled("network")) {
                    this.locationManager.requestLocationUpdates("network", 1000L, 10.0f, this);
                }
            } catch (Exception ex3) {}
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Each event replaces one of the two arrays, and the orientation is recomputed from the latest
     * of both.
     */
    @Override
    public void onSensorChanged(final SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            this.accelerometerValues = sensorEvent.values;
        }
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.magneticValues = sensorEvent.values;
        }
        if (this.accelerometerValues != null) {
            if (this.magneticValues != null) {
                final float[] values = new float[9];
                // getRotationMatrix returns false when the inputs cannot produce a matrix, and
                // then no heading is produced. getOrientation fills azimuth, pitch and roll in
                // radians, which updateHeading takes as they are.
                if (SensorManager.getRotationMatrix(values, new float[9], this.accelerometerValues, this.magneticValues)) {
                    final float[] values2 = new float[3];
                    SensorManager.getOrientation(values, values2);
                    this.updateHeading(values2[0], values2[1], values2[2]);
                }
            }
        }
    }

    /**
     * Reacts only to the two language keys, compared case-insensitively. The numbers-locale
     * preference is enabled for right-to-left layouts and disabled otherwise. Nothing happens
     * while that preference object is null.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if (key.equalsIgnoreCase("app_language") || key.equalsIgnoreCase("Numbers_locale")) {
            if (SettingsActivity.GeneralPreferenceFragment.numbersLocalePref == null) {
                return;
            }
            if (ViewNet.rightToLeft) {
                SettingsActivity.GeneralPreferenceFragment.numbersLocalePref.setEnabled(true);
            } else {
                SettingsActivity.GeneralPreferenceFragment.numbersLocalePref.setEnabled(false);
            }
        }
    }

    /**
     * Runs before onResume, so the client call here comes before the k() check in onResume.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (this.googleApiClient != null) {
            this.googleApiClient.d();
        }
        ReceiverConnection.isConnected();
    }

    @Override
    public void onStatusChanged(final String s, final int n, final Bundle bundle) {}

    /**
     * Calls e() on the client only when one exists and k() returns true.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (this.googleApiClient != null && this.googleApiClient.k()) {
            this.googleApiClient.e();
        }
    }

    /**
     * Reapplies the fullscreen and keep-screen-on choices from the fields onResume cached.
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (this.hideStatusBar) {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
        if (this.keepScreenOn) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onProviderDisabled(final String s) {}

    @Override
    public void onProviderEnabled(final String s) {}

    /**
     * Registers the clicked view for a context menu and opens the menu. onCreateContextMenu
     * inflates the items, and onContextItemSelected handles the choice.
     */
    public void setting(final View view) {
        registerForContextMenu(view);
        openContextMenu(view);
        view.showContextMenu();
    }

    /**
     * Increments mapType first and then wraps it, so 4 becomes 5 and resets to 1, giving the cycle
     * 1, 2, 3, 4, 1. A MapFragment is created if none exists before the static
     * MapFragment.setMapType() runs.
     */
    public void typMap(final View view) {
        ++GpsStatus.mapType;
        if (this.mapFragment == null) {
            this.mapFragment = new MapFragment();
        }
        if (GpsStatus.mapType > 4) {
            GpsStatus.mapType = 1;
        }
        MapFragment.setMapType();
        final int mapType = GpsStatus.mapType;
        // The toast labels the new value. A 0 can appear only if the stored value was -1 before
        // the increment.
        if (mapType != 0) {
            if (mapType != 1) {
                if (mapType != 2) {
                    if (mapType != 3) {
                        if (mapType == 4) {
                            Toast.makeText(this, "HYBRID", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "TERRAIN", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this, "SATELLITE", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, "NORMAL", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "NONE", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Geocodes on demand, but only when ReceiverConnection.isConnected() returns true. The hourly
     * task calls startGeocodeService without this check.
     */
    public void updateLocality(final View view) {
        if (ReceiverConnection.isConnected()) {
            this.startGeocodeService();
        }
    }

    /**
     * Creates a new listener object on each call and stores it in the field that onPause later
     * removes. It is registered only with fine location, so coarse-only access gets location
     * updates but no satellite list.
     */
    public final void registerGpsListeners() {
        if (Build.VERSION.SDK_INT >= 24) {
            this.gnssCallback = new GnssStatusCallback();
            if (c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                this.locationManager.registerGnssStatusCallback(this.gnssCallback);
            }
        } else {
            this.legacyGpsListener = new LegacyGpsStatusListener();
            if (c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                this.locationManager.addGpsStatusListener(this.legacyGpsListener);
            }
        }
    }

    /**
     * Smooths the orientation angles over the last 10 samples by averaging their
     * unit vectors (cos, sin) in a ring buffer, then publishes the heading.
     */
    public final void updateHeading(final double azimuth, final double pitch, final double roll) {
        if (this.sampleCount == 10) {
            // ring is full: drop the oldest sample from the running sums
            this.vectorSums[0][0] -= this.sampleRing[this.ringIndex][0][0];
            this.vectorSums[0][1] -= this.sampleRing[this.ringIndex][0][1];
            this.vectorSums[1][0] -= this.sampleRing[this.ringIndex][1][0];
            this.vectorSums[1][1] -= this.sampleRing[this.ringIndex][1][1];
            this.vectorSums[2][0] -= this.sampleRing[this.ringIndex][2][0];
            this.vectorSums[2][1] -= this.sampleRing[this.ringIndex][2][1];
        } else {
            ++this.sampleCount;
        }
        // Each angle in radians becomes a unit vector, so the average does not break at the wrap.
        // For example, 179° and -179° average to 180°, not 0°.
        this.sampleRing[this.ringIndex][0][0] = (float) Math.cos(azimuth);
        this.sampleRing[this.ringIndex][0][1] = (float) Math.sin(azimuth);
        this.sampleRing[this.ringIndex][1][0] = (float) Math.cos(pitch);
        this.sampleRing[this.ringIndex][1][1] = (float) Math.sin(pitch);
        this.sampleRing[this.ringIndex][2][0] = (float) Math.cos(roll);
        this.sampleRing[this.ringIndex][2][1] = (float) Math.sin(roll);
        this.vectorSums[0][0] += this.sampleRing[this.ringIndex][0][0];
        this.vectorSums[0][1] += this.sampleRing[this.ringIndex][0][1];
        this.vectorSums[1][0] += this.sampleRing[this.ringIndex][1][0];
        this.vectorSums[1][1] += this.sampleRing[this.ringIndex][1][1];
        this.vectorSums[2][0] += this.sampleRing[this.ringIndex][2][0];
        this.vectorSums[2][1] += this.sampleRing[this.ringIndex][2][1];
        // Wraps the index from 9 to 0. Once the ring is full, the slot at ringIndex always holds
        // the oldest sample.
        ++this.ringIndex;
        if (this.ringIndex == 10) {
            this.ringIndex = 0;
        }
        // atan2 gives the mean direction between -180 and 180. The sums need no division by the
        // count because atan2 depends only on their ratio.
        float heading = (float) Math.toDegrees(Math.atan2(this.vectorSums[0][1], this.vectorSums[0][0]));
        Math.toDegrees(Math.atan2(this.vectorSums[1][1], this.vectorSums[1][0]));
        Math.toDegrees(Math.atan2(this.vectorSums[2][1], this.vectorSums[2][0]));
        // Negative results move into the range 0 to 360, so -90 becomes 270.
        if (heading < 0.0f) {
            heading = (heading + 360.0f) % 360.0f;
        }
        SignalView.heading = heading;
        // getRotation() returns 0 to 3, which indexes 0, 90, 180 or 270 degrees. This sum is not
        // wrapped, so it can leave 0..360. For example, 350 + 270 + 5 gives 625.
        SignalView.trueHeading = heading + GpsStatus.displayRotations[getWindowManager().getDefaultDisplay().getRotation()].intValue() + this.declination;
    }

    /**
     * onCreate first posts it 10 s after creation, and it runs on the handler's thread.
     */
    public class PeriodicGeocodeRunnable implements Runnable {
        @Override
        public void run() {
            // Runs without the ReceiverConnection.isConnected() check that updateLocality makes.
            GpsStatus.this.startGeocodeService();
            // 3,600,000 ms is one hour. The runnable reposts itself each time, so it keeps running
            // until onDestroy removes it.
            GpsStatus.this.handler.postDelayed(GpsStatus.this.localityRunnable, 3600000L);
        }
    }

    /**
     * Moves SignalView.shownSpeed toward speedKmh by 1 each tick. It stops, and clears animating,
     * only once the gap reaches 0. stepDelay is kept from the moment the chain started, even if
     * the speed changes during the run.
     */
    public class HeadingStepRunnable implements Runnable {
        @Override
        public void run() {
            if (GpsStatus.this.speedDelta == 0) {
                GpsStatus.this.animating = false;
                return;
            }
            // A negative gap means the displayed speed is below the target, so it rises. The next
            // step is posted before the new gap is computed, so a gap of 0 costs one extra tick
            // that only clears animating. For example, going from 34 to 36 shows 35, then 36, then
            // a tick that ends the chain.
            if (GpsStatus.this.speedDelta < 0) {
                ++SignalView.shownSpeed;
                GpsStatus.this.handler.postDelayed(GpsStatus.this.speedStepRunnable, (long) GpsStatus.this.stepDelay);
            } else {
                --SignalView.shownSpeed;
                GpsStatus.this.handler.postDelayed(GpsStatus.this.speedStepRunnable, (long) GpsStatus.this.stepDelay);
            }
            GpsStatus.this.speedDelta = SignalView.shownSpeed - GpsStatus.this.speedKmh;
        }
    }

    /**
     * The Handler argument is ignored and super(null) is used, so results are not delivered
     * through a Handler. Both branches of onReceiveResult therefore move their work to the UI
     * thread.
     */
    public class AddressResultReceiver extends ResultReceiver {
        public AddressResultReceiver(final Handler handler) {
            super(null);
        }

        @Override
        public void onReceiveResult(final int resultCode, final Bundle bundle) {
            // Result code 0 carries an Address under the RESULT_ADDRESS key. Any other code
            // carries a message string, shown as a toast, and sets errorShown.
            if (resultCode == 0) {
                final Address address = bundle.getParcelable("com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.RESULT_ADDRESS");
                GpsStatus.this.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint({"WrongConstant"})
                    public void run() {
                        // A null field keeps the previous country or locality, but lastFixTime is
                        // set to the receive time either way. These values reach preferences only
                        // in onDestroy.
                        if (address.getCountryName() != null) {
                            SignalView.countryName = address.getCountryName();
                        }
                        if (address.getLocality() != null) {
                            SignalView.locality = address.getLocality();
                        }
                        SignalView.lastFixTime = System.currentTimeMillis();
                        Toast.makeText(GpsStatus.this.getApplicationContext(), GpsStatus.this.getString(R.string.UPDATECountry), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                GpsStatus.this.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint({"WrongConstant"})
                    public void run() {
                        // A missing message string is appended as the text null.
                        Toast.makeText(GpsStatus.this.getApplicationContext(), new StringBuilder().append("").append(bundle.getString("com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.RESULT_DATA_KEY")).toString(), Toast.LENGTH_LONG).show();
                        GpsStatus.this.errorShown = true;
                    }
                });
            }
        }
    }

    /**
     * Used below API 24. Event codes follow the android.location.GpsStatus constants: 1 started, 2
     * stopped, 3 first position, 4 satellite status. Other codes return before the satellite list
     * is touched.
     */
    public class LegacyGpsStatusListener implements android.location.GpsStatus.Listener {
        @Override
        public void onGpsStatusChanged(final int event) {
            if (c.i.c.a_2.a(GpsStatus.this, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                final android.location.GpsStatus gpsStatus = GpsStatus.this.locationManager.getGpsStatus(null);
                final Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
                String.valueOf(gpsStatus.getTimeToFirstFix() / 1000);
                switch (event) {
                    case 4: {
                        SignalView.hasFix = true;
                        // Satellites count as present only while the last location update is under
                        // 10,000 ms old. A position 4 s old gives true and one 12 s old gives
                        // false. Before any update, lastFixTime is 0, so the result is false.
                        SignalView.hasSatellites = (System.currentTimeMillis() - GpsStatus.this.lastFixTime < 10000L);
                        break;
                    }
                    case 3: {
                        SignalView.hasFix = true;
                        SignalView.hasSatellites = true;
                        break;
                    }
                    case 1: {
                        SignalView.hasFix = true;
                        SignalView.hasSatellites = false;
                        break;
                    }
                    case 2: {
                        SignalView.hasFix = false;
                        SignalView.hasSatellites = false;
                        break;
                    }
                    default:
                        return;
                }
                // The shared counts and SignalView.satellites are cleared and refilled from this
                // snapshot on every handled event.
                GpsStatus.this.satelliteCount = 0;
                GpsStatus.this.usedSatelliteCount = 0;
                SignalView.satellites.clear();
                for (final GpsSatellite gpsSatellite : satellites) {
                    final SatelliteInfo satelliteInfo = new SatelliteInfo();
                    satelliteInfo.prn = gpsSatellite.getPrn();
                    satelliteInfo.snr = gpsSatellite.getSnr();
                    satelliteInfo.elevation = gpsSatellite.getElevation();
                    satelliteInfo.azimuth = gpsSatellite.getAzimuth();
                    gpsSatellite.hasEphemeris();
                    gpsSatellite.hasAlmanac();
                    satelliteInfo.used = gpsSatellite.usedInFix();
                    if (gpsSatellite.usedInFix()) {
                        ++GpsStatus.this.usedSatelliteCount;
                    }
                    ++GpsStatus.this.satelliteCount;
                    SignalView.satellites.add(satelliteInfo);
                }
                SignalView.satelliteCount = GpsStatus.this.satelliteCount;
                SignalView.usedSatelliteCount = GpsStatus.this.usedSatelliteCount;
            }
        }
    }

    /**
     * Used from API 24 on, registered by registerGpsListeners. It sets the same SignalView flags
     * as the legacy listener.
     */
    public class GnssStatusCallback extends GnssStatus.Callback {
        @Override
        public void onFirstFix(final int n) {
            String.valueOf(n / 1000);
            SignalView.hasFix = true;
            SignalView.hasSatellites = true;
        }

        @Override
        public void onSatelliteStatusChanged(final GnssStatus status) {
            SignalView.hasFix = true;
            SignalView.hasSatellites = (System.currentTimeMillis() - GpsStatus.this.lastFixTime < 10000L);
            // satelliteCount itself serves as the loop index from 0 to count-1, so after the loop
            // it equals the total.
            final int satelliteCount = status.getSatelliteCount();
            GpsStatus.this.satelliteCount = 0;
            GpsStatus.this.usedSatelliteCount = 0;
            SignalView.satellites.clear();
            while (GpsStatus.this.satelliteCount < satelliteCount) {
                final SatelliteInfo satelliteInfo = new SatelliteInfo();
                satelliteInfo.prn = status.getSvid(GpsStatus.this.satelliteCount);
                status.getConstellationType(GpsStatus.this.satelliteCount);
                // The signal field here holds C/N0 in dB-Hz, while the legacy path stores
                // getSnr().
                satelliteInfo.snr = status.getCn0DbHz(GpsStatus.this.satelliteCount);
                satelliteInfo.elevation = status.getElevationDegrees(GpsStatus.this.satelliteCount);
                satelliteInfo.azimuth = status.getAzimuthDegrees(GpsStatus.this.satelliteCount);
                status.hasEphemerisData(GpsStatus.this.satelliteCount);
                status.hasAlmanacData(GpsStatus.this.satelliteCount);
                satelliteInfo.used = status.usedInFix(GpsStatus.this.satelliteCount);
                if (status.usedInFix(GpsStatus.this.satelliteCount)) {
                    ++GpsStatus.this.usedSatelliteCount;
                }
                ++GpsStatus.this.satelliteCount;
                SignalView.satellites.add(satelliteInfo);
            }
            SignalView.satelliteCount = GpsStatus.this.satelliteCount;
            SignalView.usedSatelliteCount = GpsStatus.this.usedSatelliteCount;
        }

        /**
         * Started sets hasFix true and hasSatellites false, the same as legacy event 1. onStopped
         * clears both, like event 2.
         */
        @Override
        public void onStarted() {
            SignalView.hasFix = true;
            SignalView.hasSatellites = false;
        }

        @Override
        public void onStopped() {
            SignalView.hasSatellites = false;
            SignalView.hasFix = false;
        }
    }

    /**
     * Button listener for the compass warning in onCreate. It stores AttentionNotCompass=false so
     * that later launches skip the warning.
     */
    public class AttentionDismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(final DialogInterface dialogInterface, final int n) {
            final SharedPreferences.Editor edit = SettingsActivity.preferences.edit();
            edit.putBoolean("AttentionNotCompass", false);
            edit.commit();
        }
    }

}
