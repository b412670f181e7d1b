/*
 * Callback implementation whose single method a() ignores the status it receives; the GpsStatus
 * constructor argument is discarded.
 */
package app.listeners;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.GpsStatus;

public class GpsAdListener implements d.e.b.a.a.x.c_2 {
    public GpsAdListener(GpsStatus activity) {}

    @Override
    public void a(d.e.b.a.a.x.b_2 initializationStatus) {}
}
