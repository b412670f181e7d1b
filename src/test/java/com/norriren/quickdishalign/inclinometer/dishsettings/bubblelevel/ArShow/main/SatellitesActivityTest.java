/*
 * Checks SatellitesActivity's options menu: the select item flips every satellite's stored check
 * flag along with its own title, and the search view filters the adapter by name.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.SearchView;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import dish.guide.ar.app.sky.scene.overlay.main.Satellite;
import lib.tracker.sky.ar.view.data.sat.catalog.SatelliteAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SatellitesActivityTest {
    private SatellitesActivity activity;
    private Menu menu;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(SatellitesActivity.class).setup().get();
        // A PopupMenu supplies a Menu for the two calls, which are made in the order the framework
        // makes them: create first, then prepare.
        menu = new PopupMenu(activity, activity.listView).getMenu();
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
    }

    private int checked() {
        int n = 0;
        // Ids run from 0 to length-1, matching the "check"+id keys that SatelliteAdapter reads.
        for (int i = 0; i < Satellite.catalog.length; i++) {
            if (SatelliteAdapter.prefs.getBoolean("check" + i, false)) n++;
        }
        return n;
    }

    @Test
    public void selectAllAndUnselectAll() {
        MenuItem select = menu.findItem(R.id.select);
        // The title names the next action, so "Unselect All" at the start means everything starts
        // selected.
        assertEquals("Unselect All", select.getTitle());
        activity.onOptionsItemSelected(select);
        assertEquals(0, checked());
        assertEquals("Select All", select.getTitle());
        activity.onOptionsItemSelected(select);
        assertEquals(Satellite.catalog.length, checked());
        // Selecting every satellite also sets the "all" flag.
        assertTrue(SatelliteAdapter.prefs.getBoolean("all", false));
    }

    @Test
    public void searchFiltersTheListByName() {
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("ASTRA", false);
        // The uppercase query still matched ten names starting with Astra, so the filter ignores
        // case.
        assertEquals(10, activity.adapter.getCount());
        for (int i = 0; i < 10; i++) {
            assertTrue(activity.adapter.getItem(i).name.startsWith("Astra"));
        }
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("", false);
        // An empty query brings back the whole catalog.
        assertEquals(Satellite.catalog.length, activity.adapter.getCount());
    }

    @Test
    public void backCloses() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
