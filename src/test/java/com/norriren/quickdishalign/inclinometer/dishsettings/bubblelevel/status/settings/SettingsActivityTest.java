package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void headerOpensGeneralPageAndSecondLanguageChangeCloses() {
        SettingsActivity.GeneralPreferenceFragment.numbersLocalePref = null;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(settings.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment general = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        assertTrue(general instanceof SettingsActivity.GeneralPreferenceFragment);
        assertFalse(SettingsActivity.GeneralPreferenceFragment.numbersLocalePref.isEnabled());
        ListPreference language = (ListPreference) general.findPreference("app_language");
        language.setValue("ar");
        assertFalse(settings.isFinishing());
        language.setValue("en");
        assertTrue(settings.isFinishing());
    }
}
