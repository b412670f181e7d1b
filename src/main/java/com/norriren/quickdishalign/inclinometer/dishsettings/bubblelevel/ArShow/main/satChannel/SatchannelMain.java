/*
 * Shows Satellite.SATELLITES as plain text rows in a ListView built in code, with no layout file.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main.satChannel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import lib.tracker.sky.ar.view.data.sat.catalog.Satellite;

import java.util.ArrayList;
import java.util.List;

/**
 * The satellites the app knows, each with its orbital position, west to east.
 */
public class SatchannelMain extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.ar_positions);
        // One row per catalog entry, in the catalog's order: the details, three spaces, then the
        // name.
        List<String> rows = new ArrayList<String>();
        for (Satellite sat : Satellite.SATELLITES) {
            rows.add(sat.details + "   " + sat.name);
        }
        // The list is created here and becomes the whole content view.
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
        setContentView(list);
    }
}
