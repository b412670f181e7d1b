/*
 * Finds the moon's rise and set within one local calendar day. It samples MoonCalculator's
 * topocentric altitude every hour and refines each sign change with JulianDateUtil.findRoot.
 */
package app.astro;

import astronomy.calculation.RootFunction;

import material.theme.JulianDateUtil;

import java.util.Calendar;

/**
 * Moonrise and moonset on one local date.
 */
public class RiseSetCalculator {
    /** Altitude of the moon's centre at rise and set: 34' of refraction and a 16' semidiameter. */
    static final double RISE_ALTITUDE = -0.8333;

    /**
     * out[0] gets the moonrise and out[1] the moonset of the date that local shows, in its time
     * zone, as epoch milliseconds, or 0 when there is none that day (the moon rises about 50
     * minutes later each day, so once a month a day has no rise, and another no set). The moon's
     * altitude is sampled every hour and each change of side is refined by the secant search.
     */
    public void calculate(long[] out, Calendar local, final double lat, final double lon, final double height) {
        // Works on a clone, so the caller's Calendar keeps its time; only the clone is moved to
        // midnight and then on by a day.
        Calendar day = (Calendar) local.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        final double jd = JulianDateUtil.toJulianDay(day);
        // deltaT is taken once at midnight and reused for every sample of the day.
        final double deltaT = JulianDateUtil.deltaT(jd);
        // start and the next midnight are real instants, so a day of 23 or 25 hours is scanned for
        // exactly its length.
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // 23 or 25 on the days daylight saving time starts or ends
        double hours = (day.getTimeInMillis() - start) / 3600000.0;

        // x is hours from local midnight; the root is where the altitude equals h0
        RootFunction altitude = (x, h0, unused) ->
                new MoonCalculator(jd + x / 24, lat, lon, height, deltaT).moon.altitude - h0;
        boolean[] ok = new boolean[1];
        // Both slots are cleared first, so a day with no crossing leaves 0 in them.
        out[0] = 0;
        out[1] = 0;
        double before = altitude.evaluate(0, RISE_ALTITUDE, 0);
        for (double x = 0; x < hours; x++) {
            // For a day whose length is not a whole number of hours, the last step ends at that
            // length rather than past it.
            double next = Math.min(x + 1, hours);
            double after = altitude.evaluate(next, RISE_ALTITUDE, 0);
            // The product is negative only when the two samples lie on opposite sides of h0; it is
            // a rise if the earlier one was below.
            if (before * after < 0) {
                double root = JulianDateUtil.findRoot(altitude, x, next, RISE_ALTITUDE, 0.001, ok, 0);
                // A root at 6.5 hours gives start + 23400000 ms; a second crossing of the same
                // kind in one day overwrites the first.
                out[before < 0 ? 0 : 1] = start + Math.round(root * 3600000);
            }
            before = after;
        }
    }
}
