/*
 * Callback implementation whose single method a() ignores the status it receives; the
 * clinometerActivity argument is discarded.
 */
package app.sensor;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.clinometer.clinometerActivity;

public class ClinometerAdListener implements d.e.b.a.a.x.c_2 {
    public ClinometerAdListener(clinometerActivity activity) {}

    @Override
    public void a(d.e.b.a.a.x.b_2 initializationStatus) {}
}
