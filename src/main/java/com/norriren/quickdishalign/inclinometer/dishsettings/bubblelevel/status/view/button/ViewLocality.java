/*
 * Shows one large label that alternates between the inherited countryName and locality strings,
 * with a smaller last-update line beneath it once lastFixTime is positive. The constructor
 * schedules BlinkTask on the handler. Each run flips blinkOn, invalidates and reposts itself, and
 * onDraw reads blinkOn to choose the label. onDetachedFromWindow removes the pending task, which
 * ends the cycle.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import app.signal.view.SignalView;

public class ViewLocality extends SignalView {

    /**
     * Switches between the two labels every three seconds
     */
    public final Handler handler = new Handler();

    public ViewLocality(Context context, AttributeSet attrs) {
        super(context, attrs);
        // blinkTask is already set here because field initialisers run before the constructor
        // body. The first run comes three seconds later on the handler's looper, after labelPaint
        // exists.
        handler.postDelayed(blinkTask, 3 * 1000);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }


    /**
     * When true, onDraw shows countryName; when false, it shows locality.
     */
    public boolean blinkOn = false;
    public Runnable blinkTask = new BlinkTask();
    public Paint labelPaint;



    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The main label is sized from the height; for example, a view 100 px tall gives about
        // 43.5 px.
        labelPaint.setTextSize(viewHeight / 2.3f);
        labelPaint.setColor(ViewNet.textColor);
        // A quarter of a "W" width sets the vertical spacing: the label baseline sits half a
        // spacing below centerY, and the update line sits four spacings below it.
        int spacing = (int) (labelPaint.measureText("W")) / 4;

        if (blinkOn) canvas.drawText(countryName, centerX, centerY + spacing / 2, labelPaint);
        else canvas.drawText(locality, centerX, centerY + spacing / 2, labelPaint);

        labelPaint.setTextSize(viewHeight / 4f);
        labelPaint.setColor(ViewNet.frameColor);
        // The update line appears only after a fix time has been recorded, and it formats
        // lastFixTime through the pref_lastUpdate_summary format string.
        if (lastFixTime > 0) canvas.drawText(
                getContext().getString(R.string.Last_updated) + " " +
                        String.format(getContext().getString(R.string.pref_lastUpdate_summary), lastFixTime), centerX, centerY + spacing * 4, labelPaint);

    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the callback stops the self-reposting task, so it no longer runs for a detached
        // view.
        handler.removeCallbacks(blinkTask);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public class BlinkTask implements Runnable {
        @Override
        public void run() {
            if (blinkOn) {
                blinkOn = false;
                invalidate();
            } else {
                blinkOn = true;
            }
            invalidate();
            // The task reposts itself, so the labels keep alternating until the view is detached.
            handler.postDelayed(blinkTask, 3 * 1000);
        }
    }

}
