// Stand-in for Play services' Status: a status code (b), with an optional resolution started for a result.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public final class Status implements d.e.b.a.c.n.h {
    /** mStatusCode */
    public final int b;
    private final Intent resolution;

    public Status(int statusCode, Intent resolution) {
        b = statusCode;
        this.resolution = resolution;
    }

    /** startResolutionForResult(activity, requestCode) */
    public void d(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (resolution != null) {
            // Starts a plain Intent, where the real Status sends a PendingIntent's IntentSender.
            activity.startActivityForResult(resolution, requestCode);
        }
    }
}
