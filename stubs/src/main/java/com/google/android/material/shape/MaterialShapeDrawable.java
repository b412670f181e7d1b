// Stand-in for Material Components' MaterialShapeDrawable: its shared state, drawing nothing.
package com.google.android.material.shape;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.google.android.material.elevation.ElevationOverlayProvider;

/**
 * A background drawable whose look follows its shared state.
 */
public class MaterialShapeDrawable extends Drawable {
    public MaterialShapeDrawableState drawableState = new MaterialShapeDrawableState();

    /** Redraws after a change to the state. */
    public void refreshState() {
        invalidateSelf();
    }

    /**
     * Draws nothing, unlike MaterialShapeDrawable, which fills and strokes its shape.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * Alpha is ignored, unlike the real drawable, which stores it in its state.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** What the drawable draws from. */
    public static class MaterialShapeDrawableState {
        public float interpolation = 1f;
        public float parentAbsoluteElevation;
        public ElevationOverlayProvider elevationOverlayProvider;
    }
}
