/*
 * A mutable pair that MoonCalculator.horizontal returns; MoonCalculator then lowers moon.altitude
 * in place for parallax.
 */
package app.signal.astro;

/**
 * Where a body stands for the observer, in degrees: azimuth from north through east, and altitude
 * above the horizon (negative below it).
 */
public class SkyPosition {
    public double azimuth;
    public double altitude;

    public SkyPosition(double azimuth, double altitude) {
        this.azimuth = azimuth;
        this.altitude = altitude;
    }
}
