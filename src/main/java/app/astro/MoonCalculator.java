/*
 * Computes, once in its constructor, the sun's and moon's horizon positions, the moon's lit
 * fraction and the qibla bearing for one place and moment. Short sine series in dynamical-time
 * centuries give the moon's ecliptic longitude, latitude and parallax. SunCalculator.toEquatorial
 * turns these into equatorial coordinates, and they pass through horizontal together with
 * SunCalculator's sun, using one local sidereal time. Callers read the public fields after
 * construction, as RiseSetCalculator does with moon.altitude.
 */
package app.astro;

import app.signal.astro.Direction;
import app.signal.astro.SkyPosition;

import material.theme.JulianDateUtil;

/**
 * Sun and moon as seen from one place at one moment, the moon's lit fraction and the bearing of
 * the Kaaba. jd is UT, latitude and longitude are degrees (east positive), height is metres and
 * deltaT is TD - UT in seconds. The moon comes from the low-precision formulas of the
 * Astronomical Almanac (about 0.3° in longitude, 0.2° in latitude).
 */
public class MoonCalculator {
    /** Illuminated fraction of the moon's disc: 0 at new moon, 1 at full moon. */
    public double phase;
    public SkyPosition sun;
    /** Topocentric: the parallax (up to 1°) is taken off the altitude. */
    public SkyPosition moon;
    /** Great-circle bearing towards the Kaaba, 21.4225 N 39.8262 E. */
    public Direction qibla;

    public MoonCalculator(double jd, double lat, double lon, double height, double deltaT) {
        // The series run in dynamical time, so deltaT seconds are added before converting to
        // centuries, while the sidereal time below starts from jd in UT.
        double t = JulianDateUtil.toJulianCenturies(JulianDateUtil.addSecondsToJulianDay(jd, deltaT));
        // lambda stays unreduced in degrees; the degree sine and cosine helpers and toEquatorial
        // take any size of angle.
        double lambda = 218.32 + 481267.881 * t + 6.29 * sin(135.0 + 477198.87 * t)
                - 1.27 * sin(259.3 - 413335.36 * t) + 0.66 * sin(235.7 + 890534.22 * t)
                + 0.21 * sin(269.9 + 954397.74 * t) - 0.19 * sin(357.5 + 35999.05 * t)
                - 0.11 * sin(186.5 + 966404.03 * t);
        double beta = 5.13 * sin(93.3 + 483202.02 * t) + 0.28 * sin(228.2 + 960400.89 * t)
                - 0.28 * sin(318.3 + 6003.15 * t) - 0.17 * sin(217.6 - 407332.21 * t);
        // horizontal parallax
        double parallax = 0.9508 + 0.0518 * cos(135.0 + 477198.87 * t) + 0.0095 * cos(259.3 - 413335.36 * t)
                + 0.0078 * cos(235.7 + 890534.22 * t) + 0.0028 * cos(269.9 + 954397.74 * t);
        // The moon uses the mean obliquity, without the nutation term that the sun's own method
        // adds.
        EquatorialCoordinates m = SunCalculator.toEquatorial(lambda, beta, SunCalculator.obliquity(t));
        // The sun's position is geocentric and gets no parallax correction below; only the moon
        // does.
        EquatorialCoordinates s = new SunCalculator().equatorialCoordinates(jd, deltaT);

        // East-positive longitude added to Greenwich sidereal time gives the local value, and sun
        // and moon are reduced with the same one.
        double localSiderealTime = SunCalculator.siderealTime(jd, deltaT) + lon;
        sun = horizontal(s, localSiderealTime, lat);
        moon = horizontal(m, localSiderealTime, lat);
        // The observer's height adds to the distance from the earth's centre (radius 6378140 m).
        double sinParallax = Math.sin(Math.toRadians(parallax)) * (1 + height / 6378140);
        // The drop is asin(sin π · cos h), so a moon on the horizon loses the whole parallax,
        // about 0.95°, and one at the zenith loses nothing; the arcsin result goes through
        // Math.toDegrees.
        moon.altitude -= Math.toDegrees(JulianDateUtil.arcsin(sinParallax * cos(moon.altitude)));

        // Meeus 48.2 and 48.4: elongation ψ from the sun, phase angle about 180° - ψ.
        double cosElongation = sin(s.declination) * sin(m.declination)
                + cos(s.declination) * cos(m.declination) * cos(s.rightAscension - m.rightAscension);
        // Worked: new moon has ψ = 0, cos 1, phase 0; a quarter has ψ = 90°, phase 0.5; full moon
        // has ψ = 180°, cos -1, phase 1.
        phase = (1 - cosElongation) / 2;

        // Longitude difference from the observer to the Kaaba, east positive.
        double dl = 39.8262 - lon;
        // atan2 keeps the quadrant and the result is put in 0..360; from latitude 0 on the Kaaba's
        // meridian, dl is 0 and the bearing is 0, due north.
        qibla = new Direction(JulianDateUtil.normalizeDegrees(Math.toDegrees(Math.atan2(sin(dl),
                cos(lat) * Math.tan(Math.toRadians(21.4225)) - sin(lat) * cos(dl)))));
    }

    /** Meeus 13.5 and 13.6; Meeus counts azimuth from the south, hence the 180. */
    private static SkyPosition horizontal(EquatorialCoordinates e, double localSiderealTime, double lat) {
        // Local hour angle in degrees, positive once the body has passed the meridian westward.
        double h = localSiderealTime - e.rightAscension;
        double azimuth = Math.toDegrees(Math.atan2(sin(h),
                cos(h) * sin(lat) - Math.tan(Math.toRadians(e.declination)) * cos(lat)));
        // Altitude by the spherical law of cosines; the arcsin result is converted with
        // Math.toDegrees when the SkyPosition is built.
        double altitude = JulianDateUtil.arcsin(sin(lat) * sin(e.declination) + cos(lat) * cos(e.declination) * cos(h));
        // Example: a body due south of a northern observer has h = 0, atan2 gives 0, and adding
        // 180 reports 180.
        return new SkyPosition(JulianDateUtil.normalizeDegrees(azimuth + 180), Math.toDegrees(altitude));
    }

    /**
     * Degree-based helpers, so the series and formulas above can keep their angles in degrees.
     */
    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double cos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }
}
