/*
 * Answers one static question, whether a connected active network exists, using QiblaDirection's
 * instance as the context.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.service.interfaceandclass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.QiblaDirection;

import app.map.listener.Listener;

/**
 * Tells whether a network is up, asking the ConnectivityManager through the application context.
 */
public class ReceiverConnection {
    public static Listener listener;

    public static boolean isConnected() {
        // QiblaDirection.getInstance() must already return an instance when this runs.
        ConnectivityManager manager = (ConnectivityManager) QiblaDirection.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // No active network gives null and so false; a network that is still connecting also gives
        // false.
        return network != null && network.isConnected();
    }
}
