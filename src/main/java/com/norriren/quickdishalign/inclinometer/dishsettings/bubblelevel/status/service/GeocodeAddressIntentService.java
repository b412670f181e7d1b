/*
 * Handles each request on the IntentService worker thread, one at a time. It reads the coordinates
 * and receiver from the extras, asks the Geocoder made in onCreate for at most one address, and
 * always answers through the receiver.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.service;

import android.app.IntentService;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of the coordinates in the extras and answers the RECEIVER: code 0 with the
 * Address under RESULT_ADDRESS, or code 1 with a message under RESULT_DATA_KEY.
 */
public class GeocodeAddressIntentService extends IntentService {
    /**
     * Every extra and result key is this prefix plus a short name, so sender and reader must build
     * the keys the same way.
     */
    public static final String PACKAGE = "com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.";

    public Geocoder geocoder;

    public GeocodeAddressIntentService() {
        super("GeocodeAddressIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        geocoder = new Geocoder(this, Locale.getDefault());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(PACKAGE + "RECEIVER");
        double latitude = intent.getDoubleExtra(PACKAGE + "LOCATION_LATITUDE_DATA_EXTRA", 0);
        // Missing coordinates default to 0, 0, which is looked up like any other place.
        double longitude = intent.getDoubleExtra(PACKAGE + "LOCATION_LONGITUDE_DATA_EXTRA", 0);
        Bundle result = new Bundle();
        // Starts at the failure code, so every path except a found address answers 1.
        int code = 1;
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty()) {
                result.putString(PACKAGE + "RESULT_DATA_KEY", getString(R.string.no_address_found));
            } else {
                code = 0;
                result.putParcelable(PACKAGE + "RESULT_ADDRESS", addresses.get(0));
            }
        } catch (IOException | IllegalArgumentException e) {
            // Reached when the backend cannot be reached (IOException) or when the latitude lies
            // outside -90..90 or the longitude outside -180..180 (IllegalArgumentException).
            result.putString(PACKAGE + "RESULT_DATA_KEY", getString(R.string.geocoder_unavailable));
        }
        // The RECEIVER extra is required: without it this call throws and no answer is sent.
        receiver.send(code, result);
    }
}
