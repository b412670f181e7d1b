/*
 * Serves as the base view for the round gauges: its constructor refreshes static locale and
 * display data shared by all instances and builds the paints subclasses draw with. onSizeChanged
 * derives the center, radius and bounds that both onDraw here and subclass drawing depend on.
 * onDraw outlines the view with a rounded frame in the static frameColor, and formatDegrees turns
 * an angle into degree, minute and second text.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Locale;

public class ViewNet extends View {
    public static int frameColor = Color.parseColor("#FF000000");
    public static int textColor = Color.parseColor("#FF000000");
    /**
     * Reset by every construction from the default locale's language code, true for codes starting
     * with "ar" or "fa".
     */
    public static boolean rightToLeft;
    public static DisplayMetrics displayMetrics;
    public boolean isText=false;
    public int centerY;
    public int centerX;
    public float radius;
    public Paint redStrokePaint;
    public Paint fillPaint;
    public Paint blackPaint;
    public Paint strokePaint;
    public Paint outlinePaint;
    public int viewWidth;
    public int viewHeight;
    public int densityPx;
    public int strokeWidth;
    public int inset;
    public float cornerRadius;
    public float density;

    public ViewNet(Context context, AttributeSet attrs) {

        super(context, attrs);
		rightToLeft = ("" + Locale.getDefault().getLanguage())
				.startsWith("ar")
				|| ("" + Locale.getDefault().getLanguage()).startsWith("fa");
			displayMetrics = context.getResources().getDisplayMetrics();
			density = displayMetrics.density;


			// Density is truncated with a floor of 1. For example, 2.75 gives 2 (stroke 4 px), and
			// 0.75 gives 1 (stroke 2 px).
			densityPx = Math.max(1, (int) (density));
			strokeWidth = 2 * densityPx;

			redStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			redStrokePaint.setColor(Color.parseColor("#EC0101"));
			redStrokePaint.setStyle(Paint.Style.STROKE);

			// Copying redStrokePaint and then strokePaint lets fillPaint inherit the anti-aliasing
			// and stroke width set before it.
			strokePaint = new Paint(redStrokePaint);
			strokePaint.setStrokeWidth(strokeWidth);
			strokePaint.setAntiAlias(true);
			strokePaint.setColor(Color.parseColor("#EC0101"));
			strokePaint.setStyle(Paint.Style.STROKE);
			fillPaint = new Paint(strokePaint);
			fillPaint.setStrokeWidth(strokeWidth);
			fillPaint.setAntiAlias(true);
			fillPaint.setColor(Color.WHITE);
			fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

			blackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			blackPaint.setColor(Color.BLACK);
			blackPaint.setStyle(Paint.Style.FILL_AND_STROKE);

			outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			outlinePaint.setColor(Color.WHITE);
			outlinePaint.setStyle(Paint.Style.STROKE);


			// A stroke straddles its path, so insetting the frame by the full stroke width keeps
			// it inside the view.
			inset = strokeWidth;
			// Taken from the whole screen rather than this view and divided as integers. For
			// example, 1080x1920 gives 27.
			cornerRadius = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) / 40;

    }
    public final String formatDegrees(double degrees){
    	StringBuilder builder=new StringBuilder();
    	int degree=(int)degrees;
    	builder.append(String.valueOf(Math.abs(degree))).append((char)0x00B0);
    	// Sub-degree part in whole seconds, truncated. For example, 12.5125 gives 1845 s,
    	// formatted as 12°30'45". Signs are dropped by Math.abs, so -12.5 prints like 12.5.
    	int seconds=(int)((degrees-degree)*3600);
    	builder.append(String.valueOf(Math.abs(seconds/60))).append((char)0x0027);
    	builder.append(String.valueOf(Math.abs(seconds%60))).append((char)0x0022);
    	return builder.toString();
    } 
    
    @Override
    public void onDraw(Canvas canvas) {
    	strokePaint.setColor(frameColor);
        // viewWidth and viewHeight stay 0 until onSizeChanged runs.
        RectF frameRect = new RectF(inset, inset, viewWidth - inset, viewHeight - inset);
        canvas.drawRoundRect(frameRect, cornerRadius, cornerRadius, strokePaint);

    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        centerX = w / 2;
        centerY = h / 2;
        // Example: w=400, h=300, inset 4 gives 0.9*min(196, 146) = 131.4.
        radius = (float) 0.9*Math.min(w / 2 - inset, h / 2 - inset);
    }
    public void setIsText(boolean isText) {
        this.isText=isText;
    }
    public void setOnclic(boolean isText) {
    	
    }
}
