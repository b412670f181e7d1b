// Stand-in for AndroidX ColorUtils: alpha compositing ("over") and alpha replacement of ARGB colours.
package androidx.core.graphics;

import android.graphics.Color;

/**
 * Blends ARGB colours by their alpha values and replaces alpha bytes. Any opaque foreground gives
 * an alpha of 255, and an alpha outside 0..255 throws.
 */
public final class ColorUtils {
    private ColorUtils() {
    }

    /** The foreground colour drawn over the background colour. */
    public static int compositeColors(int foreground, int background) {
        int fgAlpha = Color.alpha(foreground);
        int bgAlpha = Color.alpha(background);
        int alpha = 0xFF - ((0xFF - bgAlpha) * (0xFF - fgAlpha)) / 0xFF;
        return Color.argb(alpha,
                component(Color.red(foreground), fgAlpha, Color.red(background), bgAlpha, alpha),
                component(Color.green(foreground), fgAlpha, Color.green(background), bgAlpha, alpha),
                component(Color.blue(foreground), fgAlpha, Color.blue(background), bgAlpha, alpha));
    }

    private static int component(int fg, int fgAlpha, int bg, int bgAlpha, int alpha) {
        if (alpha == 0) {
            return 0;
        }
        return (0xFF * fg * fgAlpha + bg * bgAlpha * (0xFF - fgAlpha)) / (alpha * 0xFF);
    }

    public static int setAlphaComponent(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
