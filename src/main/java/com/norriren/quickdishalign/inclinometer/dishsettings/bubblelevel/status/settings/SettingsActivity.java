package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.settings;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import app.base.activity.DelegateActivity;

import c.b.c.a_2;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import java.util.List;

public class SettingsActivity extends DelegateActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * A preference value change listener that updates the preference's summary
	 * to reflect its new value.
	 */
	public static Preference.OnPreferenceChangeListener summaryListener;
	public static SharedPreferences preferences;

	static {
		Integer.toString(0);
		Integer.toString(1);
		summaryListener = new SummaryChangeListener();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		a_2 actionBar = getDelegate().h();

		if (actionBar != null) {
			actionBar.c(true);
		}
		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		preferences.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate, so a destroyed activity gets no more change
		// callbacks.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public boolean onIsMultiPane() {
		// Two panes are used only on extra-large screens. The mask keeps just the size bits of
		// screenLayout.
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onBuildHeaders(List<PreferenceActivity.Header> target) {
		loadHeadersFromResource(R.xml.pref_headers, target);
	}

	@Override
	public boolean isValidFragment(String fragmentName) {
		// Only these two fragment classes may be opened from the headers, and any other name is
		// refused.
		return PreferenceFragment.class.getName().equals(fragmentName)
				|| GeneralPreferenceFragment.class.getName().equals(
						fragmentName);
	}

	/**
	 * This fragment shows general preferences only.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static class GeneralPreferenceFragment extends PreferenceFragment {
		public static CheckBoxPreference numbersLocalePref;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			addPreferencesFromResource(R.xml.pref_general);
			setHasOptionsMenu(true);

			Preference appLanguagePref = findPreference("app_language");

			appLanguagePref.setOnPreferenceChangeListener(summaryListener);

			// Trigger the listener immediately with the preference's
			// current value.
			summaryListener.onPreferenceChange(appLanguagePref,
					PreferenceManager.getDefaultSharedPreferences(
							appLanguagePref.getContext()).getString(
							appLanguagePref.getKey(), ""));

			// rightToLeft is a static set by the ViewNet constructor and by the application when it
			// applies the chosen language.
			numbersLocalePref = (CheckBoxPreference) findPreference("Numbers_locale");
			// The numbers locale option is only available for right-to-left languages
			if (ViewNet.rightToLeft) {
				numbersLocalePref.setEnabled(true);
			} else {
				numbersLocalePref.setEnabled(false);
			}
		}

		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			if (item.getItemId() == android.R.id.home) {
				// Up starts a fresh SettingsActivity on top instead of finishing this one.
				startActivity(new Intent(getActivity(),
						SettingsActivity.class));
				return true;
			}
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * A preference value change listener that updates the preference's summary
	 * to reflect its new value.
	 */
	public static class SummaryChangeListener implements
			Preference.OnPreferenceChangeListener {
		@Override
		public boolean onPreferenceChange(Preference preference, Object value) {
			// A null value would throw here.
			String stringValue = value.toString();

			if (preference instanceof ListPreference) {
				// For list preferences, look up the correct display value in
				// the preference's 'entries' list.
				ListPreference listPreference = (ListPreference) preference;
				// findIndexOfValue gives -1 when the value is not among the list's values, and the
				// summary is then cleared.
				int index = listPreference.findIndexOfValue(stringValue);

				// Set the summary to reflect the new value.
				preference
						.setSummary(index >= 0 ? listPreference.getEntries()[index]
								: null);

			} else {
				// For all other preferences, set the summary to the value's
				// simple string representation.
				preference.setSummary(stringValue);
			}
			// Returning true always lets the new value be saved.
			return true;
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Only changes to the language or number-locale keys count, matched ignoring case. The
		// very first such change just stores init_app_language, and every later one closes this
		// screen. Nothing here ever clears the flag.
		if (key.equalsIgnoreCase("app_language")
				|| key.equalsIgnoreCase("Numbers_locale")) {
			if (preferences.getBoolean("init_app_language", false)) {
				finish();
			} else {
				SharedPreferences.Editor editor = preferences.edit();
				editor.putBoolean("init_app_language", true);
				editor.apply();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

}
