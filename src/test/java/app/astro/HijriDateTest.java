/*
 * Checks that HijriDate changes day at the hour passed as its third argument: one instant is 1
 * Ramadan 1445 with 18 and 29 Sha'ban with 21.
 */
package app.astro;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HijriDateTest {
    @Test
    public void firstOfRamadan1445BeginsAtSunsetOnTenthOfMarch2024() {
        // 2024 March 10, 20:00 UT: after an 18:00 sunset it is already 1 Ramadan (9) 1445, which
        // the tabular calendar puts on March 11; before a 21:00 sunset it is still 29 Sha'ban.
        HijriDate after = new HijriDate(2460380.333333, 0, 18);
        assertEquals(1445, after.year);
        assertEquals(9, after.month);
        assertEquals(1, after.day);
        HijriDate before = new HijriDate(2460380.333333, 0, 21);
        assertEquals(8, before.month);
        assertEquals(29, before.day);
    }
}
