// Stand-in for Material Components' ElevationOverlayProvider: only its overlay flag.
package com.google.android.material.elevation;

/**
 * Tells whether elevated surfaces get a lighter overlay.
 */
public class ElevationOverlayProvider {
    public boolean overlayEnabled;
}
