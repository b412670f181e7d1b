/*
 * Callback implementation whose single method a() ignores the status it receives; the
 * Home_Activity argument is discarded.
 */
package app.listeners;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.Home_Activity;

public class HomeAdListener implements d.e.b.a.a.x.c_2 {
    public HomeAdListener(Home_Activity activity) {}

    @Override
    public void a(d.e.b.a.a.x.b_2 initializationStatus) {}
}
