// Stand-in for Play services' LocationRequest: priority, interval, fastest interval and smallest displacement.
package com.google.android.gms.location;

/**
 * Holds location request settings with their defaults. Setting the interval checks that it is not
 * negative, and setting the priority accepts only four codes.
 */
public final class LocationRequest {
    /** mPriority (102 = PRIORITY_BALANCED_POWER_ACCURACY) */
    public int a = 102;
    /** mInterval */
    public long b = 3600000L;
    /** mFastestInterval */
    public long c = 600000L;
    /** mExplicitFastestInterval */
    public boolean d_4;
    /** mSmallestDisplacement */
    public float g;

    /** setInterval(long) */
    public LocationRequest c(long millis) {
        e(millis);
        b = millis;
        if (!d_4) {
            c = (long) (millis / 6.0);
        }
        return this;
    }

    /** setPriority(int) */
    public LocationRequest d(int priority) {
        if (priority != 100 && priority != 102 && priority != 104 && priority != 105) {
            throw new IllegalArgumentException("invalid quality: " + priority);
        }
        a = priority;
        return this;
    }

    /** checkInterval(long) */
    public static void e(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("invalid interval: " + millis);
        }
    }
}
