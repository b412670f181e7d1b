/*
 * Subclass of r.a_2 whose a() override does nothing; the Home_Activity argument is ignored, and
 * NativeAdLoadedListener attaches one to each ad.
 */
package app.listeners;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.Home_Activity;

import d.e.b.a.a.r;

public class HomeMediaCallback extends r.a_2 {
    public HomeMediaCallback(Home_Activity activity) {
    }

    @Override
    public void a() {
        // No operation, left empty
    }
}
