/*
 * Checks that RiseSetCalculator puts moonrise in out[0] and moonset in out[1] as epoch
 * milliseconds within three minutes, and 0 in out[0] for a day without a rise.
 */
package app.astro;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class RiseSetCalculatorTest {
    @Test
    public void londonMoonriseAndMoonsetAndADayWithoutMoonrise() {
        // London, UT (Astronomy Engine 2.1.19): 2024 January 2 rises 23:02:12 and sets 11:17:03;
        // January 3 has no moonrise (the next is 00:12 on the 4th) and sets 11:26:51.
        Calendar local = new GregorianCalendar(TimeZone.getTimeZone("Europe/London"));
        local.clear();
        local.set(2024, Calendar.JANUARY, 2, 15, 0);
        // London is on UT in January, so 15:00 minus 15 hours is local midnight. 82932000 ms after
        // it is 23:02:12, and 40623000 ms is 11:17:03.
        long day = local.getTimeInMillis() - 15 * 3600000L;
        long[] out = new long[2];
        new RiseSetCalculator().calculate(out, local, 51.5074, -0.1278, 0);
        assertEquals(day + 82932000, out[0], 180000);
        assertEquals(day + 40623000, out[1], 180000);

        // The same calendar is moved a day on and out is reused; 41211000 ms after the next
        // midnight is 11:26:51.
        local.add(Calendar.DAY_OF_MONTH, 1);
        new RiseSetCalculator().calculate(out, local, 51.5074, -0.1278, 0);
        assertEquals(0, out[0]);
        assertEquals(day + 86400000 + 41211000, out[1], 180000);
    }
}
