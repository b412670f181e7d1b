/*
 * Draws a signal-strength bar chart of the inherited satellites list: one rounded bar for each
 * satellite whose snr is above zero, with its prn below and its snr above. When isText is false, a
 * satellite icon is drawn first and super.onDraw paints over it. When isText is true, a horizontal
 * baseline is drawn under the bars and onDraw invalidates itself to redraw continuously.
 * onSizeChanged recomputes edgeMargin, which sets the chart's horizontal margins.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewgpsstat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import app.signal.view.SatelliteInfo;
import app.signal.view.SignalView;

public class GpsStatusView extends SignalView {
    public float density3;
    public int scale;


    public Paint fillPaint2;
    public Paint strokePaint2;
    public Paint textPaint = new Paint();
    /**
     * Horizontal margin of the chart; it is computed from viewWidth at construction and recomputed
     * in onSizeChanged once the size is known.
     */
    public float edgeMargin = viewWidth / 40 + inset + strokeWidth;



    public GpsStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density3 = context.getResources().getDisplayMetrics().density;
        // Display density rounded down, with a floor of 1; for example, 0.75 gives 1 and 2.625
        // gives 2.
        scale = Math.max(1, (int) (density3));


        fillPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint2.setColor(context.getColor(R.color.colorBackground));
        fillPaint2.setStyle(Paint.Style.FILL);

        strokePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

        strokePaint2.setColor(Color.parseColor("#F3030000"));
        strokePaint2.setStyle(Paint.Style.STROKE);
        // Stroke width is scale times 6; for example, 12 px at scale 2.
        strokePaint2.setStrokeWidth(scale * 3 * 2);




        // This replaces the paint created at the field. Its alignment ends as LEFT because that is
        // set last, and its size is set again in onSizeChanged.
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getContext().getColor(R.color.textcolor));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(viewWidth * 0.03f);
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint.setTextAlign(Paint.Align.LEFT);





    }



    @Override
    public void onDraw(Canvas canvas) {
        textPaint.setColor(ViewNet.textColor);
        // Centre alignment lets each label be drawn at the middle of its bar, pos + barWidth/2.
        activePaint.setTextAlign(Paint.Align.CENTER);
        inactivePaint.setTextAlign(Paint.Align.CENTER);

        // Low-density screens get 4% of the width and others 2.5%; for example, 480 px wide gives
        // 19.2 px or 12 px.
        float labelTextSize = ViewNet.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_LOW? viewWidth * (.04f) : viewWidth * (.025f);


        inactivePaint.setTextSize(labelTextSize);
        activePaint.setTextSize(labelTextSize);






        // draw satellite status
        if (isText == false) {
            Bitmap btm = BitmapFactory.decodeResource(getResources(), R.drawable.satellite_y);

            int newHeight = (int)(Math.min(viewWidth,viewHeight)*.85f);
            int newwidth = (int)(Math.min(viewWidth,viewHeight)*.85f);

            float degrees = .0f;
            Bitmap rotatedBitmap = rotateBitmap(btm,newHeight,newwidth,degrees);

            canvas.drawBitmap(rotatedBitmap, centerX-rotatedBitmap.getWidth()/2f, centerY - rotatedBitmap.getHeight()/2f, strokePaint2);
        }


        // Called after the icon, so whatever the base class draws lies on top of it.
        super.onDraw(canvas);





        canvas.save();       //1

        // The origin moves to the chart baseline, inset*3 from the left and five "Y" widths above
        // the bottom. Bars grow upward into negative y, and labels sit below in positive y.
        canvas.translate(inset * 3, viewHeight - (activePaint.measureText("Y") * 5));

        if (satellites != null) {
            // Counts satellites whose snr is greater than zero; the same filter decides which bars
            // are drawn below.
            int count = 0;
            for (SatelliteInfo satellite : satellites) {
                if (!(satellite.snr > 0)) continue;
                count++;
            }

            // At least 11 slots are laid out, so a few satellites get narrow bars rather than wide
            // ones; for example, 4 satellites leave 7 empty slots. On low-density screens the
            // count is fixed at 11, and only the first 11 qualifying satellites are drawn.
            if (count < 11 || ViewNet.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {
                count = 11;
            }

            int amount = 0;
            for (SatelliteInfo satellite : satellites) {
                if (!(satellite.snr > 0)) continue;
                if (amount < count) {
                    // Slot width divides the space inside both margins. For example, 1000 px wide
                    // with edgeMargin 40 and 11 slots gives about 83.6 px per slot, a bar of about
                    // 71.1 px, and a first bar starting at 28 px.
                    float width = (viewWidth - edgeMargin * 2) / count;
                    float barWidth = width * 0.85f;
                    float maxPos = edgeMargin * 0.7f;
                    float pos = maxPos + amount * width;
                    int color = colorForSnr(satellite.snr);
                    activePaint.setColor(color);
                    // Integer division halves the signal strength, so 45 gives 22 and 90 gives 45, which
                    // is 45/60 of the full span.
                    float barLevel = (((int) satellite.snr) / 2);
                    // Each level is 1/60 of the view height plus 3.5 "Y" widths, made negative so
                    // the bar rises. For example, height 300 and a "Y" width of 10 give about
                    // -5.58 per level, so level 22 reaches about -122.8.
                    float height = ((-viewHeight-(activePaint.measureText("Y") * 3.5f) ) / 60)*barLevel;
                    float barEnd = pos + barWidth;
                    // The rectangle runs from that negative top down to the baseline at y=0.
                    RectF barRect = new RectF(pos, height, barEnd, 0);
                    float barCornerRadius = viewWidth * 0.01f;
                    // Used satellites are drawn with activePaint in the colour from colorForSnr,
                    // and the others with inactivePaint.
                    canvas.drawRoundRect(barRect, barCornerRadius, barCornerRadius, satellite.used ? activePaint : inactivePaint);
                    // Even and odd bars put their prn on two rows below the baseline, 2 and 3.5
                    // "Y" widths down, so neighbouring labels are staggered.
                    if (amount%2 == 0) canvas.drawText("" + satellite.prn, pos + barWidth/2f, activePaint.measureText("Y") * 2, satellite.used ? activePaint : inactivePaint);
                    else canvas.drawText("" + satellite.prn, pos + barWidth/2f, activePaint.measureText("Y") * 3.5f, satellite.used ? activePaint : inactivePaint);
                    // The signal strength is drawn one "Y" width above the top of the bar.
                    canvas.drawText(""+(satellite.snr), pos + barWidth/2f, height - activePaint.measureText("Y"), satellite.used ? activePaint : inactivePaint);
                    // amount counts only the bars actually drawn, so it indexes slots without
                    // gaps.
                    amount++;
                }
            }
        }
        canvas.restore(); //1

        //draw middle line
        canvas.save(); //2
        // The second translation puts the origin at the horizontal centre on the same baseline, so
        // the line runs symmetrically from inset*3 on the left to inset*3 short of the right edge.
        canvas.translate(centerX, viewHeight - (activePaint.measureText("Y") * 5));   //2



        {
            if (isText)
            canvas.drawLine(inset * 3 - centerX, 0, centerX - inset * 3, 0, strokePaint2);


        }
        canvas.restore(); //2

        if (isText == true) {
            // In text mode the view redraws on every frame.
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recomputes the margin from the new viewWidth; textPaint is then sized at 5% of the
        // larger side.
        edgeMargin = viewWidth / 40 + inset + strokeWidth;

        textPaint.setTextSize(Math.max(viewWidth, viewHeight) * 0.05f);

    }


}
