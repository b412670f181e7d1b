/*
 * Checks JulianDateUtil's Julian day conversion, delta-T estimate, bracketed root finder and
 * natural log against known values.
 */
package material.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class JulianDateUtilTest {
    @Test
    public void julianDayOfKnownInstants() {
        Calendar j2000 = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        j2000.clear();
        j2000.set(2000, Calendar.JANUARY, 1, 12, 0, 0);
        // The Julian day starts at noon, so this instant has no fractional part.
        assertEquals(2451545.0, JulianDateUtil.toJulianDay(j2000), 1e-6);
        // The zone offset is taken off: 14:00 at UTC+2 is the same instant.
        Calendar cairo = new GregorianCalendar(TimeZone.getTimeZone("GMT+02:00"));
        cairo.clear();
        cairo.set(2000, Calendar.JANUARY, 1, 14, 0, 0);
        assertEquals(2451545.0, JulianDateUtil.toJulianDay(cairo), 1e-6);
        // Meeus example 7.a: 1957 October 4.81 is JD 2436116.31.
        Calendar sputnik = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        sputnik.clear();
        // 19:26:24 is 69984 s, which is 0.81 of a day and matches the .81 fraction.
        sputnik.set(1957, Calendar.OCTOBER, 4, 19, 26, 24);
        assertEquals(2436116.31, JulianDateUtil.toJulianDay(sputnik), 1e-6);
    }

    @Test
    public void deltaTFollowsTheEraPolynomials() {
        // 2010 March: y = 2010.2083 gives 66.79 s.
        assertEquals(66.79, JulianDateUtil.deltaT(2455271.0), 0.01);
        // 1900 to 1920 branch: 1910 January gives about 10.4 s.
        assertEquals(10.4, JulianDateUtil.deltaT(2418672.5), 0.2);
        // Outside the table the estimate is 0.
        assertEquals(0.0, JulianDateUtil.deltaT(2600000.0), 0.0);
    }

    @Test
    public void findRootConvergesOnlyAcrossASignChange() {
        boolean[] ok = new boolean[1];
        // x² − 2 is −1 at 1 and 2 at 2, a sign change, so the root √2 is found and ok[0] is set
        // true.
        double root = JulianDateUtil.findRoot((x, c, start) -> x * x - c, 1, 2, 2, 1e-9, ok, 0);
        assertTrue(ok[0]);
        assertEquals(Math.sqrt(2), root, 1e-8);
        // At 3 and 4 the function gives 7 and 14, with no sign change, so the lower bound 3 comes
        // back and ok[0] is false.
        assertEquals(3, JulianDateUtil.findRoot((x, c, start) -> x * x - c, 3, 4, 2, 1e-9, ok, 0), 0);
        assertFalse(ok[0]);
    }

    @Test
    public void naturalLogBelowAndAboveOne() {
        for (double x : new double[] {0.5, 2, 10, 1e6}) {
            assertEquals(Math.log(x), JulianDateUtil.naturalLog(x), 1e-9);
        }
        // Zero is expected to give NaN.
        assertTrue(Double.isNaN(JulianDateUtil.naturalLog(0)));
    }
}
