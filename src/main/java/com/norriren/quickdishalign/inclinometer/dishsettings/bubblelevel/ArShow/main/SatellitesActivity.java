/*
 * Screen listing the satellite catalog from Satellite.SATELLITES, with a name search and a check
 * state for each satellite. Each state is stored in the "pref" SharedPreferences as "check"+id,
 * next to an "all" flag and a "select" label that drive the Select All menu item. The two
 * satellite lists, the editor and SatelliteAdapter.prefs are static and shared by this class's
 * methods and listeners. onCreate clears the lists, points SatelliteAdapter.prefs at "pref", then
 * fills the lists through initCheckStates. The search rebuilds filteredSatellites, the list the
 * adapter shows, from allSatellites, while the menu and item clicks rewrite the stored flags.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import lib.tracker.sky.ar.view.data.sat.catalog.Satellite;
import lib.tracker.sky.ar.view.data.sat.catalog.SatelliteAdapter;

import java.util.ArrayList;
import java.util.List;

public class SatellitesActivity extends AppCompatActivity {

	
	/**
	 * Static, so the lists outlive an activity instance; onCreate clears both before refilling
	 * them, or each visit would append the catalog again.
	 */
	public static List<Satellite> allSatellites = new ArrayList<Satellite>();
	public static List<Satellite> filteredSatellites = new ArrayList<Satellite>();

	public ArrayAdapter<Satellite> adapter;

	public ListView listView;

	@Override
	public void onBackPressed() {
		finish();
		MainActivity_Ar.splashDelayMs = 5000;  
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.satlist);
		ActionBar  actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		((WindowDecorActionBar) actionBar).mDecorToolbar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);


		 BaseAdView mAdView = findViewById(R.id.adView);
		 AdRequest adRequest = new AdRequest(new AdRequest.Builder());
		 mAdView.loadAd(adRequest);

		listView = findViewById(R.id.satlistview);

		filteredSatellites.clear();
		allSatellites.clear();

	    SharedPreferences  prefs = getSharedPreferences("pref", MODE_PRIVATE);
		// initCheckStates reads SatelliteAdapter.prefs instead of taking a parameter, so this
		// assignment must come first.
		SatelliteAdapter.prefs =prefs;
		initCheckStates();
		adapter = new SatelliteAdapter(this, filteredSatellites);

		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SatelliteClickListener());
		
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * One shared editor, replaced by initCheckStates, onOptionsItemSelected and the item click
	 * listener before each use.
	 */
	public static SharedPreferences.Editor prefsEditor;
	
	/**
	 * Stores each catalog id's check state explicitly, defaulting to true for an id never stored,
	 * and puts a new Satellite copy of each entry into both lists. For example, states true,
	 * false, true give "all" false and "select" "Select All", while all true gives "Unselect All".
	 */
	public static void initCheckStates() {

		SharedPreferences prefs = SatelliteAdapter.prefs;
		prefsEditor =prefs.edit();
		boolean all = true;
		for(int i = 0; i < Satellite.SATELLITES.length; i++){
			Boolean checked = prefs.getBoolean("check"+Satellite.SATELLITES[i].id,true);
			Satellite sat=new Satellite(Satellite.SATELLITES[i].id, Satellite.SATELLITES[i].name, Satellite.SATELLITES[i].details);
			if(checked){
				prefsEditor.putBoolean("check"+Satellite.SATELLITES[i].id, true);
				// "select" and "all" are rewritten on every pass; "all" stays false once any entry
				// is unchecked. With an empty catalog, neither is written.
				prefsEditor.putString("select", all ? "Unselect All" : "Select All");
				prefsEditor.putBoolean("all", all);
			}else{
				all = false;
				prefsEditor.putBoolean("check"+Satellite.SATELLITES[i].id, false);
				prefsEditor.putString("select","Select All");
				prefsEditor.putBoolean("all", false);
			}
			// Until a search runs, both lists hold the same objects; filter builds new copies, so
			// after a search they no longer do.
			filteredSatellites.add(sat);
			allSatellites.add(sat);
		}
		// All the writes from the loop go out in one commit.
		prefsEditor.commit();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_ar, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Clearing and re-inflating on each prepare lets the Select All title follow the stored
		// "all" flag.
		menu.clear();
		getMenuInflater().inflate(R.menu.main_ar, menu);
		MenuItem selectItem = menu.findItem(R.id.select);
		if(SatelliteAdapter.prefs.getBoolean("firstrun", true)){
			selectItem.setTitle("Select All");
		}
		if(SatelliteAdapter.prefs.getBoolean("all", false)){
			selectItem.setTitle("Unselect All");
		}else{
			selectItem.setTitle("Select All");
		}
		// The cast needs the search item's action view to be the framework
		// android.widget.SearchView.
		android.widget.SearchView searchView = (android.widget.SearchView) menu.findItem(R.id.search).getActionView();
		searchView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		searchView.setOnQueryTextListener (new SearchQueryListener ());
		return super.onPrepareOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		SharedPreferences.Editor prefs_editor;
		SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
		SatelliteAdapter.prefs =prefs;
		prefsEditor = prefs_editor = SatelliteAdapter.prefs.edit();
		// This empty "select" is never what gets stored: the select branch overwrites it before
		// committing, and the home branch returns without committing.
		prefs_editor.putString("select", "");
		Boolean all = SatelliteAdapter.prefs.getBoolean("all", false);
		
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		case R.id.select:
			// The branch follows the item's current title, not the stored "all" flag, and only
			// satellites in filteredSatellites change, so hidden ones keep their state. For
			// example, with a search showing 2 of 10 satellites, "Select All" checks those 2 and
			// still stores "all" as true.
			if(item.getTitle().equals("Select All")){
				for(int i = 0; i <  filteredSatellites.size(); i++){
					
					prefs_editor.putBoolean("check"+filteredSatellites.get(i).id, true);

				}
				prefs_editor.putString("select","Unselect All");
				prefs_editor.putBoolean("all", true);
				prefs_editor.commit();
				// The title is read back from the preferences just committed, which gives
				// "Unselect All" here and "Select All" in the other branch.
				item.setTitle(SatelliteAdapter.prefs.getString("select", ""));
			}
			else{
				for(int i = 0; i <  filteredSatellites.size(); i++){
					
					prefs_editor.putBoolean("check"+filteredSatellites.get(i).id, false);
				}
				prefs_editor.putString("select","Select All");
				prefs_editor.putBoolean("all", false);
				prefs_editor.commit();
				item.setTitle(SatelliteAdapter.prefs.getString("select", ""));
			}
			prefs_editor.commit();
			adapter.notifyDataSetChanged();			
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Flips the tapped satellite's in-memory flag and its row's check box, then flips the stored
	 * "check"+id flag from its own stored value, which defaults to false. Either way "all" becomes
	 * false, so the menu next offers "Select All".
	 */
	public class SatelliteClickListener implements AdapterView.OnItemClickListener {
		
		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
            Satellite  sat = adapter.getItem(position);
			sat.checked = !sat.checked;
			// The row's tag must be the SatelliteAdapter.ViewHolder the adapter set on it; the
			// holder is also kept in SatelliteAdapter.lastHolder.
			SatelliteAdapter.ViewHolder lastViewHolder = (SatelliteAdapter.ViewHolder) view.getTag();
			SatelliteAdapter.lastHolder=lastViewHolder;
			lastViewHolder.checkBox.setChecked(sat.checked);
			SatelliteAdapter.prefs = getSharedPreferences("pref", MODE_PRIVATE);
			prefsEditor =SatelliteAdapter.prefs.edit();
			if (Boolean.valueOf(SatelliteAdapter.prefs.getBoolean("check"+sat.id, false))) {
				SatellitesActivity.prefsEditor.putBoolean("check"+sat.id, false);
				SatellitesActivity.prefsEditor.putBoolean("all", false);
			}else{
				SatellitesActivity.prefsEditor.putBoolean("check"+sat.id, true);	
				SatellitesActivity.prefsEditor.putBoolean("all", false);
			}
			SatellitesActivity.prefsEditor.commit();
			adapter.notifyDataSetChanged();
			return;
		}
	}
	
	public class SearchQueryListener implements SearchView.OnQueryTextListener {

		@Override
		public boolean onQueryTextChange(String newText) {
			// Each text change rebuilds filteredSatellites from the full list, so deleting
			// characters brings hidden entries back.
			final List<Satellite> filteredModelList = filter(SatellitesActivity.allSatellites, newText);
			filteredSatellites.clear();
			filteredSatellites.addAll(filteredModelList);
			adapter.notifyDataSetChanged();
			return true;
		}

		@Override
		public boolean onQueryTextSubmit(String arg0) {
			// Returning false leaves the submit to the SearchView's default handling.
			return false;
		}

	}

	/**
	 * Matches a substring of the name without regard to case. An empty query matches every
	 * satellite, and "ALP" is lowered to "alp", which matches the name "Alpha 1". Matches come
	 * back as new Satellite objects built from id, name and details.
	 */
	private List<Satellite> filter(List<Satellite> models, String query) {
		query = query.toLowerCase();
		final List<Satellite> filteredModelList = new ArrayList<Satellite>();
		for (Satellite model : models) {
			final String text = model.name.toLowerCase();
			if(text.contains(query) || model.name.toUpperCase().contains(query)) {
				filteredModelList.add(new Satellite(model.id,model.name,model.details));

			}
		}
		return filteredModelList;
	}
	
}
