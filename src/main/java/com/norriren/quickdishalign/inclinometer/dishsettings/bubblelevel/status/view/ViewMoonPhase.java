/*
 * Draws a moon disc over the ViewNet frame, using the center and radius that ViewNet's
 * onSizeChanged computes, so nothing is placed correctly before the first size change. The left
 * half is white, the right half black, and a centered ellipse painted over them widens as
 * moonPhase moves away from 0.5. setMoonPhase stores a new phase and requests a redraw.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

public class ViewMoonPhase extends ViewNet {
    public double moonPhase=0.3;

    public ViewMoonPhase(Context context, AttributeSet attrs) {

        super(context, attrs);

    }
    

    @Override
    public void onDraw(Canvas canvas) {
    	
        // When isText is set, the rounded frame from ViewNet is skipped.
        if (!isText) super.onDraw(canvas);
        canvas.translate(centerX, centerY);
        RectF oval = new RectF(-radius, -radius, radius, radius);
        fillPaint.setColor(Color.WHITE);
        canvas.drawArc(oval, 90, 180, false, fillPaint);
        canvas.drawArc(oval, 270, 180, false, blackPaint);
        // Example: phase 0.3 gives (0.3-0.5)*4r = -0.8r, so a black ellipse 0.8r wide. Phase 0.5
        // gives width 0, and phases 0 and 1 give width 2r, which covers the whole disc in black or
        // white.
        int ellipseWidth=(int)((moonPhase-0.5)*(radius*4));                    
        fillPaint.setColor(ellipseWidth<0?Color.BLACK:Color.WHITE); 
        canvas.drawArc(new RectF(-Math.abs(ellipseWidth)/2, -radius,Math.abs(ellipseWidth)/2, radius), 0, 360, false, fillPaint);
        canvas.drawArc(oval, 0, 360, false, outlinePaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setMoonPhase(double moonPhase) {
        this.moonPhase=moonPhase;
        invalidate();
    }

}
