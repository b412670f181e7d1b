/*
 * Turns a UT moment into a tabular Hijri date in one pass: it finds the local civil day, moves it
 * forward after sunset, then splits the day count into years, months and days by integer
 * arithmetic.
 */
package app.astro;

/**
 * The date in the tabular (arithmetical) Islamic calendar: 30-year cycles with leap years 2, 5, 7,
 * 10, 13, 16, 18, 21, 24, 26 and 29, months of 30 and 29 days by turns (the twelfth has 30 in a
 * leap year), day 1 being 16 July 622 (Julian calendar). The day turns at local sunset.
 */
public class HijriDate {
    public int year;
    /** 1 to 12 */
    public int month;
    public int day;

    /**
     * jd is the moment (UT), zoneHours the local offset from UT, and sunsetLocalHours the local
     * clock hour of sunset; 0, the value for no sunset, turns the day at midnight.
     */
    public HijriDate(double jd, double zoneHours, double sunsetLocalHours) {
        // Adding 0.5 moves the day boundary from noon to midnight, so the floor below gives the
        // local civil day.
        double local = jd + 0.5 + zoneHours / 24;
        // Julian day number of the local civil date
        long days = (long) Math.floor(local);
        // From sunset on, the date is that of the next civil day: with sunset at 18.5, a local
        // hour of 19 counts as tomorrow.
        if (sunsetLocalHours > 0 && (local - days) * 24 >= sunsetLocalHours) {
            days++;
        }
        // elapsed is 0 on 1 Muharram of year 1, which the lines below turn into year 1, day of
        // year 0, month 1, day 1.
        long elapsed = days - 1948440;
        // Example: elapsed 353 gives 21236 / 10631 = 1, still year 1; elapsed 354 gives 21266 /
        // 10631 = 2, and the subtraction below then leaves day 0 of year 2.
        year = (int) Math.floorDiv(30 * elapsed + 10646, 10631);
        // days since 1 Muharram: 354 for each earlier year plus one for each earlier leap year
        long dayOfYear = elapsed - (year - 1) * 354L - Math.floorDiv(3 + 11L * year, 30);
        // dayOfYear counts from 0, and months start at days 0, 30, 59, 89 and so on; day 354 of a
        // leap year would give month 13, hence the cap at 12.
        month = (int) Math.min(12, dayOfYear * 2 / 59 + 1);
        // Subtracts the month's first day: dayOfYear 59 is month 3, and 59 - 59 + 1 gives day 1;
        // capped day 354 gives 354 - 325 + 1 = 30 of month 12.
        day = (int) (dayOfYear - (59 * (month - 1) + 1) / 2 + 1);
    }
}
