/*
 * Opens the settings screen in Robolectric and checks the language preference. Its first header
 * opens the general page, a first language change keeps the screen open and a second one finishes
 * it. Choosing Arabic changes the locale, layout direction and ViewNet.rightToLeft of screens
 * opened afterwards, while numbers stay in Latin digits.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.Home_Activity;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private SettingsActivity settings;

    private ListPreference language() {
        // numbersLocalePref is static and is filled when the general page is built, so it is
        // cleared first to keep an earlier test's value from leaking in.
        SettingsActivity.GeneralPreferenceFragment.numbersLocalePref = null;
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Clicking header 0 opens the general page as a fragment, and idle() runs the posted
        // fragment transaction before the lookup.
        shadowOf(settings.getListView()).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment general = (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
        assertTrue(general instanceof SettingsActivity.GeneralPreferenceFragment);
        return (ListPreference) general.findPreference("app_language");
    }

    @Test
    public void headerOpensGeneralPageAndSecondLanguageChangeCloses() {
        ListPreference language = language();
        assertFalse(SettingsActivity.GeneralPreferenceFragment.numbersLocalePref.isEnabled());
        language.setValue("ar");
        assertFalse(settings.isFinishing());
        language.setValue("en");
        assertTrue(settings.isFinishing());
    }

    @Test
    public void arabicAppliesToScreensOpenedAfterwardsWithLatinDigits() {
        language().setValue("ar");
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        assertEquals("ar", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getWindow().getDecorView().getLayoutDirection());
        assertTrue(ViewNet.rightToLeft);
        // Locale.getDefault() is Arabic at this point, yet %d is expected to print Latin digits.
        assertEquals("12", String.format(Locale.getDefault(), "%d", 12));
    }
}
