/*
 * Overrides only u(int), with an empty body; every other method keeps the parent behaviour and the
 * activity argument is dropped.
 */
package app.listeners;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.Home_Activity;

public class HomeNoOpListener extends d.e.b.a.a.c_2 {
    public HomeNoOpListener(Home_Activity activity) {
    }

    @Override
    public void u(int errorCode) {
        // No operation, left empty
    }
}
