/*
 * Shows the model Satellite array through an ArrayAdapter, whose rows are each item's toString,
 * and finishes with the tapped entry as the result.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.model.Satellite;

/**
 * Lists the satellites; a tap returns the chosen one as MESSAGE_SELECTED_SATELLITE.
 */
public class SatSelectActivity extends Activity implements AdapterView.OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.satselect);
        ListView list = findViewById(R.id.satList);
        // The adapter receives the array itself, so a list position is also an index into
        // SATELLITES.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, Satellite.SATELLITES));
        list.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns RESULT_OK with the entry under MESSAGE_SELECTED_SATELLITE; Back finishes without
        // any result set here.
        setResult(RESULT_OK, new Intent().putExtra("MESSAGE_SELECTED_SATELLITE", Satellite.SATELLITES[position]));
        finish();
    }
}
