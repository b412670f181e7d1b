/*
 * Draws the base SignalView first, then the map icon on top, scaled and centred in the view.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.button;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;

import app.signal.view.SignalView;

/**
 * Icon button for the map page: draws the map icon centred at 85% of the shorter side.
 */
public class BtnMaps extends SignalView {
    public BtnMaps(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap btm = BitmapFactory.decodeResource(getResources(), R.drawable.btn_maps);
        // The icon is a square with sides of 85% of the shorter view side: a 200 by 120 view gives
        // 102.
        int size = (int) (Math.min(viewWidth, viewHeight) * .85f);
        Bitmap rotatedBitmap = rotateBitmap(btm, size, size, 0);
        // Centring uses the returned bitmap's own size, so the icon stays centred whatever
        // rotateBitmap returns; the resource is decoded again on every draw.
        canvas.drawBitmap(rotatedBitmap, centerX - rotatedBitmap.getWidth() / 2f, centerY - rotatedBitmap.getHeight() / 2f, redStrokePaint);
    }
}
