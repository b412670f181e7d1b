/*
 * Draws a camera-overlay sky view that marks geostationary satellites, orbit arcs and a horizon
 * line, and shows the current location and a chosen target beside it. A location fix arrives
 * through onLocationChanged and is stored in the preference file held by prefs. It then starts
 * AutoLocationTask or ManualLocationTask, which fill skyView.items with markers in the background
 * and then chain into OrbitTask for the arcs. The static azimuth and elevation methods turn an
 * observer latitude and longitude plus a satellite longitude into pointing angles for the
 * satellite tapped in the search list. State is shared through prefs keys (newLat, newLong,
 * manual_lat, manual_long, autogps, mode_pro) and through static fields such as skyView and
 * filteredSatellites, so onCreate must build apiClient and the views before the later lifecycle
 * callbacks use them.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import c.l.a.e_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main.satChannel.SatchannelMain;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.GpsStatus;

import d.e.b.a.c.n.d_2;
import d.e.b.a.f.e.h0;
import d.e.b.a.f.e.i0;
import d.e.b.a.f.e.l0;
import d.e.b.a.f.e.y;
import d.e.b.a.g.f;
import d.e.b.a.g.g;

import dish.guide.ar.app.sky.scene.overlay.main.CameraPreview;
import dish.guide.ar.app.sky.scene.overlay.main.Satellite;
import dish.guide.ar.app.sky.scene.overlay.main.ShareClickListener;
import dish.guide.ar.app.sky.scene.overlay.main.marker.HorizonLine;
import dish.guide.ar.app.sky.scene.overlay.main.marker.OrbitArc;
import dish.guide.ar.app.sky.scene.overlay.main.marker.SatelliteMarker;
import dish.guide.ar.app.sky.scene.overlay.main.menu.IconClickListener;
import dish.guide.ar.app.sky.scene.overlay.main.menu.IconMenu;
import dish.guide.ar.app.sky.scene.overlay.main.view.SkyView;
import lib.tracker.sky.ar.view.data.sat.catalog.SatelliteAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

@SuppressLint("InlinedApi")
public class MainActivity_Ar extends e_2 implements d_2.b_2, d_2.c_2, d.e.b.a.g.d_2, d.e.b.a.c.n.i {
    /**
     * Order matters: each drawable's position is the index the click switch in onCreate tests, so
     * 0 opens the satellite list, 1 the channel screen, 2 rotates markers and 3 opens preferences.
     */
    public static final int[] menuIcons = {
            R.drawable.composer_satlist,
            R.drawable.composer_tv,
            R.drawable.composer_rotate,
            R.drawable.composer_about
    };
    /**
     * Mutable copy of Satellite.catalog that SearchWatcher scans on each keystroke; being static,
     * it is built once per class load, not once per activity.
     */
    public static List<Satellite> allSatellites = new ArrayList<Satellite>(Arrays.asList(Satellite.catalog));
    /**
     * Current search results; SatelliteClickListener indexes this list by list position, which
     * stays aligned because the list's adapter wraps this same list object.
     */
    public static List<Satellite> filteredSatellites = new ArrayList<Satellite>();
    public CameraPreview cameraPreview;
    /**
     * Written by computeVisibleSatellites for each checked satellite; being static and overwritten
     * in the loop, it keeps only the elevation of the last entry examined.
     */
    public static double elevationRad = 0;

    public FrameLayout rootFrame;
    public LinearLayout progressLayout;
    public LinearLayout hLineLayout;
    public LinearLayout cursorLayout;
    public LinearLayout vLineLayout;
    public LinearLayout labelsLayout;
    public LinearLayout iconLayout;
    /**
     * Observer position used by the last list tap, taken from newLat/newLong or
     * manual_lat/manual_long depending on autogps.
     */
    public float selectedLat;
    public float selectedLon;
    public static SkyView skyView;
    public static SatelliteMarker satMarker;
    public static OrbitArc satArc;
    public static TextView infoLabel;
    public static ImageView cursorView;
    public ListView satList;
    public View hLine;
    public View vLine;
    /**
     * Longitudes in radians of the two ends of the segment computeOrbitArcs is working on;
     * overwritten on every loop pass.
     */
    public double segStartRad;
    public double segEndRad;
    public LinearLayout topLayout;
    public LinearLayout searchLayout;
    public LinearLayout infoLayout;
    public LinearLayout leftLayout;
    public LinearLayout menuLayout;
    public LinearLayout spareLayout;
    public NumberFormat numberFormat;
    public TextView satelliteLabel;
    public TextView azimuthLabel;
    public TextView elevationLabel;
    /**
     * Pixel values converted from 5 dp, used as top and bottom label padding; labelPadTop is also
     * the left padding of labelsLayout.
     */
    public int labelPadTop;
    public int labelPadBottom;

    public TextView latLabel;
    /**
     * Hemisphere letters shown after the label values; onLocationChanged recomputes both from the
     * sign of each coordinate.
     */
    public String latHemisphere = "N";
    public TextView lonLabel;
    public String lonHemisphere = "W";
    /**
     * Radian differences between each segment end and the observer longitude, written by
     * computeOrbitArcs.
     */
    public double startLonDiff;
    public double endLonDiff;
    public d.e.b.a.a.k interstitial;
    public EditText searchBox;
    /**
     * Static and mutable, so a value set before onCreate runs changes how long the splash covers
     * the screen.
     */
    public static int splashDelayMs = 5000;

    /**
     * Main preference file for location and display state; onLocationChanged writes newLat/newLong
     * here and the tasks and click listener read them back, which makes this file the hand-off
     * between callbacks.
     */
    public SharedPreferences prefs;
    /**
     * Resource id of the chosen label style; R.id.radioN makes markers show satellite names, any
     * other id shows longitudes.
     */
    public int displayType;
    /**
     * Tracks the lock icon: true after it called onPause by hand, false after it called onResume.
     */
    public boolean isPaused = false;

    /**
     * Returns elevation in degrees as atan((cos lat · cos Δλ − 0.1512) / sqrt(1 − cos² lat · cos²
     * Δλ)), where Δλ is satellite minus observer longitude; negative values mean below the
     * horizon. Example: latitude 45° and Δλ = 0 give a numerator of 0.7071 − 0.1512 = 0.5559 over
     * a root of 0.7071, and atan(0.786) is about 38.2°. At latitude 0 with Δλ = 0 the root is 0,
     * the quotient is positive infinity and the result is exactly 90°.
     */
    public static double elevation(MainActivity_Ar mainActivity, float lat0, float lon0, float lon1) {
        double lat0Rad = Math.toRadians(lat0);
        double lonDiff1 = Math.toRadians(lon1) - Math.toRadians(lon0);
        // 0.1512 is roughly the Earth's radius divided by the geostationary orbit radius
        double k1 = Math.cos(lat0Rad) * Math.cos(lonDiff1) - 0.15119999647140503;
        double k2 = Math.pow(Math.cos(lonDiff1), 2);
        double E1 = Math.atan(k1 / Math.sqrt(1 - Math.pow(Math.cos(lat0Rad), 2) * k2));
        return Math.toDegrees(E1);
    }

    /**
     * Returns a bearing in degrees clockwise from north by folding atan(tan Δλ / sin lat) around
     * 180°. Example: latitude 45° with the satellite 10° west gives tan(−10°)/sin 45° = −0.249,
     * atan −14.0°, and 180 − (−14.0) = 194.0°; 10° east gives 166.0°.
     */
    public static double azimuth(MainActivity_Ar mainActivity, float lat0, float lon0, float lon1) {
        double lat0Rad = Math.toRadians(lat0);
        double lonDiff0 = Math.toRadians(lon1) - Math.toRadians(lon0);
        double a0Dec = Math.tan(lonDiff0) / Math.sin(lat0Rad);
        double a0;

        // Quotients smaller than π in size take the π − atan branch, larger ones π + atan; in the
        // 45° example the quotient is 0.249, so the first branch applies.
        if (Math.abs(a0Dec) < Math.PI) {
            a0 = Math.PI - (Math.atan(a0Dec));
        } else {
            a0 = Math.PI + (Math.atan(a0Dec));
        }

        // South of the equator the dish faces north: with no longitude difference, π - π = 0.
        if (lat0 < 0) {
            a0 -= Math.PI;
        }

        // Wraps negative bearings from the southern case. Example: latitude −30° with the
        // satellite 10° west gives tan(−10°)/sin(−30°) = 0.353, atan 19.4°, 180 − 19.4 = 160.6°,
        // minus 180 is −19.4°, and adding 360 yields 340.6°.
        if (a0 < 0) {
            a0 = 2 * Math.PI + a0;
        }
        a0 = Math.toDegrees(a0);
        return a0;
    }

    public LocationRequest locationRequest;

    public d_2 apiClient;
    public f settingsRequest;
    public IconMenu iconBar;
    public ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

    /**
     * Boxed flag set from the saved bundle or to false in onCreate before onResume unboxes it;
     * only the result callbacks of start and stop change it, so it flips after apiClient answers,
     * not when the request is sent.
     */
    public Boolean requestingUpdates;

    /**
     * Latest fix: restored from the saved bundle, filled by G0 only while still null, and replaced
     * on every onLocationChanged.
     */
    public Location lastLocation;
    public String lastUpdatedTime;

    public ProgressBar loadingBar;
    public SharedPreferences rateUsPrefs;
    public SharedPreferences.Editor rateUsEditor;

    public MainActivity_Ar() {
        new Timer();
    }

    /**
     * Sets fixed values on the request; onCreate calls it before buildLocationSettings, which
     * copies locationRequest into settingsRequest and would otherwise get an empty list.
     */
    public void setupLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.c(10000L);
        LocationRequest.e(5000L);
        locationRequest.d_4 = true;
        locationRequest.c = 5000L;
        locationRequest.d(100);
    }

    /**
     * Sends locationRequest with this activity as listener. The message passed with
     * Looper.myLooper() states that the caller must be on a prepared Looper thread; any exception
     * from the check or the call is printed and requestingUpdates keeps its old value.
     */
    public void startLocationUpdates() {
        try {
            d.e.b.a.c.l.l(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            apiClient.g(new h0(apiClient, locationRequest, this)).g(new d.e.b.a.c.n.i() {
                @Override
                public void f(d.e.b.a.c.n.h statusResult) {
                    requestingUpdates = true;
                }
            });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Undoes startLocationUpdates with the same listener instance; it has no try block of its own,
     * while the call in onPause is wrapped in one that ignores exceptions.
     */
    public void stopLocationUpdates() {
        apiClient.g(new i0(apiClient, this)).g(new d.e.b.a.c.n.i() {
            @Override
            public void f(d.e.b.a.c.n.h statusResult) {
                requestingUpdates = false;
            }
        });
    }

    /**
     * Connection callback: when no location was restored from the saved bundle, it obtains one
     * through fusedApi and apiClient and stamps the local time; a restored location is kept as is.
     */
    @Override
    @SuppressLint("LongLogTag")
    public void G0(Bundle connectionHint) {
        Log.i("Connected to GoogleApiClient", "Connected to GoogleApiClient");
        if (lastLocation == null) {
            d.e.b.a.g.a_2 fusedApi = d.e.b.a.g.e_2.b;
            d_2 client = apiClient;
            lastLocation = ((l0) fusedApi).a(client);
            lastUpdatedTime = DateFormat.getTimeInstance().format(new Date());
        }
    }

    /**
     * Passes every result, including request code 1 used in f, straight to the superclass.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Restores the three saved keys, creates apiClient, locationRequest, settingsRequest and
     * interstitial in that order, and resets several preference flags. Then, inside one try block,
     * it calls super.onCreate, creates skyView and cameraPreview, stacks the overlay views on
     * rootFrame and sets it as content. An exception there is printed and leaves the activity
     * without content and with the later fields unset.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both must be set before content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        rateUsPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        requestingUpdates = false;
        lastUpdatedTime = "";
        // Reads a key only when it is present; each key matches one written in
        // onSaveInstanceState, so renaming it on one side breaks the restore.
        if (bundle != null) {
            if (bundle.keySet().contains("requesting-location-updates")) {
                requestingUpdates = bundle.getBoolean("requesting-location-updates");
            }
            if (bundle.keySet().contains("location")) {
                lastLocation = bundle.getParcelable("location");
            }
            if (bundle.keySet().contains("last-updated-time-string")) {
                lastUpdatedTime = bundle.getString("last-updated-time-string");
            }
        }
        // apiClient must exist before onStart, which follows onCreate and calls apiClient.d().
        buildApiClient();
        setupLocationRequest();
        buildLocationSettings();
        setupInterstitial();
        // Replaces the default preference object assigned at the top of onCreate, so only the
        // rateus file is kept; its rated flag is reset to false on every creation.
        rateUsPrefs = getSharedPreferences("rateus", MODE_PRIVATE);

        rateUsEditor = rateUsPrefs.edit();
        rateUsEditor.putBoolean("rated", false);
        rateUsEditor.commit();

        loadingBar = new ProgressBar(this, null, android.R.attr.progressBarStyle);
        loadingBar.getIndeterminateDrawable().setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        topLayout = new LinearLayout(this);
        searchLayout = new LinearLayout(this);
        leftLayout = new LinearLayout(this);
        searchBox = new EditText(this);
        // Keeps the keyboard from taking over the whole screen in forced landscape.
        searchBox.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        progressLayout = new LinearLayout(this);
        hLineLayout = new LinearLayout(this);
        cursorLayout = new LinearLayout(this);
        vLineLayout = new LinearLayout(this);
        spareLayout = new LinearLayout(this);
        labelsLayout = new LinearLayout(this);
        menuLayout = new LinearLayout(this);
        infoLayout = new LinearLayout(this);
        iconLayout = new LinearLayout(this);
        satList = new ListView(this);
        satList.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // Locale.ENGLISH fixes '.' as the decimal mark and exactly two fraction digits are
        // printed, so 51.5 shows as 51.50.
        numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        // Every creation forces autogps to true and mode_pro to false, overwriting earlier values,
        // so the first fix after launch takes the GPS branch of onLocationChanged and starts
        // AutoLocationTask.
        prefs = getSharedPreferences("com.example.android.location.SHARED_PREFERENCES", MODE_PRIVATE);
        prefs.edit();
        prefs.edit().putBoolean("autogps", true).commit();
        prefs.edit().putBoolean("mode_pro", false).commit();
        // Falls back to R.id.radioN, the name-label style, when no style has been saved.
        displayType = prefs.getInt("display_type", R.id.radioN);

        int length = menuIcons.length;

        rootFrame = new FrameLayout(this.getApplicationContext());
        rootFrame.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        // Any exception while building the icons is swallowed; if IconMenu fails, iconBar stays
        // null and iconBar.setPadding in the next try block throws, which skips the rest of the
        // layout.
        try {
            iconBar = new IconMenu(this);

            for (int i = 0; i < length; i++) {
                ImageView icon = new ImageView(this);
                icon.setImageResource(menuIcons[i]);

                // Copied per pass so each listener keeps its own index; the changing loop variable
                // cannot be captured by the inner class.
                int iconIndex = i;

                View.OnClickListener onClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        switch (iconIndex) {
                            case 0:
                                startActivity(new Intent(MainActivity_Ar.this, SatellitesActivity.class));
                                return;
                            case 1:
                                startActivity(new Intent(MainActivity_Ar.this, SatchannelMain.class));
                                return;
                            case 2:
                                // rotation is static on SatelliteMarker, so every marker turns by
                                // another 20 on each tap, and invalidate schedules a redraw of the
                                // overlay.
                                SatelliteMarker.rotation += 20;
                                skyView.invalidate();
                                return;
                            case 3:
                                startActivity(new Intent(MainActivity_Ar.this, PreferenceActivity.class));
                            default:
                        }
                    }
                };

                iconBar.iconContainer.addView(icon);
                icon.setOnClickListener(new IconClickListener(iconBar, onClickListener));
            }
        }
        catch (Exception e){
        }

        try {
            // Window features must be requested before content is set; this one precedes
            // super.onCreate and setContentView.
            requestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
            super.onCreate(bundle);

            this.getApplicationContext();

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // dp values scale with display density: at density 3.0, 5 dp becomes 15 px and the 20
            // dp bottom padding 60 px.
            labelPadTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                    .getDisplayMetrics());

            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources()
                    .getDisplayMetrics());

            labelPadBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                    .getDisplayMetrics());

            int layoutPadBottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources()
                    .getDisplayMetrics());

            skyView = new SkyView(MainActivity_Ar.this);

            cameraPreview = new CameraPreview(getApplicationContext());

            Display display = getWindowManager().getDefaultDisplay();

            int width = display.getWidth();
            int height = display.getHeight();

            SkyView.screenHeight = this.getBaseContext().getResources().getDisplayMetrics().heightPixels;
            SkyView.screenWidth = this.getBaseContext().getResources().getDisplayMetrics().widthPixels;

            // FrameLayout draws later children on top, so the camera preview is the bottom layer,
            // skyView lies over it, and the overlays added later in this block, ending with the
            // splash, lie above both.
            rootFrame.addView(cameraPreview, width, height);
            rootFrame.addView(skyView, width, height);

            float scale = getApplicationContext().getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncation rounds to the nearest pixel: at density 1.5 the line is
            // 3.5 → 3 px thick and 45.5 → 45 px long.
            int lineThickness = (int) (2.0f * scale + 0.5f);
            int lineLength = (int) (30.0f * scale + 0.5f);

            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Only this second assignment survives, and the one LayoutParams object is then shared
            // by iconBar, leftLayout, labelsLayout, topLayout, searchLayout and the splash image,
            // so changing one of its fields changes all of them.
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            iconBar.setPadding(4, 0, 0, 4);
            iconBar.setGravity(Gravity.BOTTOM);
            iconBar.setBackgroundColor(0x00000000);
            topLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            searchLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
            searchLayout.setOrientation(LinearLayout.VERTICAL);
            progressLayout.setGravity(Gravity.CENTER);
            hLineLayout.setGravity(Gravity.CENTER);
            cursorLayout.setGravity(Gravity.CENTER);
            vLineLayout.setGravity(Gravity.CENTER);
            leftLayout.setGravity(Gravity.LEFT);
            labelsLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            labelsLayout.setOrientation(LinearLayout.VERTICAL);
            menuLayout.setGravity(Gravity.BOTTOM);
            getResources().getDrawable(R.drawable.sat);

            hLine = new View(this);
            vLine = new View(this);
            // Taps resolve against filteredSatellites, which SearchWatcher refills on every text
            // change.
            satList.setOnItemClickListener(new SatelliteClickListener());
            searchBox.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
            searchBox.setTextColor(Color.WHITE);
            searchBox.setHintTextColor(Color.WHITE);
            searchBox.setHint("Search a satellite");
            searchBox.addTextChangedListener(new SearchWatcher());
            Display display1 = ((WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display1.getSize(size);
            int screenSizeX = size.x;

            cursorView = new ImageView(this);
            cursorView.setBackgroundResource(R.drawable.cursor);

            satelliteLabel = new TextView(this);
            azimuthLabel = new TextView(this);
            elevationLabel = new TextView(this);
            // These target labels start hidden; SatelliteClickListener later sets their text but
            // does not change their visibility.
            satelliteLabel.setVisibility(View.GONE);
            azimuthLabel.setVisibility(View.GONE);
            elevationLabel.setVisibility(View.GONE);

            latLabel = new TextView(this);
            lonLabel = new TextView(this);
            new ImageView(this);
            new ImageView(this);
            infoLabel = new TextView(this);
            new TextView(this);

            latLabel.setTextColor(getColor(R.color.white));
            latLabel.setPadding(0, labelPadTop, 0, labelPadBottom);

            lonLabel.setTextColor(getColor(R.color.white));
            satelliteLabel.setText("  Target Satellite : None");
            satelliteLabel.setPadding(0, labelPadTop, 0, labelPadBottom);
            satelliteLabel.setTextColor(getColor(R.color.white));

            azimuthLabel.setText("  Target Azimuth : None");
            azimuthLabel.setPadding(0, labelPadTop, 0, labelPadBottom);
            azimuthLabel.setTextColor(getColor(R.color.white));
            elevationLabel.setText("  Target Elevation : None");
            elevationLabel.setPadding(0, labelPadTop, 0, labelPadBottom);
            elevationLabel.setTextColor(getColor(R.color.white));
            latLabel.setText("  Latitude : Loading...");

            lonLabel.setText("  Longitude : Loading...");
            lonLabel.setPadding(0, labelPadTop, 0, labelPadBottom);
            infoLabel.setTextColor(Color.WHITE);
            infoLabel.setBackgroundColor(0x3B000000);
            infoLabel.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            infoLabel.setGravity(Gravity.CENTER_HORIZONTAL);

            LayoutInflater inflater = LayoutInflater.from(this);
            View icons = inflater.inflate(R.layout.icon_layout, null);
            final ImageView locked = icons.findViewById(R.id.locked);
            ImageView screenshot = icons.findViewById(R.id.screenshot);
            screenshot.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Takes rootFrame's drawing cache as a Bitmap and turns the cache off again,
                    // so the image holds the views as drawn at the moment of the tap.
                    final View rootView = MainActivity_Ar.this.rootFrame;
                    rootView.setDrawingCacheEnabled(true);
                    Bitmap screen = Bitmap.createBitmap(rootView.getDrawingCache());
                    rootView.setDrawingCacheEnabled(false);
                    // Saves into a fixed folder under external storage, creating it on first use;
                    // each file name carries currentTimeMillis, so repeated taps write new files
                    // instead of overwriting one.
                    String m = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PhysicsSketchpad";
                    File file = new File(m);
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    File outFile = new File(file, "sketchpad" + System.currentTimeMillis() + ".JPEG");
                    // An IOException is printed and the flow goes on, so the sound and preview
                    // dialog still appear when nothing was written.
                    try
                    {
                        FileOutputStream outStream = new FileOutputStream(outFile);
                        screen.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                        outStream.flush();
                        outStream.close();}
                    catch (IOException e){
                        e.printStackTrace();
                    }

                    // The player releases itself in its completion listener, so each tap creates
                    // and frees its own MediaPlayer.
                    final MediaPlayer sound=MediaPlayer.create(MainActivity_Ar.this,
                            R.raw.clickmee);
                    sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    sound.start();
                    // The dialog shows the bitmap held in memory, not the saved file, with Share
                    // handled by ShareClickListener and cancel closing it.
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity_Ar.this,R.style.CustomDialog);

                    LayoutInflater dialogInflater = LayoutInflater.from(MainActivity_Ar.this);
                    View dialogView = dialogInflater.inflate(R.layout.sample, null);
                    ImageView dialogImageView = dialogView.findViewById(R.id.dialog_imageview);
                    dialogImageView.setImageBitmap(screen);
                    alert.setView(dialogView);
                    alert.setNegativeButton("Share", new ShareClickListener(MainActivity_Ar.this));
                    alert.setPositiveButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            dialoginterface.dismiss();
                        }
                    });

                    final AlertDialog dialog = alert.create();

                    dialog.show();

                    // Close the preview dialog automatically after a short delay
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 3500);
                }
            });
            // Calls the lifecycle methods directly: onPause unregisters skyView's sensors and
            // stops location updates, and the next tap's onResume registers them again and repeats
            // the settings check; isPaused alternates so taps toggle between the two.
            locked.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isPaused)
                    {
                        onPause();
                        isPaused=true;
                    }
                    else
                    {
                        onResume();
                        isPaused=false;
                    }
                }
            });
            iconBar.setLayoutParams(this.layoutParams);
            // Both guide lines start hidden and onResume hides them again; hLine is lineThickness
            // wide and lineLength tall, vLine the reverse.
            hLine.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
            hLine.setBackgroundColor(-1368742);
            vLine.setBackgroundColor(-1368742);
            LinearLayout.LayoutParams hLineParams = new LinearLayout.LayoutParams(lineThickness, lineLength);
            LinearLayout.LayoutParams vLineParams = new LinearLayout.LayoutParams(lineLength,  lineThickness);
            hLine.setLayoutParams(hLineParams);
            vLine.setLayoutParams(vLineParams);
            progressLayout.addView(this.loadingBar);
            hLineLayout.addView(hLine);
            cursorLayout.addView(cursorView);
            vLineLayout.addView(vLine);

            labelsLayout.addView(latLabel);
            labelsLayout.addView(lonLabel);
            iconLayout.addView(icons);
            iconLayout.setGravity(400);

            leftLayout.setLayoutParams(this.layoutParams);
            labelsLayout.addView(leftLayout);
            labelsLayout.addView(satelliteLabel);
            labelsLayout.addView(azimuthLabel);
            labelsLayout.addView(elevationLabel);
            menuLayout.addView(iconBar);
            infoLayout.addView(infoLabel);
            infoLayout.setGravity(Gravity.BOTTOM);
            labelsLayout.setOrientation(LinearLayout.VERTICAL);
            labelsLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // Left padding of 5 dp and bottom padding of 20 dp; the gravity keeps the labels at
            // the left and vertically centred.
            labelsLayout.setPadding(labelPadTop, 0, 0, layoutPadBottom);
            labelsLayout.setLayoutParams(this.layoutParams);
            LinearLayout.LayoutParams labelsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            labelsLayoutParams.bottomMargin = 0;
            labelsLayoutParams.gravity = Gravity.BOTTOM;
            LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            hintParams.gravity = Gravity.RIGHT;
            topLayout.setLayoutParams(this.layoutParams);
            searchLayout.setLayoutParams(this.layoutParams);

            // Left padding of 70% of the screen width pushes the search box and list into the
            // right 30%; on a 2400 px wide display that padding is 1680 px. The layout starts
            // hidden.
            searchLayout.setPadding((int) (screenSizeX * 0.7f), 105, 0, layoutPadBottom);
            searchLayout.addView(searchBox);
            searchLayout.addView(satList);
            searchLayout.setVisibility(View.GONE);
            // Order of these calls sets the stacking: iconLayout is the top overlay, and the
            // splash added after it covers all of them.
            rootFrame.addView(progressLayout);
            rootFrame.addView(searchLayout);
            rootFrame.addView(spareLayout);
            rootFrame.addView(labelsLayout);
            rootFrame.addView(menuLayout);
            rootFrame.addView(infoLayout);
            rootFrame.addView(cursorLayout);
            rootFrame.addView(topLayout);
            rootFrame.addView(iconLayout);
            LinearLayout splashLayout = new LinearLayout(this);
            splashLayout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams0.weight = 1.0f;
            layoutParams0.gravity = Gravity.CENTER;
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(this.layoutParams);
            // The ImageView has no image set, so getDrawable returns null and the null check skips
            // the animation start.
            AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getDrawable();
            splashLayout.addView(imageView);
            rootFrame.addView(splashLayout);
            setContentView(rootFrame);
            if (frameAnimation != null) frameAnimation.start();
            // The splash stays for splashDelayMs, which is 5000 ms by default.
            final int splashDelay = splashDelayMs;
            Handler splashHandler = new Handler();
            Runnable removeSplash = new Runnable() {
                @Override
                public void run() {
                    // Removing the splash uncovers the camera layer and overlays beneath it.
                    rootFrame.removeView(splashLayout);
                }
            };
            splashHandler.postAtTime(removeSplash, System.currentTimeMillis() + splashDelay);
            splashHandler.postDelayed(removeSplash, splashDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSharedPreferences("pref", MODE_PRIVATE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.principal_menu, menu);

        return true;
    }

    /**
     * Two of the three items finish this activity before starting the next screen, so it leaves
     * the back stack; the GPS status item keeps it there.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.dreambox) {
            startActivity(new Intent(this, GpsStatus.class));
            return true;
        }
        if (itemId == R.id.frequencies) {
            finish();
            startActivity(new Intent(this, SatchannelMain.class));
            return true;
        }
        if (itemId == R.id.satlist) {
            finish();
            startActivity(new Intent(this, SatellitesActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Releases the static camera held by CameraPreview and unregisters skyView from its sensor
     * manager; both live in static fields, so they stay held after this activity ends unless
     * released here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interstitial != null) {
            interstitial = null;
        }
        Camera camera = CameraPreview.camera;

        if (camera != null) {
            camera.release();
        }

        SensorManager sensorManager = MainActivity_Ar.skyView.sensorManager;
        sensorManager.unregisterListener(MainActivity_Ar.skyView);

        Log.i("onDestroy", "onDestroy");
    }

    /**
     * Stores each fix as newLat and newLong, rebuilds the coordinate labels from GPS or from
     * manual_lat/manual_long depending on autogps, clears skyView.items and, unless mode_pro is
     * set, starts the task that refills them. It ends by calling stopLocationUpdates, so a new
     * round of updates needs startLocationUpdates again, as onResume and f provide.
     */
    @Override
    public void onLocationChanged(Location location) {

        lastLocation = location;
        lastUpdatedTime = DateFormat.getTimeInstance().format(new Date());
        numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMinimumFractionDigits(2);
        numberFormat.setMaximumFractionDigits(2);

        float newLatitude = (float) lastLocation.getLatitude();
        float newLongitude = (float) lastLocation.getLongitude();

        // These keys are the hand-off to AutoLocationTask, OrbitTask and SatelliteClickListener,
        // which read them back from prefs rather than from the Location object.
        prefs.edit().putFloat("newLat", newLatitude).commit();
        prefs.edit().putFloat("newLong", newLongitude).commit();
        if (prefs.getFloat("newLat", 0) >= 0 || prefs.getFloat("manual_lat", 0) >= 0)
            latHemisphere = "N";
        else
            latHemisphere = "S";

        // The sign is dropped here and carried instead by the hemisphere letter chosen below.
        float normLatitude = Math.abs(newLatitude);

        if (newLongitude >= 0)
            lonHemisphere = "E";
        else
            lonHemisphere = "W";

        float normLongitude = Math.abs(newLongitude);

        SatelliteAdapter.prefs = getSharedPreferences("pref", MODE_PRIVATE);

        // Clears all markers, arcs and the horizon line before new ones are computed, so a new fix
        // does not stack a second set on the old one.
        MainActivity_Ar.skyView.items.removeAllElements();

        SatellitesActivity.initCheckStates();
        if (prefs.getBoolean("autogps", true)) {
            if (prefs.getFloat("newLat", 0) >= 0) {
                latHemisphere = "N";
                // The label formats the value without its sign. A latitude of -33.8688 shows as
                // "33.87°S", and the same applies to longitudes marked W.
                latLabel.setText("  Latitude : " + numberFormat.format(normLatitude) + "°" + latHemisphere);
            } else {
                latHemisphere = "S";
                latLabel.setText("  Latitude : " + numberFormat.format(normLatitude) + "°" + latHemisphere);
            }
            if (prefs.getFloat("newLong", 0) >= 0) {
                lonHemisphere = "E";
                lonLabel.setText("  Longitude : " + numberFormat.format(normLongitude) + "°" + lonHemisphere);
            } else {
                lonHemisphere = "W";
                lonLabel.setText("  Longitude : " + numberFormat.format(normLongitude) + "°" + lonHemisphere);
            }

            // With mode_pro set no task starts, so the overlay stays empty after the clear above.
            if (prefs.getBoolean("mode_pro", false) == false) {
                new AutoLocationTask().execute();
            }

        }
        else {

            if (prefs.getFloat("manual_lat", 0) >= 0) {
                latHemisphere = "N";
                // Manual values are negated instead of passed through Math.abs: a manual_lat of
                // −12.5 shows as 12.50°S.
                latLabel.setText("  Latitude : " + numberFormat.format(prefs.getFloat("manual_lat", 0)) + "°" + latHemisphere);
            } else {
                latHemisphere = "S";
                latLabel.setText("  Latitude : " + numberFormat.format(-prefs.getFloat("manual_lat", 0)) + "°" + latHemisphere);
            }
            if (prefs.getFloat("manual_long", 0) >= 0) {
                lonHemisphere = "E";
                lonLabel.setText("  Longitude : " + numberFormat.format(prefs.getFloat("manual_long", 0)) + "°" + lonHemisphere);
            } else {
                lonHemisphere = "W";
                lonLabel.setText("  Longitude : " + numberFormat.format(-prefs.getFloat("manual_long", 0)) + "°" + lonHemisphere);
            }

            if (prefs.getBoolean("mode_pro", false) == false) {
                new ManualLocationTask().execute();
            }

        }
        stopLocationUpdates();
    }

    /**
     * Runs computeVisibleSatellites for the manual coordinates on a background thread, then starts
     * OrbitTask on the UI thread, so arcs are added after markers; an exception in the computation
     * is printed and the chain still continues.
     */
    @SuppressLint("StaticFieldLeak")
    public class ManualLocationTask extends AsyncTask<String, String, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Boolean doInBackground(String... params) {

            try {
                computeVisibleSatellites(prefs.getFloat("manual_lat", 0), prefs.getFloat("manual_long", 0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return(true);
        }
        @Override
        public void onPostExecute(Boolean result) {
            new OrbitTask().execute();
        }

    }

    /**
     * Same chain as ManualLocationTask for the GPS coordinates, except that it clears skyView on
     * the UI thread first and checks for a missing fix before starting OrbitTask.
     */
    @SuppressLint("StaticFieldLeak")
    public class AutoLocationTask extends AsyncTask<String, String, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            MainActivity_Ar.skyView.items.removeAllElements();
            MainActivity_Ar.skyView.postInvalidate();
        }
        @Override
        public Boolean doInBackground(String... params) {

            try {
                computeVisibleSatellites(prefs.getFloat("newLat", 0), prefs.getFloat("newLong", 0));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return(true);
        }
        /**
         * Runs on the UI thread once markers are computed; both coordinates equal to getFloat's 0
         * default count as no fix, which also matches a real position of exactly 0°, 0°.
         */
        @Override
        public void onPostExecute(Boolean result) {
            // No fix was received yet: offer to restart the screen
            if(prefs.getFloat("newLat", 0)==0 && prefs.getFloat("newLong", 0)==0)
            {
                final Activity act = MainActivity_Ar.this;
                new AlertDialog.Builder(act).setMessage("Location error! the application will now restart, make sure that the GPS is enabled correctly")
                        .setTitle("Location error").setIconAttribute(android.R.attr.alertDialogIcon).setCancelable(false).setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // finish followed by startActivity with the same intent relaunches
                                // this screen, running onCreate again from the start.
                                act.finish();
                                act.startActivity(act.getIntent());
                            }
                        }).create().show();
            }
            else new OrbitTask().execute();

        }

    }

    /**
     * Filters allSatellites whenever the search text changes and gives the list a new adapter over
     * the results.
     */
    public class SearchWatcher implements TextWatcher {

        @Override
        public void onTextChanged (CharSequence text, int start, int before, int count){
            List<Satellite> temp = new ArrayList<>();
            for (Satellite current : allSatellites) {
                // Lowercasing both sides makes the match case-insensitive: typing "ab" matches
                // "Xab" and "XAB". Empty text matches every entry, since every string contains the
                // empty string.
                if (current.name.toLowerCase().contains(text.toString().toLowerCase()) || current.name.toUpperCase().contains(text)) {
                    // Adds a new Satellite built from id, name and longitude rather than the
                    // catalog object itself.
                    temp.add(new Satellite(current.id, current.name, current.longitude));
                }
            }
            // Cleared and refilled in place, not replaced, because SatelliteClickListener reads
            // this same static list by position.
            filteredSatellites.clear();
            filteredSatellites.addAll(temp);
            satList.setAdapter(new ArrayAdapter<Satellite>(MainActivity_Ar.this, android.R.layout.simple_list_item_1, filteredSatellites));
        }

        @Override
        public void beforeTextChanged (CharSequence s,int start, int count, int after){
        }

        @Override
        public void afterTextChanged (Editable editable){
        }
    }

    /**
     * Works out pointing angles for the tapped result from the stored GPS or manual position,
     * saves them as azim_prefs and elev_prefs, and shows them with two decimals. Example: at
     * latitude 45° with the satellite 10° east, the labels read 166.00 and about 37.2. It then
     * clears skyView.items, removing the markers drawn before the tap.
     */
    public class SatelliteClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

            if (prefs.getBoolean("autogps", true)) {
                selectedLat = prefs.getFloat("newLat", 0);
                selectedLon = prefs.getFloat("newLong", 0);
                // One write commits and the other applies; both change the in-memory preferences
                // at once, so later reads of either key see the new value.
                prefs.edit().putFloat("azim_prefs",
                        (float) azimuth(MainActivity_Ar.this, selectedLat, selectedLon, filteredSatellites.get(position).longitude)).commit();
                prefs.edit().putFloat("elev_prefs",
                        (float) elevation(MainActivity_Ar.this, selectedLat, selectedLon, filteredSatellites.get(position).longitude)).apply();
                satelliteLabel.setText("  Target Satellite : " + filteredSatellites.get(position).name);
                azimuthLabel.setText("  Target Azimuth : " + numberFormat.format(azimuth(MainActivity_Ar.this, selectedLat, selectedLon, filteredSatellites.get(position).longitude)));
                elevationLabel.setText("  Target Elevation : " + numberFormat.format(elevation(MainActivity_Ar.this, selectedLat, selectedLon,
                        filteredSatellites.get(position).longitude)));
            } else {
                selectedLat = prefs.getFloat("manual_lat", 0);
                selectedLon = prefs.getFloat("manual_long", 0);
                prefs.edit().putFloat("azim_prefs",
                        (float) azimuth(MainActivity_Ar.this, selectedLat, selectedLon, filteredSatellites.get(position).longitude)).commit();
                prefs.edit().putFloat("elev_prefs",
                        (float) elevation(MainActivity_Ar.this, selectedLat, selectedLon, filteredSatellites.get(position).longitude)).commit();
                azimuthLabel.setText("  Target Azimuth : " + numberFormat.format(azimuth(MainActivity_Ar.this, selectedLat, selectedLon, filteredSatellites.get(position).longitude)));
                elevationLabel.setText("  Target Elevation : " + numberFormat.format(elevation(MainActivity_Ar.this, selectedLat, selectedLon,
                        filteredSatellites.get(position).longitude)));
            }
            MainActivity_Ar.skyView.items.removeAllElements();
            MainActivity_Ar.skyView.postInvalidate();
        }
    }

    /**
     * Stops sensor input and, when apiClient.k() returns true, location updates; exceptions from
     * that part are ignored so super.onPause always runs.
     */
    @Override
    public void onPause() {
        Log.i("onPause", "onPause");
        SensorManager sensorManager = skyView.sensorManager;

        sensorManager.unregisterListener(skyView);
        try {

            if (apiClient.k()) {
                stopLocationUpdates();
            }
        }  catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    public void onRestart() {

        super.onRestart();
    }

    /**
     * Starts a settings check with settingsRequest whose answer reaches this activity's f, which
     * may start updates. It also re-registers skyView's sensors, shows the loading bar unless
     * mode_pro is set, and re-reads display_type so a style chosen elsewhere applies to the next
     * marker pass. Updates restart directly only when apiClient.k() is true and requestingUpdates
     * was set.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {

        apiClient.f(new y(apiClient, settingsRequest)).g(this);

        Log.i("onResume", "onResume");
        skyView.registerSensors();
        hLine.setVisibility(View.GONE);
        vLine.setVisibility(View.GONE);
        if(!prefs.getBoolean("mode_pro", false))
            loadingBar.setVisibility(View.VISIBLE);
        displayType = prefs.getInt("display_type", R.id.radioN);

        super.onResume();

        if (apiClient.k()) {
            if (requestingUpdates) {
                startLocationUpdates();
            }
        }
    }

    /**
     * Writes the three keys that onCreate restores; a null lastLocation is stored as null.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("requesting-location-updates", requestingUpdates);
        savedInstanceState.putParcelable("location", lastLocation);
        savedInstanceState.putString("last-updated-time-string", lastUpdatedTime);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * apiClient.d() runs before super.onStart and apiClient.e() after super.onStop, pairing the
     * two calls over the visible lifetime.
     */
    @Override
    public void onStart() {

        apiClient.d();
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
        apiClient.e();

    }

    @Override
    public void a0(int cause) {
        Log.i("Connection suspended", "Connection suspended");
    }

    @Override
    public void q0(d.e.b.a.c.b_2 result) {
        Log.i("Connection failed", "Connection failed: ConnectionResult.getErrorCode() = " + result.b);
    }

    /**
     * super.onBackPressed is not called, so this method itself does not trigger the default
     * finishing of the activity.
     */
    @Override
    public void onBackPressed() {

        if (interstitial.a()) {
            interstitial.f();
        }
        e_3.a();
    }

    /**
     * Handles the answer to the settings check from onResume and startUpdatesButtonHandler: status
     * 0 starts updates, 6 calls status.d with this activity and request code 1, and 8502 only
     * logs; the log texts state what each code means, and other codes are ignored.
     */
    @Override
    public void f(d.e.b.a.c.n.h result) {
        Status status = ((g) result).a;
        int id = status.b;
        if (id == 0) {

            Log.i("MainActivity", "All location settings are satisfied.");
            startLocationUpdates();
        } else if (id == 6) {
            Log.i("MainActivity", "Location settings are not satisfied. Show the user a dialog toupgrade location settings ");
            try {
                status.d(this, 1);
            } catch (IntentSender.SendIntentException e) {
                Log.i("MainActivity", "PendingIntent unable to execute request.");
            }
        } else if (id == 8502) {
            Log.i("MainActivity", "Location settings are inadequate, and cannot be fixed here. Dialog not created.");
        }
    }

    /**
     * Repeats the settings check from onResume, so updates start through f rather than directly.
     */
    public void startUpdatesButtonHandler(View view) {
        apiClient.f(new y(apiClient, settingsRequest)).g(this);
    }

    public void stopUpdatesButtonHandler(View view) {

        stopLocationUpdates();
    }

    /**
     * Creates interstitial with the id from R.string.interstitiel_id and calls b with a fresh
     * request; its q callback calls b with another fresh request, so that call repeats each time q
     * fires.
     */
    public void setupInterstitial() {
        interstitial = new d.e.b.a.a.k(this);
        interstitial.d(getResources().getString(R.string.interstitiel_id));
        interstitial.c(new d.e.b.a.a.c_2() {
            @Override
            public void q() {

                d.e.b.a.a.e_2.a_2 builder = new d.e.b.a.a.e_2.a_2();
                d.e.b.a.a.e_2 request = new d.e.b.a.a.e_2(builder);
                interstitial.b(request);
            }
        });
        d.e.b.a.a.e_2.a_2 builder = new d.e.b.a.a.e_2.a_2();
        d.e.b.a.a.e_2 request = new d.e.b.a.a.e_2(builder);
        interstitial.b(request);
    }

    /**
     * Last step of the location chain: adds orbit arcs in the background when orbit_check is set,
     * true by default, using GPS or manual coordinates per autogps, then hides the loading bar on
     * the UI thread whether arcs were drawn or not.
     */
    public class OrbitTask extends AsyncTask<String, String, Boolean> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        public Boolean doInBackground(String... params) {

            if (prefs.getBoolean("orbit_check", true)) {
                if(prefs.getBoolean("autogps", true))
                    computeOrbitArcs(prefs.getFloat("newLat", 0), prefs.getFloat("newLong", 0));
                else
                    computeOrbitArcs(prefs.getFloat("manual_lat", 0), prefs.getFloat("manual_long", 0));
            }

            return(true);
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Boolean result) {
            loadingBar.setVisibility(View.GONE);

        }
    }

    /**
     * Builds arc pieces from consecutive catalog longitudes, entry i−1 to entry i, with the first
     * piece joining index 156 to index 0. For each piece it computes both end elevations with the
     * same formula as elevation and both end azimuths by spherical trigonometry with satellite
     * latitude fixed at 0, adding an OrbitArc to skyView.items when the start end is at least 3°
     * up. Runs on OrbitTask's background thread and ends with postInvalidate.
     */
    public void computeOrbitArcs(double lat, double lon) {

        getSharedPreferences("pref", MODE_PRIVATE);

        double satLonRad;
        double satLatRad = 0;
        double latRad = Math.toRadians(lat);
        double lonRad = Math.toRadians(lon);
        int i = 0;

        while (i < Satellite.catalog.length) {
            if (i > 0) {
                // satArc is static and replaced on each pass; skyView.items keeps its own
                // reference to every arc added.
                satArc = new OrbitArc(getApplicationContext());
                satLonRad = Math.toRadians(Satellite.catalog[i - 1].longitude);
                segStartRad = satLonRad;
                satLonRad = Math.toRadians(Satellite.catalog[i].longitude);
                segEndRad = satLonRad;
            } else {
                satArc = new OrbitArc(getApplicationContext());
                satLonRad = Math.toRadians(Satellite.catalog[156].longitude);
                segStartRad = satLonRad;
                satLonRad = Math.toRadians(Satellite.catalog[0].longitude);
                segEndRad = satLonRad;
            }
            startLonDiff = segStartRad - lonRad;
            endLonDiff = segEndRad - lonRad;
            double startNumerator = Math.cos(latRad) * Math.cos(startLonDiff) - 0.15119999647140503;
            double kStart = Math.pow(Math.cos(startLonDiff), 2);
            double startElevRad = Math.atan(startNumerator / Math.sqrt(1 - Math.pow(Math.cos(latRad), 2) * kStart));

            double endNumerator = Math.cos(latRad) * Math.cos(endLonDiff) - 0.15119999647140503;
            double kEnd = Math.pow(Math.cos(endLonDiff), 2);
            double endElevRad = Math.atan(endNumerator / Math.sqrt(1 - Math.pow(Math.cos(latRad), 2) * kEnd));

            // Only the start elevation is tested, so a piece starting at 3° or more is kept even
            // when its end is lower.
            if (Math.toDegrees(startElevRad) >= 3)
            {

                // With satLatRad fixed at 0, sina is 0 and cosa is 1, so each cosine reduces to
                // cos(lat)·cos(Δλ), the cosine of the great-circle angle between observer and
                // sub-satellite point.
                double sina = Math.sin(satLatRad);
                double cosa = Math.cos(satLatRad);
                double cosStartAngle = sina * Math.sin(latRad) + cosa * Math.cos(latRad) * Math.cos(segStartRad - lonRad);
                double cosEndAngle = sina * Math.sin(latRad) + cosa * Math.cos(latRad) * Math.cos(segEndRad - lonRad);

                double startAngle = Math.acos(cosStartAngle);
                double endAngle = Math.acos(cosEndAngle);

                // The sine rule gives the sine of the azimuth; asin returns only −90° to 90°, so
                // the branches below move each value into its compass quadrant.
                double sinStartAzimuth = Math.cos(satLatRad) * Math.sin(segStartRad - lonRad) / Math.sin(startAngle);

                double startAzimuthRad = Math.asin(sinStartAzimuth);

                double sinEndAzimuth = Math.cos(satLatRad) * Math.sin(segEndRad - lonRad) / Math.sin(endAngle);

                double endAzimuthRad = Math.asin(sinEndAzimuth);
                double startAzimuth = Math.toDegrees(startAzimuthRad);
                double endAzimuth = Math.toDegrees(endAzimuthRad);

                // With satLatRad at 0, northern observers take 180 − x for both directions,
                // southern observers keep x for eastern points and add 360 for western ones, and
                // an observer at exactly 0° matches no branch. Example: at −30° with the point 10°
                // west, cos c = 0.866·0.985 = 0.853, c ≈ 31.5°, sin az = −0.174/0.522 = −0.333,
                // asin −19.4°, and 360 − 19.4 = 340.6°.
                if ((satLatRad>latRad&&segStartRad>lonRad)) {
                } else if ((satLatRad<latRad&&segStartRad<lonRad)||(satLatRad<latRad&&segStartRad>lonRad)) {
                    startAzimuth = 180 - startAzimuth;
                } else if ((satLatRad>latRad&&segStartRad<lonRad)) {
                    startAzimuth = 360 + startAzimuth;
                }

                if ((satLatRad>latRad&&segEndRad>lonRad)) {
                } else if ((satLatRad<latRad&&segEndRad<lonRad)||(satLatRad<latRad&&segEndRad>lonRad)) {
                    endAzimuth = 180 - endAzimuth;
                } else if ((satLatRad>latRad&&segEndRad<lonRad)) {
                    endAzimuth = 360 + endAzimuth;
                }

                satArc.startAzimuth = (float) startAzimuth;
                satArc.endAzimuth = (float) endAzimuth;
                satArc.startElevation = (float) Math.toDegrees(startElevRad);
                satArc.endElevation = (float) Math.toDegrees(endElevRad);

                // Pieces whose start azimuth exceeds the end by 200° or more are dropped: start
                // 350 and end 10 give 340 and are skipped, while start 10 and end 350 give −340
                // and are added.
                double diff = startAzimuth-endAzimuth;

                if (diff<200) {
                    skyView.items.add(satArc);
                }
            }
            i++;
        }
        skyView.postInvalidate();
    }

    /**
     * Adds the horizon line when horizon_check is set, then one SatelliteMarker for each catalog
     * entry whose check flag is true and whose elevation is at least 5°. The check flags come from
     * the file named pref while horizon_check comes from prefs; an entry with no stored flag
     * counts as unchecked. Runs on a task's background thread and ends with postInvalidate, which
     * may be called off the UI thread.
     */
    public void computeVisibleSatellites(double lat, double lon) {

        SharedPreferences pref = getSharedPreferences("pref", MODE_PRIVATE);

        if(prefs.getBoolean("horizon_check",true)) {
            skyView.items.add(new HorizonLine(getApplicationContext()));
        }

        double satLonRad;
        double satLatRad = 0;
        double latRad = Math.toRadians(lat);
        double lonRad = Math.toRadians(lon);
        int i = 0;

        while (i < Satellite.catalog.length) {
            // Flag key for entry i, such as check0 for the first catalog entry.
            String checkKey = "check" + i;

            if(pref.getBoolean(checkKey,false)) {

                satMarker = new SatelliteMarker(getApplicationContext());

                satLonRad = Math.toRadians(Satellite.catalog[i].longitude);

                double lonDiff = satLonRad - lonRad;

                double numerator = Math.cos(latRad) * Math.cos(lonDiff) - 0.15119999647140503;
                double k = Math.pow(Math.cos(lonDiff), 2);
                elevationRad = Math.atan(numerator / Math.sqrt(1 - Math.pow(Math.cos(latRad), 2) * k));

                // Markers need 5° of elevation, a higher bar than the 3° used for orbit arcs.
                if (Math.toDegrees(elevationRad) >= 5) {

                    try {

                        double coss = Math.cos(satLatRad) * Math.cos(latRad) * Math.cos(lonDiff);
                        double sinn = Math.sin(satLatRad) * Math.sin(latRad);
                        double centralAngle = Math.acos(coss + sinn);
                        double sinAzimuth = Math.cos(satLatRad) * Math.sin(lonDiff) / Math.sin(centralAngle);
                        // asin only returns -90° to 90°, so the branches below move the result
                        // into its compass quadrant. Example: at latitude 45° with a satellite 10°
                        // of longitude to the east, centralAngle is about 45.9°, sinAzimuth about
                        // 0.242, azimuthRad about 14.0°, and the northern-observer branch turns
                        // this into 180 - 14 = 166°.
                        double azimuthRad = Math.asin(sinAzimuth);
                        double degs = Math.toDegrees(azimuthRad);
                        Log.i("eeeeeeeeeeeeee", degs + "");

                        if ((satLatRad>latRad&&satLonRad>lonRad)) {
                        } else if ((satLatRad<latRad&&satLonRad<lonRad)||(satLatRad<latRad&&satLonRad>lonRad)) {
                            degs = 180 - degs;
                        } else if ((satLatRad>latRad&&satLonRad<lonRad)) {
                            degs = 360 + degs;
                        }
                        satMarker.azimuth = (float) degs;
                        satMarker.elevation = (float) Math.toDegrees(elevationRad);

                        // The icon is decoded from R.drawable.sat anew for every marker; a decode
                        // failure is printed and the marker is still labelled and added.
                        try {
                            satMarker.icon = BitmapFactory.decodeResource(getResources(), R.drawable.sat);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // radioN shows the satellite name; any other style shows the longitude
                        // with its sign turned into a letter, so −13.0 becomes "13.0° W".
                        if (displayType == R.id.radioN)
                            satMarker.label = Satellite.catalog[i].name;
                        else if (Satellite.catalog[i].longitude < 0)
                            satMarker.label = Math.abs(Satellite.catalog[i].longitude) + "° W";
                        else
                            satMarker.label = Math.abs(Satellite.catalog[i].longitude) + "° E";
                        skyView.items.add(satMarker);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            i++;
        }
        skyView.postInvalidate();
    }

    /**
     * Passes this activity to builder.b and builder.c and adds d.e.b.a.g.e_2.a before builder.d()
     * yields apiClient; the method is synchronized on the activity, so two threads cannot run it
     * at once.
     */
    public synchronized void buildApiClient() {
        Log.i("GoogleApiClient", "Building GoogleApiClient");
        d_2.a_2 builder = new d_2.a_2(this);
        builder.b(this);
        builder.c(this);
        builder.a(d.e.b.a.g.e_2.a);
        this.apiClient = builder.d();
    }

    /**
     * Wraps locationRequest, when it exists, into settingsRequest, which onResume and
     * startUpdatesButtonHandler hand to apiClient; it must run after setupLocationRequest or the
     * list is empty.
     */
    public void buildLocationSettings() {
        ArrayList<LocationRequest> arrayList = new ArrayList<>();
        if (locationRequest != null) {
            arrayList.add(locationRequest);
        }
        this.settingsRequest = new f(arrayList, true, false, null);
    }

}
