/*
 * Checks SunCalculator's apparent coordinates. Through sunTimes, it also checks transit, rise and
 * set, computed from positions a day apart and then refined by interpolating them.
 */
package app.astro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SunCalculatorTest {
    @Test
    public void sunPositionOfMeeusExample25a() {
        // 1992 October 13.0 TD: apparent right ascension 198.38083°, declination -7.78507°.
        EquatorialCoordinates e = new SunCalculator().equatorialCoordinates(2448908.5, 0);
        assertEquals(198.38083, e.rightAscension, 0.0001);
        assertEquals(-7.78507, e.declination, 0.0001);
    }

    @Test
    public void londonSunriseAtTheEquinoxWhileRightAscensionPasses360() {
        // 2024 March 20, 51.5074 N 0.1278 W: transit 12:07:49, rise 06:02:18, set 18:14:21 UT
        // (Astronomy Engine 2.1.19). The sun's right ascension is 359.0°, 359.9° and 0.8° on March
        // 19, 20 and 21 at 0h, so the interpolation must step across 360.
        double[] times = sunTimes(2460389.5, 51.5074, -0.1278);
        assertEquals(12 + 7.8 / 60, times[0], 1 / 60.0);
        assertEquals(6 + 2.3 / 60, times[1], 1 / 60.0);
        assertEquals(18 + 14.4 / 60, times[2], 1 / 60.0);
    }

    /** Transit, rise and set in UT hours, the pieces joined as SunMoonFragment joins them. */
    private static double[] sunTimes(double jd, double lat, double lon) {
        SunCalculator sc = new SunCalculator();
        // deltaT is in seconds, since n adds deltaT/86400 days; h0 is the altitude the sun's
        // centre has at rise and set.
        double deltaT = 69, h0 = -0.83337, phi = Math.toRadians(lat);
        EquatorialCoordinates[] e = {sc.equatorialCoordinates(jd - 1, deltaT),
                sc.equatorialCoordinates(jd, deltaT), sc.equatorialCoordinates(jd + 1, deltaT)};
        double[] ra = {e[0].rightAscension, e[1].rightAscension, e[2].rightAscension};
        double[] dec = {e[0].declination, e[1].declination, e[2].declination};
        double v0 = SunCalculator.siderealTime(jd, deltaT);
        // Transit is computed as a fraction of the day. East longitudes are positive, so
        // subtracting lon makes a western place later: London's -0.1278 adds 0.1278/360 day, about
        // 31 seconds.
        double m0 = (ra[1] - lon - v0) / 360;
        // Half the day arc comes from the hour angle at h0. For London in March the acos argument
        // lies well inside [-1, 1]; where the sun never reaches h0, it would leave that range and
        // give NaN.
        double arc = Math.toDegrees(Math.acos((Math.sin(Math.toRadians(h0)) - Math.sin(phi) * sin(dec[1]))
                / (Math.cos(phi) * cos(dec[1])))) / 360;
        double[] m = {sc.normalize(m0), sc.normalize(m0 - arc), sc.normalize(m0 + arc)};
        double[] d = new double[3], t = new double[3], h = new double[3];
        for (int i = 0; i < 3; i++) {
            double n = m[i] + deltaT / 86400;
            d[i] = sc.interpolate(dec, n);
            // 360.985647 degrees per day is the sidereal rate; the line gives the local hour angle
            // at each of the three times.
            t[i] = v0 + 360.985647 * m[i] + lon - sc.interpolate(ra, n);
            // Brings the hour angle into [-180, 180): 190 becomes 190 - 360*floor(370/360) = -170.
            t[i] -= 360 * Math.floor((t[i] + 180) / 360);
            h[i] = Math.toDegrees(Math.asin(Math.sin(phi) * sin(d[i]) + Math.cos(phi) * cos(d[i]) * cos(t[i])));
        }
        // Transit is shifted by its own remaining hour angle; rise and set are refined by
        // correctRiseSet from the altitudes h measured against h0.
        return new double[] {sc.toLocalHours(m[0] - t[0] / 360, 0),
                sc.toLocalHours(sc.correctRiseSet(m, h, d, lat, t, h0, 1), 0),
                sc.toLocalHours(sc.correctRiseSet(m, h, d, lat, t, h0, 2), 0)};
    }

    private static double sin(double degrees) {
        return Math.sin(Math.toRadians(degrees));
    }

    private static double cos(double degrees) {
        return Math.cos(Math.toRadians(degrees));
    }
}
