/*
 * Holds one mutable bearing, which MoonCalculator uses for its qibla result.
 */
package app.signal.astro;

/**
 * A bearing in degrees from north through east.
 */
public class Direction {
    public double azimuth;

    public Direction(double azimuth) {
        this.azimuth = azimuth;
    }
}
