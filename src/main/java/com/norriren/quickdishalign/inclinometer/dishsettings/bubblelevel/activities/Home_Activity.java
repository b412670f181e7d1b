/*
 * Sets up the home layout and asks for camera and fine location together if either is missing. It
 * then starts three ad loads: a banner sized to the screen width, an interstitial kept in a field,
 * and a native ad through AdLoader, whose listeners are built with this activity. openScreen maps
 * a tapped button's id to a tool activity and starts it. Before that, it calls the interstitial's
 * f() whenever a() reports true.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main.MainActivity_Ar;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen.SatelliteFinder_Main;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.clinometer.clinometerActivity;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.levelmeter.LevelMeter;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.settings.SettingsActivity;

import app.listeners.HomeAdListener;
import app.listeners.HomeAdRequestListener;
import app.listeners.HomeBannerListener;
import app.listeners.HomeNoOpListener;
import app.listeners.NativeAdLoadedListener;

/**
 * Home screen: one button for each tool, a banner, a native ad and an interstitial shown before a
 * tool opens.
 */
public class Home_Activity extends c.b.c.e_2 {
    public AdView adView;
    public d.e.b.a.a.k interstitialAd;
    /** The native ad on show. */
    public d.e.b.a.a.u.k nativeAd;
    public FrameLayout nativeAdContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        c.i.b.b_2.I(this, new HomeAdListener(this));
        // The AR view needs the camera and the position, and asks for neither itself.
        if (c.i.c.a_2.a(this, "android.permission.CAMERA") < 0 || c.i.c.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") < 0) {
            // Both names are passed together, with 1 as the last argument, even when only one
            // check returned a negative value.
            c.i.b.a_2.b(this, new String[]{"android.permission.CAMERA", "android.permission.ACCESS_FINE_LOCATION"}, 1);
        }

        adView = new AdView(this);
        // The unit id comes from string resources, and the view is placed in banner_container
        // before its size is set.
        adView.setAdUnitId(getString(R.string.banner_home_footer));
        ((FrameLayout) findViewById(R.id.banner_container)).addView(adView);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The width is given in dp, truncated: 1080 px at density 3.0 gives 360.
        adView.setAdSize(d.e.b.a.a.f.a(this, (int) (metrics.widthPixels / metrics.density)));
        adView.setAdListener(new HomeBannerListener(this));
        // The banner, the interstitial and the native loader each get their own freshly built
        // d.e.b.a.a.e_2.
        adView.b(new d.e.b.a.a.e_2(new d.e.b.a.a.e_2.a_2()));

        // Kept in a field because openScreen checks it later; HomeAdRequestListener is built with
        // this activity.
        interstitialAd = new d.e.b.a.a.k(this);
        interstitialAd.d(getString(R.string.interstitiel_id));
        interstitialAd.c(new HomeAdRequestListener(this));
        interstitialAd.b(new d.e.b.a.a.e_2(new d.e.b.a.a.e_2.a_2()));

        // The loader itself is not stored; only its listeners, built with this activity, outlive
        // the call.
        new AdLoader.Builder(this, getString(R.string.native_home))
                .forUnifiedNativeAd(new NativeAdLoadedListener(this))
                .withAdListener(new HomeNoOpListener(this))
                .build()
                .loadAd(new d.e.b.a.a.e_2(new d.e.b.a.a.e_2.a_2()));
    }

    /** Opens the tool of the tapped button, after a loaded interstitial. */
    public void openScreen(View button) {
        Class<?> screen;
        // Any id not listed below opens SettingsActivity.
        switch (button.getId()) {
            case R.id.btn_finder:
                screen = SatelliteFinder_Main.class;
                break;
            case R.id.btn_gps:
                screen = GpsStatus.class;
                break;
            case R.id.btn_ar:
                screen = MainActivity_Ar.class;
                break;
            case R.id.btn_clinometer:
                screen = clinometerActivity.class;
                break;
            case R.id.btn_level:
                screen = LevelMeter.class;
                break;
            default:
                screen = SettingsActivity.class;
        }
        // When a() is false, f() is not called and the tool opens directly.
        if (interstitialAd.a()) {
            interstitialAd.f();
        }
        // startActivity runs either way, so the tool is started right after f() is called, not
        // after the ad closes.
        startActivity(new Intent(this, screen));
    }
}
