/*
 * Checks MoonCalculator's phase against new moon, full moon and a known fraction, within 0.005,
 * and its qibla azimuth from two cities, within 0.05 degrees.
 */
package app.astro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoonCalculatorTest {
    @Test
    public void litFractionAtNewAndFullMoonAndMeeusExample48a() {
        // New moon 2024 April 8 18:21 UT (a total solar eclipse); full moon 2024 March 25 07:00 UT.
        assertEquals(0, new MoonCalculator(2460409.264583, 51.5, 0, 0, 69).phase, 0.005);
        assertEquals(1, new MoonCalculator(2460394.791667, 51.5, 0, 0, 69).phase, 0.005);
        // 1992 April 12.0 TD: k = 0.6786.
        assertEquals(0.6786, new MoonCalculator(2448724.5, 0, 0, 0, 0).phase, 0.005);
    }

    @Test
    public void qiblaIsTheGreatCircleBearingTowardsTheKaaba() {
        // New York (40.7128, -74.0060) comes first, then London (51.5074, -0.1278); west
        // longitudes are negative.
        assertEquals(58.48, new MoonCalculator(2460000, 40.7128, -74.0060, 0, 69).qibla.azimuth, 0.05);
        assertEquals(118.99, new MoonCalculator(2460000, 51.5074, -0.1278, 0, 69).qibla.azimuth, 0.05);
    }
}
