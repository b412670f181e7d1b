/*
 * Shows or hides the GpsStatus activity's banner view: A() sets adView to VISIBLE and u(int) sets
 * it to GONE, so the hidden banner takes no layout space. The remaining four overrides do nothing.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.GpsStatus;

public class GpsBannerListener extends d.e.b.a.a.c_2 {
    /**
     * Kept so both callbacks can reach the activity's public adView field, which must be non-null
     * before A() or u(int) runs.
     */
    public final GpsStatus activity;

    public GpsBannerListener(GpsStatus activity) { this.activity = activity; }

    @SuppressLint("WrongConstant")
    @Override
    public void A() {
        activity.adView.setVisibility(View.VISIBLE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void u(int errorCode) {
        activity.adView.setVisibility(View.GONE);
    }

    @Override
    public void q() {
        // No operation
    }

    @Override
    public void j() {
        // No operation
    }

    @Override
    public void z() {
        // No operation
    }

    @Override
    public void B() {
        // No operation
    }
}
