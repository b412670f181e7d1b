/*
 * A mutable pair of sky angles that SunCalculator.toEquatorial fills and that MoonCalculator turns
 * into altitude and azimuth.
 */
package app.astro;

/**
 * A place on the sky: right ascension and declination, both in degrees.
 */
public class EquatorialCoordinates {
    public double rightAscension;
    public double declination;

    public EquatorialCoordinates(double rightAscension, double declination) {
        this.rightAscension = rightAscension;
        this.declination = declination;
    }
}
