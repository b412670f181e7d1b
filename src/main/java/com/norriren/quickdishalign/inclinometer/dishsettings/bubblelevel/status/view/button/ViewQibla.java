/*
 * Redraws the Kaaba icon on each frame: kaaba_n when showQibla is true, and kaaba_y otherwise. The
 * bitmap goes through the inherited rotateBitmap at 85% of the shorter side with zero degrees and
 * is drawn centred with redStrokePaint.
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
 * Icon button that picks one of two drawables by showQibla and draws it centred.
 */
public class ViewQibla extends SignalView {
    public ViewQibla(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The drawable is decoded from resources on every draw.
        Bitmap btm = BitmapFactory.decodeResource(getResources(), showQibla? R.drawable.kaaba_n : R.drawable.kaaba_y);

        // Both requested dimensions are 85% of the shorter side; for example, a 300x200 view gives
        // 170 px.
        int newHeight = (int)(Math.min(viewWidth,viewHeight)*.85f);
        int newwidth = (int)(Math.min(viewWidth,viewHeight)*.85f);

        float degrees = .0f;
        Bitmap rotatedBitmap = rotateBitmap(btm,newHeight,newwidth,degrees);

        // Subtracting half of the returned bitmap's width and height centres it on centerX and
        // centerY.
        canvas.drawBitmap(rotatedBitmap, centerX-rotatedBitmap.getWidth()/2f, centerY - rotatedBitmap.getHeight()/2f, redStrokePaint);


    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
