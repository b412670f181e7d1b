/*
 * When q() runs, passes a new e_2, built from a fresh default e_2.a_2, to b() on the
 * Home_Activity's interstitialAd.
 */
package app.listeners;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.Home_Activity;

public class HomeAdRequestListener extends d.e.b.a.a.c_2 {
    public final Home_Activity activity;

    public HomeAdRequestListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void q() {
        // interstitialAd must already be non-null when q() is invoked.
        activity.interstitialAd.b(
                new d.e.b.a.a.e_2(
                        new d.e.b.a.a.e_2.a_2()));
    }
}
