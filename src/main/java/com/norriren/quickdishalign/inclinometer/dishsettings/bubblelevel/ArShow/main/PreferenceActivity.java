/*
 * Settings screen that loads location, colour and display options from a SharedPreferences file
 * into its widgets, and saves each widget change back at once with commit. A manual latitude and
 * longitude are typed as four strings, a whole part and a decimal part for each, and are saved
 * keystroke by keystroke. Only on back navigation are they joined into the floats "manual_lat" and
 * "manual_long". The automatic-GPS switch hides or shows the manual fields, and a touch listener
 * sets a static flag that the switch's change listener needs before it saves anything. Stored
 * values are put into the widgets before any listener is attached.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.ArShow.main;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

public class PreferenceActivity extends AppCompatActivity {
	public SharedPreferences prefs;
	public RadioGroup displayTypeGroup;
	public LinearLayout customLocLayout;
	public EditText latInput, longInput, decimalLatInput, decimalLongInput;
	public CheckBox horizonCheckBox, orbitCheckBox;
	public ImageView satNameColorImage, orbitColorImage, horizonColorImage;
	/**
	 * Read once in onCreate to choose the starting layout; later switch changes go straight to
	 * preferences and do not update this field.
	 */
	public Boolean autoGps;
	public SwitchCompat autoGpsSwitch;
	/**
	 * Static, so every instance shares it; the touch listener sets it and the switch's change
	 * listener clears it, so only a change that follows a touch is saved.
	 */
	public static Boolean autoGpsTouched = false;



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow goes through onBackPressed, so the manual coordinates are stored
		// just as with the back key.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Rebuilds each manual coordinate from its whole and decimal parts. For example, "45" and "50"
	 * give 45.5f, and "-12" and "5" give -12.5f. Missing keys default to "00", which gives 0.0, and
	 * an emptied field counts as 0.
	 */
	@Override
	public void onBackPressed() {
		// A trailing "0" on the decimal part keeps the value, and lets both parts be empty (".0").
		try{
			// Both writes share one try: if the latitude text does not parse, for example a whole
			// part of "1.2" giving "1.2.50", the exception is swallowed, neither float is written
			// and the old values stay.
			prefs.edit().putFloat("manual_lat", Float.parseFloat(prefs.getString("lat_input", "00")+"."+prefs.getString("decimal_lat_input", "00")+"0")).commit();
			prefs.edit().putFloat("manual_long", Float.parseFloat(prefs.getString("long_input", "00")+"."+prefs.getString("decimal_long_input", "00")+"0")).commit();
		}
		catch(Exception e){}
		// Runs whether or not the parse succeeded, so bad input never keeps the screen open.
		super.onBackPressed();
	}

	
	@SuppressLint("WrongConstant")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preference);
		// This file holds location, colour and display settings, while the satellite check flags
		// live in "pref".
		prefs = getSharedPreferences("com.example.android.location.SHARED_PREFERENCES", MODE_PRIVATE);
		prefs.edit();
		autoGps = prefs.getBoolean("autogps", false);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        ((WindowDecorActionBar) actionBar).mDecorToolbar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        BaseAdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest(new AdRequest.Builder());
        mAdView.loadAd(adRequest);
        autoGpsSwitch = findViewById(R.id.autogps);
		customLocLayout = findViewById(R.id.customloc);
		satNameColorImage = findViewById(R.id.satnamecolor_im);
		orbitColorImage = findViewById(R.id.orbitcolor_im);
		horizonColorImage = findViewById(R.id.horizoncolor_im);
		latInput = findViewById(R.id.lat_input);
		decimalLatInput = findViewById(R.id.decimal_lat_input);
		longInput = findViewById(R.id.long_input);
		decimalLongInput = findViewById(R.id.decimal_long_input);
		displayTypeGroup = findViewById(R.id.radioDisplay);
		horizonCheckBox = findViewById(R.id.horizonvisibility_checkbox);
		orbitCheckBox = findViewById(R.id.orbitvisibility_checkbox);
		// The hints show the stored parts, or "00" when none are stored, so the last manual value
		// stays visible even while the fields are empty.
		latInput.setHint(prefs.getString("lat_input", "00"));
		longInput.setHint(prefs.getString("long_input", "00"));
		decimalLatInput.setHint(prefs.getString("decimal_lat_input", "00"));
		decimalLongInput.setHint(prefs.getString("decimal_long_input", "00"));
		satNameColorImage.setBackgroundColor(prefs.getInt("satnamecolor", android.graphics.Color.BLUE));
		orbitColorImage.setBackgroundColor(prefs.getInt("orbitcolor", android.graphics.Color.RED));
		// 0x80FFFFFF is white with alpha 0x80, about half transparent.
		horizonColorImage.setBackgroundColor(prefs.getInt("horizoncolor", 0x80FFFFFF));
		
		// Only manual mode fills the text fields; in automatic mode they stay empty and show the
		// stored values only as hints.
		if (autoGps){
			customLocLayout.setVisibility(View.GONE);
			autoGpsSwitch.setChecked(true);
		}
		else{
			customLocLayout.setVisibility(View.VISIBLE);
			autoGpsSwitch.setChecked(false);
			// Text is restored before the TextWatchers are attached below, so restoring does not
			// write the same values back.
			latInput.setText(prefs.getString("lat_input", ""));
			decimalLatInput.setText(prefs.getString("decimal_lat_input", ""));
			longInput.setText(prefs.getString("long_input", ""));
			decimalLongInput.setText(prefs.getString("decimal_long_input", ""));
		}
		// The stored value is the checked RadioButton's view id itself, as written by
		// DisplayTypeListener, so it only matches the ids of this layout. Like the other restores,
		// this runs before its listener is attached, so nothing is written back.
		displayTypeGroup.check(prefs.getInt("display_type", R.id.radioN));
		
		// Both visibility flags default to true, so with nothing stored the horizon and orbit
		// boxes start checked.
		if(prefs.getBoolean("horizon_check", true)){
			horizonCheckBox.setChecked(true);
		}
		else{
			horizonCheckBox.setChecked(false);
		}
		
		if(prefs.getBoolean("orbit_check", true)){
			orbitCheckBox.setChecked(true);
		}
		else{
			orbitCheckBox.setChecked(false);
		}
		
		displayTypeGroup.setOnCheckedChangeListener(new DisplayTypeListener());
		autoGpsSwitch.setOnTouchListener(new AutoGpsTouchListener());
		// Each of the four watchers commits the field's whole text after every edit, with no
		// checks; text that is not a number is only caught by the parse in onBackPressed.
		latInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				prefs.edit().putString("lat_input", s.toString()).commit();
			}
		});
		
		decimalLatInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				prefs.edit().putString("decimal_lat_input", s.toString()).commit();
			}
		});
		
		longInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				prefs.edit().putString("long_input", s.toString()).commit();
			}
		});
		
		decimalLongInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {
				prefs.edit().putString("decimal_long_input", s.toString()).commit();
			}
		});
		
		getSharedPreferences("pref", MODE_PRIVATE);

		// A change is saved only when autoGpsTouched is set, so setChecked calls made from code do
		// not write "autogps". The flag is cleared on use, so one touch covers one change.
		autoGpsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(autoGpsTouched){
						autoGpsTouched =false;
						if(isChecked){
							// Hiding the manual layout and saving true happen together, so the
							// layout shown by the next onCreate matches what the user last saw.
							customLocLayout.setVisibility(View.GONE);
							autoGpsSwitch.setText("Automatic");
							prefs.edit().putBoolean("autogps", true).commit();
						}
						else{
							customLocLayout.setVisibility(View.VISIBLE);
							autoGpsSwitch.setText("Manual");
							prefs.edit().putBoolean("autogps", false).commit();
						}
					}
					}
				});

		horizonCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each check box writes its state as soon as it changes, so the stored flag always
				// follows the box.
				if(isChecked == true){
					prefs.edit().putBoolean("horizon_check", true).commit();
				}
				else{
					prefs.edit().putBoolean("horizon_check", false).commit();
				}
			}
		});
		
		orbitCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked == true){
					prefs.edit().putBoolean("orbit_check", true).commit();
				}
				else{
					prefs.edit().putBoolean("orbit_check", false).commit();
				}
			}
		});
	}
	
	public class AutoGpsTouchListener implements View.OnTouchListener{

		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// marks the next switch change as made by the user
			autoGpsTouched = true;
			// Returning false leaves the event unconsumed, so the switch still handles the touch
			// and toggles.
			return false;
		}
		
	}
	
	public class DisplayTypeListener implements RadioGroup.OnCheckedChangeListener{

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			prefs.edit().putInt("display_type", checkedId).commit();
		}
		
	}
}
