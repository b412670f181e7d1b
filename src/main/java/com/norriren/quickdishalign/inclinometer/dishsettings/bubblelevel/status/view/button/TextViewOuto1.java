/*
 * Draws one line of text that scrolls horizontally across the view and redraws itself on every
 * frame. onSizeChanged sets the text size and the starting offset. onDraw then moves scrollOffset
 * each frame: rightwards when ViewNet.rightToLeft is set, and leftwards otherwise.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import app.signal.view.SignalView;

import java.util.Locale;

public class TextViewOuto1 extends SignalView {
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int scrollOffset;

    public TextViewOuto1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Holds the x position passed to drawText; onSizeChanged overwrites it once the view has a
        // size.
        scrollOffset = viewWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        textPaint.setColor(ViewNet.textColor);
        // The resource colour replaces ViewNet.textColor because it is set last.
        textPaint.setColor(getContext().getColor(R.color.textcolor));

        textPaint.setStyle(Paint.Style.FILL);

        textPaint.setTextAlign(Paint.Align.CENTER);

        // Half the width of "Y" approximates half the glyph height, so the baseline sits below
        // centerY and the text appears roughly centred vertically.
        float y = (textPaint.measureText("Y")/2) + centerY;

        // The text scrolls by two pixels per frame and wraps around once it has left the view
        if (ViewNet.rightToLeft) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            // Right-aligned text moves right and restarts at x=0 once the offset passes viewWidth
            // plus the text width.
            if (scrollOffset > viewWidth+textPaint.measureText("")) scrollOffset = 0;
            // The post-increment draws at the current offset before advancing it.
            canvas.drawText("", scrollOffset++, y, textPaint);
            scrollOffset++;
        }
        else {
            String lang = Locale.getDefault().getLanguage()+"";

            if (lang.startsWith("tr") ) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                // Left-aligned text moves left and restarts at viewWidth once its right end passes
                // x=0.
                if (scrollOffset + textPaint.measureText("") < 0) scrollOffset = viewWidth;
                canvas.drawText("", scrollOffset--, y, textPaint);
                scrollOffset--;
            } else {
                textPaint.setTextAlign(Paint.Align.LEFT);
                if (scrollOffset + textPaint.measureText("") < 0) scrollOffset = viewWidth;
                canvas.drawText("", scrollOffset--, y, textPaint);
                scrollOffset--;
            }
        }

        // Requesting another draw from inside onDraw keeps the animation running for as long as
        // the view is being drawn.
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Right-to-left text starts at the right edge, and other text starts at the left edge.
        if (ViewNet.rightToLeft) scrollOffset = viewWidth;
        else scrollOffset = 0;

        // Text size is 5% of the larger side; for example, a 1080x200 view gives 54 px.
        textPaint.setTextSize(Math.max(viewWidth, viewHeight) * 0.05f);

    }
}
