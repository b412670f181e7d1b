package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities;

import android.app.Application;

/**
 * The application object. It keeps its own instance so code without a Context can reach it.
 */
public class QiblaDirection extends Application {
    public static QiblaDirection instance;

    public static QiblaDirection getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
