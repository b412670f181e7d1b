/*
 * Decodes the moon icon anew on each frame: moon_n when showMoon is true, and moon_y otherwise. It
 * passes the bitmap to the inherited rotateBitmap at 85% of the shorter side with zero degrees,
 * then centres the result using redStrokePaint.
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
 * Icon button that picks one of two moon drawables by showMoon and draws it centred.
 */
public class ViewMoon extends SignalView {
    public ViewMoon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);




        // The drawable is decoded from resources on every draw.
        Bitmap btm = BitmapFactory.decodeResource(getResources(), showMoon? R.drawable.moon_n : R.drawable.moon_y);

        // 85% of the shorter side; for example, a 200x120 view requests 102 px for both
        // dimensions.
        int newHeight = (int)(Math.min(viewWidth,viewHeight)*.85f);
        int newwidth = (int)(Math.min(viewWidth,viewHeight)*.85f);

        float degrees = .0f;
        Bitmap rotatedBitmap = rotateBitmap(btm,newHeight,newwidth,degrees);

        // The offsets use the returned bitmap's own size, so centring holds whatever size
        // rotateBitmap produces.
        canvas.drawBitmap(rotatedBitmap, centerX-rotatedBitmap.getWidth()/2f, centerY - rotatedBitmap.getHeight()/2f, redStrokePaint);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
