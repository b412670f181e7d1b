/*
 * Draws the shared speed value as one centered number, as large as the view allows. onDraw starts
 * from 90% of the shorter side and shrinks the text size until the number fits the width. It
 * requests another draw only while isText is set.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewspeed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import app.signal.view.SignalView;

@SuppressLint("DrawAllocation")
public class GpsSpeedView extends ViewNet {

    public Paint speedPaint = new Paint();

    public float textSize;

    public GpsSpeedView(Context context, AttributeSet set) {
        super(context, set);
        speedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        speedPaint.setStyle(Paint.Style.FILL);
        speedPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        speedPaint.setColor(ViewNet.textColor);

        // The starting size is recomputed on every frame, so a shorter value can grow back. In a
        // 200 by 100 view it starts at 90.
        textSize = Math.min(viewHeight, viewWidth) * 0.9f;


        speedPaint.setStyle(Paint.Style.FILL);
        String str = String.valueOf(SignalView.shownSpeed);

        // Set maximum text size
        speedPaint.setTextSize(textSize);

        //Set text size from maximum to width
        while (viewWidth < speedPaint.measureText(str)) {
            // Each pass lowers the size and measures again, until the string is no wider than
            // viewWidth.
            textSize--;
            speedPaint.setTextSize(--textSize);
        }

        // The baseline drops below the middle by 0.7 of a digit's width, which roughly centers the
        // digits vertically.
        canvas.drawText(str,
                viewWidth / 2, viewHeight / 2 + speedPaint.measureText("8") * 0.7f,
                speedPaint);


        if (isText) invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        textSize = Math.min(viewHeight, viewWidth) * 0.9f;
    }
}
