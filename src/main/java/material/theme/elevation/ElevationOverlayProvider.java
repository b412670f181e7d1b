package material.theme.elevation;

/**
 * Tells whether elevated surfaces get a lighter overlay.
 */
public class ElevationOverlayProvider {
    public boolean overlayEnabled;
}
