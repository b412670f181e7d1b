/*
 * Computes the sun's apparent place and provides static helpers for sidereal time, obliquity and
 * ecliptic-to-equatorial conversion, which MoonCalculator shares. Instance helpers interpolate,
 * normalize and correct rise and set times. Angles are kept in degrees, with radians used only
 * inside each computation. Positions use dynamical time through deltaT, while the main part of
 * sidereal time stays in UT.
 */
package app.astro;

import material.theme.JulianDateUtil;

/**
 * The sun's place and the pieces of the rising, transit and setting method of Meeus, Astronomical
 * Algorithms (ch. 3, 12, 15 and 25). Julian days are UT; deltaT is TD - UT in seconds.
 */
public class SunCalculator {

    /**
     * Apparent right ascension and declination at jd plus deltaT, by the low-accuracy method of
     * Meeus ch. 25 (about 0.01°). 1992 Oct 13.0 TD gives 198.38083° and -7.78507°.
     */
    public EquatorialCoordinates equatorialCoordinates(double jd, double deltaT) {
        double t = JulianDateUtil.toJulianCenturies(JulianDateUtil.addSecondsToJulianDay(jd, deltaT));
        // Mean anomaly, converted to radians at once because it only feeds Math.sin.
        double m = Math.toRadians(357.52911 + t * (35999.05029 - 0.0001537 * t));
        // equation of the centre
        double c = (1.914602 - t * (0.004817 + 0.000014 * t)) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        // omega feeds both a longitude term and the obliquity correction below, so the two are
        // taken at the same moment.
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        // true longitude, then nutation and aberration
        double lambda = 280.46646 + t * (36000.76983 + 0.0003032 * t) + c - 0.00569 - 0.00478 * Math.sin(omega);
        // The sun is placed on the ecliptic, latitude 0, with the obliquity raised by the 0.00256
        // cos omega term.
        return toEquatorial(lambda, 0, obliquity(t) + 0.00256 * Math.cos(omega));
    }

    /**
     * Apparent Greenwich sidereal time in degrees (Meeus 12.4, plus the main nutation term, which
     * is taken at jd plus deltaT).
     */
    public static double siderealTime(double jd, double deltaT) {
        double t = JulianDateUtil.toJulianCenturies(jd);
        // Mean sidereal time grows by about 361° per day, so this value is large until
        // normalizeDegrees reduces it at the end.
        double mean = 280.46061837 + 360.98564736629 * (jd - 2451545.0)
                + t * t * (0.000387933 - t / 38710000.0);
        // Only the nutation term uses dynamical time; the mean part stays in UT.
        double te = JulianDateUtil.toJulianCenturies(JulianDateUtil.addSecondsToJulianDay(jd, deltaT));
        double omega = Math.toRadians(125.04 - 1934.136 * te);
        return JulianDateUtil.normalizeDegrees(
                mean - 0.00478 * Math.sin(omega) * Math.cos(Math.toRadians(obliquity(te))));
    }

    /** Reduces a day fraction into 0..1: -0.25 gives 0.75. */
    public double normalize(double dayFraction) {
        // Uses floor, not a cast, so negative values wrap upward: 1.25 gives 0.25 and -1.6 gives
        // 0.4.
        return dayFraction - Math.floor(dayFraction);
    }

    /**
     * Meeus 3.3: the value at n days from the middle of three values one day apart. A step of more
     * than 180 is taken as right ascension passing 360.
     */
    public double interpolate(double[] table, double n) {
        // Both steps are unwrapped, so a table of 350, 359, 8 reads as steps of 9 and 9, not 9 and
        // -351.
        double a = wrap(table[1] - table[0]);
        double b = wrap(table[2] - table[1]);
        // With that table and n = 0.5: 359 + 0.25 × (18 + 0) = 363.5, returned without reduction
        // to 0..360.
        return table[1] + n / 2 * (a + b + n * (b - a));
    }

    /** A UT day fraction as local clock hours in 0..24. */
    public double toLocalHours(double dayFraction, double zoneHours) {
        // Example: 0.9 of a UT day in zone +3 is 0.9 + 0.125 = 1.025, reduced to 0.025, which is
        // 0.6 local hours.
        return normalize(dayFraction + zoneHours / 24) * 24;
    }

    /**
     * Meeus ch. 15: m[index] (1 rise, 2 set) corrected by (h - h0) / (360 cos δ cos φ sin H), from
     * the altitude h, declination δ and hour angle H (degrees) found at that m.
     */
    public double correctRiseSet(double[] m, double[] altitudes, double[] declinations, double latitude,
                                 double[] hourAngles, double h0, int index) {
        // Angles are converted to radians here; the correction is in days, since 360° of hour
        // angle is one day.
        return m[index] + (altitudes[index] - h0) / (360 * Math.cos(Math.toRadians(declinations[index]))
                * Math.cos(Math.toRadians(latitude)) * Math.sin(Math.toRadians(hourAngles[index])));
    }

    private static double wrap(double step) {
        // Removes at most one turn, so steps between -540 and 540 come back inside -180..180.
        return step > 180 ? step - 360 : step < -180 ? step + 360 : step;
    }

    /** Mean obliquity of the ecliptic in degrees (Meeus 22.2). */
    static double obliquity(double t) {
        // t is in Julian centuries: at t = 0 this gives 23.4392911°, and it falls by about 0.013°
        // per century.
        return 23.4392911 - t * (0.0130042 + t * (1.64e-7 - 5.04e-7 * t));
    }

    /** Ecliptic longitude and latitude to equatorial coordinates, all in degrees (Meeus 13.3, 13.4). */
    static EquatorialCoordinates toEquatorial(double lambda, double beta, double epsilon) {
        double l = Math.toRadians(lambda);
        double b = Math.toRadians(beta);
        double e = Math.toRadians(epsilon);
        // atan2 on the two parts keeps the quadrant, which a plain arctangent of their ratio would
        // lose.
        double ra = Math.atan2(Math.sin(l) * Math.cos(e) - Math.tan(b) * Math.sin(e), Math.cos(l));
        double dec = JulianDateUtil.arcsin(Math.sin(b) * Math.cos(e) + Math.cos(b) * Math.sin(e) * Math.sin(l));
        // Right ascension is put in 0..360, and declination stays within -90..90 from the arcsin.
        return new EquatorialCoordinates(JulianDateUtil.normalizeDegrees(Math.toDegrees(ra)), Math.toDegrees(dec));
    }
}
