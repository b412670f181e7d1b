/*
 * The Application subclass. It records itself in a static field and keeps the default locale and
 * the resources' configuration in step with two preferences. onCreate registers for preference
 * changes and then calls the handler once itself, so the saved choice applies before any screen
 * opens.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.View;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import java.util.Locale;

/**
 * The application object. It keeps its own instance so code without a Context can reach it, and
 * applies the Language and Local digits settings at start and whenever they change.
 */
public class QiblaDirection extends Application implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * null until onCreate runs; it is then set once for the process.
     */
    public static QiblaDirection instance;

    public static QiblaDirection getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
        // Either key would do, because the handler reads both preferences whatever key it
        // receives.
        onSharedPreferenceChanged(preferences, "app_language");
    }

    /**
     * Sets the chosen language ("default" is the device's own) as the default locale and in the
     * resources' configuration, so that screens opened afterwards use it. With Local digits off,
     * numbers keep Latin digits.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Other keys return early, so unrelated settings never reset the locale.
        if (!"app_language".equals(key) && !"Numbers_locale".equals(key)) {
            return;
        }
        String language = preferences.getString("app_language", "default");
        // Example: language ar with Local digits off builds ar-u-nu-latn, Arabic text with 0-9
        // digits; with it on, the null removes the nu keyword and the language's own digits apply.
        Locale locale = new Locale.Builder()
                .setLocale("default".equals(language) ? Resources.getSystem().getConfiguration().locale : new Locale(language))
                .setUnicodeLocaleKeyword("nu", preferences.getBoolean("Numbers_locale", false) ? null : "latn")
                .build();
        // setDefault also changes what String.format uses, such as the clinometer's angle text.
        Locale.setDefault(locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        // A shared static flag, refreshed on every change of these two preferences.
        ViewNet.rightToLeft = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
