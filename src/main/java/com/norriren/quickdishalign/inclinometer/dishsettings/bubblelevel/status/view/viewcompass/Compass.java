/*
 * Draws a compass card that turns against the device heading, with overlays for GNSS satellites,
 * sun and moon positions, their tracks for the day, and a qibla marker. initPaints builds every
 * paint and path and also computes sun, moon, phase and qibla data for the superclass's latitude,
 * longitude and altitude, so that data is fixed until initPaints runs again. It runs from the
 * constructor and again from onSizeChanged, which first copies the superclass radius into
 * compassRadius; before that, compassRadius is 0. Each onDraw reads trueHeading, rotates the card
 * by its negative, and draws each overlay inside that rotated frame when its static SignalView
 * flag is set. In text mode it also prints heading, qibla angle and compass point in the four
 * corners and requests another frame.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewcompass;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathDashPathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import material.theme.JulianDateUtil;
import app.signal.astro.Direction;
import app.astro.MoonCalculator;
import app.signal.astro.SkyPosition;
import app.signal.view.SatelliteInfo;
import app.signal.view.SignalView;
import app.signal.view.shape.ShapePaths;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class Compass extends SignalView {
    public Context viewContext;
    public Paint northPaint;
    public Paint southPaint;
    public Paint outerRingPaint;
    public Paint tickPaint;
    public Paint blackFillPaint;
    public Paint rimPaint;
    public Paint textPaint;
    public Paint directionPaint;
    public Paint degreePaint;
    public Paint degreeTextPaint;
    public Paint textBlackPaint;
    public Paint sunPaint;
    public Paint moonPaint;
    public Paint sunRingPaint;
    public Paint sunOuterRingPaint;
    public Paint sunLinePaint;

    public Paint qiblaLinePaint;
    public Paint qiblaBitmapPaint;
    public Paint qiblaFillPaint;
    public float density2;
    /**
     * Whole-number density used as a stroke-width unit, at least 1; for example a density of 2.75
     * gives 2 and a density of 0.75 gives 1.
     */
    public int scale;
    public ShapePaths pathHelper;
    public float azimuth = 0.0f;
    /**
     * Degrees the dashed ring around the sun has turned so far; it grows by one on each frame
     * drawn at above-low density.
     */
    public float dashRotation = 0.0f;
    /**
     * Spacing in pixels between arrowPath stamps along the sun ring outline.
     */
    public float dashLength;
    /**
     * Offset of the first stamp along the outline; it grows by 2 on each animated frame so the
     * stamps crawl around the ring.
     */
    public float dashPhase;
    /**
     * Qibla azimuth minus 360, so it is always 360 below the value from now.qibla; as a canvas
     * rotation it turns to the same direction as the raw azimuth.
     */
    public float qiblaAngle;

    /**
     * Closed notched shape 23 units long and 2 high, stamped along the sun ring by a
     * PathDashPathEffect.
     */
    public Path arrowPath;
    /**
     * Reused path: it holds the card's north triangle first and is then rebuilt in the same frame
     * as the arrow under the qibla marker.
     */
    public Path northArrowPath = new Path();
    public Path southArrowPath = new Path();
    /**
     * Hourly sky positions for today with altitude above 0, so each of the two track lists holds
     * at most 24 entries.
     */
    public List<SkyPosition> moonTrackPoints;
    public List<SkyPosition> sunTrackPoints;
    public SkyPosition sunPosition;
    public SkyPosition moonPosition;
    public double moonPhase;
    public Direction qiblaDirection;
    /**
     * Card radius in pixels; it stays 0 until onSizeChanged copies it from the superclass, so
     * every size drawn before then collapses to zero.
     */
    public float compassRadius;

    public Compass(Context context, AttributeSet attrs) {
        super(context, attrs);
        new DashPathEffect(new float[]{10.0f, 5.0f}, 0.0f);
        this.viewContext = context;
        initPaints();
    }

    /**
     * Rebuilds every paint and path and recomputes the sun, moon, phase and qibla data, so calling
     * it again after the location fields change refreshes what onDraw shows.
     */
    public void initPaints() {

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setFocusable(true);
        density2 = this.viewContext.getResources().getDisplayMetrics().density;
        // The cast truncates and the next line raises 0 to 1, so strokes on low-density screens
        // are never zero pixels wide.
        scale = (int) density2;
        scale = Math.max(1, scale);


        outerRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        outerRingPaint.setColor(getContext().getColor(R.color.compassColor1));
        outerRingPaint.setStyle(Paint.Style.STROKE);
        outerRingPaint.setStrokeWidth(1.5f * scale);

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(getContext().getColor(R.color.compassColor2));
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(scale);


        rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rimPaint.setColor(getContext().getColor(R.color.compassColor3));
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(scale);


        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getContext().getColor(R.color.textcolor));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);


        northPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        northPaint.setColor(getContext().getColor(R.color.northColor));
        northPaint.setStyle(Paint.Style.FILL);
        northPaint.setStrokeWidth(scale);


        southPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        southPaint.setColor(getContext().getColor(R.color.southColor));
        southPaint.setStyle(Paint.Style.FILL);


        degreePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        degreePaint.setColor(getContext().getColor(R.color.degreeColor));
        degreePaint.setStyle(Paint.Style.STROKE);
        degreePaint.setStrokeWidth(scale);


        degreeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        degreeTextPaint.setColor(getContext().getColor(R.color.degreeTextColor));
        degreeTextPaint.setStyle(Paint.Style.FILL);


        directionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        directionPaint.setColor(getContext().getColor(R.color.directioneColor));
        directionPaint.setStyle(Paint.Style.FILL);
        directionPaint.setTextAlign(Paint.Align.CENTER);


        moonPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        moonPaint.setColor(getContext().getColor(R.color.moonColorD1));
        moonPaint.setStyle(Paint.Style.STROKE);
        moonPaint.setStrokeWidth(scale);


        qiblaBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        qiblaBitmapPaint.setColor(getContext().getColor(R.color.qiblaColor));
        qiblaBitmapPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        qiblaBitmapPaint.setFilterBitmap(true);

        qiblaFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        qiblaFillPaint.setColor(getContext().getColor(R.color.qiblaColor1));
        qiblaFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        qiblaFillPaint.setFilterBitmap(true);


        qiblaLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        qiblaLinePaint.setColor(getContext().getColor(R.color.qiblalaLineColor));
        qiblaLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        qiblaLinePaint.setStrokeWidth(scale);


        sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunPaint.setColor(getContext().getColor(R.color.sunColor));
        sunPaint.setStyle(Paint.Style.FILL_AND_STROKE);


        sunLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunLinePaint.setColor(getContext().getColor(R.color.sunLineColor));
        sunLinePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        sunLinePaint.setStrokeWidth(scale);

        sunRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunRingPaint.setColor(getContext().getColor(R.color.sunColor1));
        sunRingPaint.setStyle(Paint.Style.STROKE);
        sunRingPaint.setStrokeWidth(scale);

        sunOuterRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        sunOuterRingPaint.setColor(getContext().getColor(R.color.sunColor1));
        sunOuterRingPaint.setStyle(Paint.Style.STROKE);
        sunOuterRingPaint.setStrokeWidth(scale);


        pathHelper = new ShapePaths();

        // dash stamp used to animate the ring around the sun
        arrowPath = new Path();
        // Stamp points: a flat bar from x 3 to 23 with a notch at x 20 and a point at x 0, 2 units
        // tall in total.
        arrowPath.moveTo(3, -1);
        arrowPath.lineTo(23, -1);
        arrowPath.lineTo(20, 0);
        arrowPath.lineTo(23, 1);
        arrowPath.lineTo(3, 1);
        arrowPath.lineTo(0, 0);
        arrowPath.close();

        dashPhase = 0;
        dashLength = 60;

        // Satellite labels are drawn at x 0 of a translated canvas, so centre alignment places
        // each number under its marker.
        inactivePaint.setTextAlign(Paint.Align.CENTER);
        activePaint.setTextAlign(Paint.Align.CENTER);


        textBlackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textBlackPaint.setColor(Color.parseColor("#000000"));
        textBlackPaint.setStyle(Paint.Style.FILL);

        blackFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blackFillPaint.setColor(Color.parseColor("#000000"));
        blackFillPaint.setStyle(Paint.Style.FILL);

        GregorianCalendar gregorianCalendar;


        // Both lists are replaced rather than cleared, so each rerun starts from an empty track.
        moonTrackPoints = new ArrayList<>();
        sunTrackPoints = new ArrayList<>();

        // hourly positions of moon and sun for today, kept only above the horizon
        double jd;
        gregorianCalendar = new GregorianCalendar();
        for (int i = 0; i < 24; i++) {
            // Only the time of day is changed, so all 24 samples fall on the current calendar date
            // in the default time zone.
            gregorianCalendar.set(Calendar.HOUR_OF_DAY, i);
            gregorianCalendar.set(Calendar.MINUTE, 0);
            gregorianCalendar.set(Calendar.SECOND, 0);
            jd = JulianDateUtil.toJulianDay(gregorianCalendar);
            MoonCalculator atHour = new MoonCalculator(jd, latitude, longitude, altitude, JulianDateUtil.deltaT(jd));
            SkyPosition coordinateMoon = atHour.moon;
            SkyPosition coordinateSun = atHour.sun;
            // Samples at or below the horizon are dropped, so a track may have gaps or be empty,
            // for example during polar night.
            if (coordinateMoon.altitude > 0)
                moonTrackPoints.add(coordinateMoon);
            if (coordinateSun.altitude > 0)
                sunTrackPoints.add(coordinateSun);
        }


        // A fresh calendar holds the current instant; this snapshot feeds the sun and moon
        // markers, the phase and the qibla direction.
        GregorianCalendar gc = new GregorianCalendar();
        jd = JulianDateUtil.toJulianDay(gc);
        MoonCalculator now = new MoonCalculator(jd, latitude, longitude, altitude, JulianDateUtil.deltaT(jd));
        sunPosition = now.sun;
        moonPosition = now.moon;
        moonPhase = now.phase;

        qiblaDirection = now.qibla;
        qiblaAngle = (float) qiblaDirection.azimuth;
        qiblaAngle = qiblaAngle - 360;

        // Requests a redraw so the newly computed positions and paints show up.
        invalidate();


    }

    /**
     * Draws one frame: the low-density fallback or the text readouts, the fixed pointer, the
     * rotated card, and each overlay whose flag is set, in that order.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // Heading for this frame; every later rotation and readout uses this copy rather than
        // reading trueHeading again.
        azimuth = normalizeAngle(trueHeading);

        // On low-density screens outside text mode only a kaaba image is drawn, scaled to 85% of
        // the shorter side and centred, and nothing else; for example a 240 by 320 view gives a
        // 204 pixel image.
        if (!isText && ViewNet.displayMetrics.densityDpi <= DisplayMetrics.DENSITY_LOW) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.kaaba_y);
            bitmap = rotateBitmap(bitmap, (int) (0.85f * Math.min(viewHeight, viewWidth)), (int) (0.85f * Math.min(viewHeight, viewWidth)), 0.0f);
            canvas.drawBitmap(bitmap, centerX - bitmap.getWidth() / 2.0f, centerY - bitmap.getHeight() / 2.0f, redStrokePaint);


            return;
        }

        // Text mode prints four corner blocks: qibla label and angle at top right, north label and
        // heading at bottom right, qibla label and relative angle at top left, direction label and
        // compass point at bottom left.
        if (isText) {
            textPaint.setTextSize(0.125f * compassRadius);
            textPaint.setColor(ViewNet.textColor);


            String qibleS = getContext().getResources().getString(R.string.ElQibla);
            String northS = getContext().getResources().getString(R.string.North);
            String directionS = getContext().getResources().getString(R.string.Deriction);
            // The width of "yY" serves as the line-height unit for every corner offset below.
            float textHeight = textPaint.measureText("yY");


            // Heading relative to the qibla: with heading 100 and qibla azimuth 120, qiblaAngle is
            // -240 and the difference is 340 before normalizing.
            int azimuthInt2 = (int) normalizeAngle(azimuth - qiblaAngle);
            int qiblaAngleInt = (int) normalizeAngle(qiblaAngle);
            int azimuthInt = (int) normalizeAngle(azimuth);


            // Corner margin of twice the superclass inset; right-aligned text ends this far from
            // the right edge, which is taken as 2 * centerX.
            int gap = 2 * inset;
            int rightX = 2 * centerX - gap;


            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(qibleS, rightX, 1.3f * textHeight, textPaint);


            int rightY = 2 * centerY;
            canvas.drawText(northS, rightX, rightY - 0.7f * textHeight, textPaint);


            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(qibleS, gap, 1.3f * textHeight, textPaint);


            canvas.drawText(directionS, gap, 2 * centerY - 0.7f * textHeight, textPaint);


            textPaint.setTextAlign(Paint.Align.CENTER);
            String qiblaAngleStr = qiblaAngleInt + "°";
            // Each number is centred under its label: the label's right edge is rightX, so its
            // centre sits half the label width to the left.
            float xQibla = rightX - textPaint.measureText(qibleS) / 2.0f;
            float rightYQible = 2.5f * textHeight;
            canvas.drawText(qiblaAngleStr, xQibla, rightYQible, textPaint);


            String azimuthIntStr = azimuthInt + "°";
            float xNorth = rightX - textPaint.measureText(northS) / 2.0f;
            float rightYNorth = 2 * centerY - 1.9f * textHeight;
            canvas.drawText(azimuthIntStr, xNorth, rightYNorth, textPaint);


            String azimuthInt2Str = azimuthInt2 + "°";
            float xQible = gap + textPaint.measureText(qibleS) / 2.0f;
            float yQible = 2.5f * textHeight;
            canvas.drawText(azimuthInt2Str, xQible, yQible, textPaint);


            // There are sixteen 22.5° sectors centred on each compass point. Values from 348.75 up
            // fall through to N again, so north straddles 0.
            double azimuthNorm = normalizeAngle(azimuth);
            String compassPoint;
            // For example a heading of 30 passes the first test, fails nothing until 33.75 and
            // gives NNE, while 350 fails every test and lands on N in the final branch.
            if (azimuthNorm < 11.25) {
                compassPoint = this.getContext().getResources().getString(R.string.value_N);
            } else if (azimuthNorm < 33.75) {
                compassPoint = this.getContext().getResources().getString(R.string.value_NNE);
            } else if (azimuthNorm < 56.25) {
                compassPoint = this.getContext().getResources().getString(R.string.value_NE);
            } else if (azimuthNorm < 78.75) {
                compassPoint = this.getContext().getResources().getString(R.string.value_ENE);
            } else if (azimuthNorm < 101.25) {
                compassPoint = this.getContext().getResources().getString(R.string.value_E);
            } else if (azimuthNorm < 123.75) {
                compassPoint = this.getContext().getResources().getString(R.string.value_ESE);
            } else if (azimuthNorm < 146.25) {
                compassPoint = this.getContext().getResources().getString(R.string.value_SE);
            } else if (azimuthNorm < 168.75) {
                compassPoint = this.getContext().getResources().getString(R.string.value_SSE);
            } else if (azimuthNorm < 191.25) {
                compassPoint = this.getContext().getResources().getString(R.string.value_S);
            } else if (azimuthNorm < 213.75) {
                compassPoint = this.getContext().getResources().getString(R.string.value_SSW);
            } else if (azimuthNorm < 236.25) {
                compassPoint = this.getContext().getResources().getString(R.string.value_SW);
            } else if (azimuthNorm < 258.75) {
                compassPoint = this.getContext().getResources().getString(R.string.value_WSW);
            } else if (azimuthNorm < 281.25) {
                compassPoint = this.getContext().getResources().getString(R.string.value_W);
            } else if (azimuthNorm < 303.75) {
                compassPoint = this.getContext().getResources().getString(R.string.value_WNW);
            } else if (azimuthNorm < 326.25) {
                compassPoint = this.getContext().getResources().getString(R.string.value_NW);
            } else if (azimuthNorm < 348.75) {
                compassPoint = this.getContext().getResources().getString(R.string.value_NNW);
            } else {
                compassPoint = this.getContext().getResources().getString(R.string.value_N);
            }

            // The compass point is centred over the left-aligned direction label, one line above
            // it.
            float xDirectionEL = gap + textPaint.measureText(directionS) / 2.0f;
            float rightYDirectionS = 2 * centerY - textHeight * 1.9f;
            canvas.drawText(compassPoint, xDirectionEL, rightYDirectionS, textPaint);

        }

        // fixed pointer at the top of the view
        canvas.save();
        // The pointer is drawn before the card rotation, so it stays fixed at the top centre while
        // the card turns under it.
        canvas.translate(centerX, inset + scale);
        // Pointer size comes from the margin between the card and the shorter half-side; with
        // centerX 540, centerY 600 and radius 450 it is 0.8 * 90 = 72.
        float pointerSize = 0.8f * (Math.min(centerX, centerY) - compassRadius);
        Path pointerPath = new Path();
        pointerPath.reset();
        pointerPath.moveTo(-pointerSize * 0.4f, 0);
        pointerPath.lineTo(0.4f * pointerSize, 0);
        pointerPath.lineTo(0, 0.8f * pointerSize);
        pointerPath.close();
        canvas.drawPath(pointerPath, northPaint);
        canvas.drawLine(0, 0, 0, 1.6f * pointerSize, northPaint);
        canvas.restore();

        // The first save keeps the unrotated canvas; the second, taken after translating to the
        // centre and rotating by minus the heading, is the frame every overlay section restores to
        // and saves again.
        canvas.save();
        canvas.translate(centerX, centerY);
        // Turning the canvas by minus the heading keeps the card's N pointing to magnetic or true
        // north as the device turns.
        canvas.rotate(-azimuth);
        canvas.save();


        rimPaint.setStrokeWidth(compassRadius / 20.0f);
        directionPaint.setTextAlign(Paint.Align.CENTER);
        directionPaint.setTextSize(1.0f * compassRadius / 9.0f);
        // The width of "W" sizes the north and south triangles and the letter offsets, so they
        // scale with the text size of one ninth of the radius.
        int letterWidth = (int) directionPaint.measureText("W");

        northArrowPath.reset();
        // Triangles sit on the half-radius ring, base centred on the axis and tip pointing outward
        // by twice the letter width.
        northArrowPath.moveTo(-letterWidth, -0.5f * compassRadius);
        northArrowPath.lineTo(letterWidth, -0.5f * compassRadius);
        northArrowPath.lineTo(0, -0.5f * compassRadius - 2 * letterWidth);
        northArrowPath.close();

        southArrowPath.reset();
        southArrowPath.moveTo(-letterWidth, 0.5f * compassRadius);
        southArrowPath.lineTo(letterWidth, 0.5f * compassRadius);
        southArrowPath.lineTo(0, 0.5f * compassRadius + 2 * letterWidth);
        southArrowPath.close();
        canvas.drawPath(northArrowPath, northPaint);
        canvas.drawPath(southArrowPath, southPaint);
        float fontPadding = 0.3f * letterWidth;
        canvas.drawText("N", 0, -0.5f * compassRadius - fontPadding, directionPaint);
        // S, E and W are pushed by multiples of the font descent so they clear their triangle or
        // ring instead of overlapping it.
        canvas.drawText("S", 0, 0.5f * compassRadius + fontPadding + 3 * directionPaint.descent(), directionPaint);
        canvas.drawText("E", 0.5f * compassRadius + 0.5f * letterWidth, 1.5f * directionPaint.descent(), directionPaint);
        canvas.drawText("W", -0.5f * compassRadius - 0.65f * letterWidth, 1.5f * directionPaint.descent(), directionPaint);


        canvas.drawCircle(0, 0, compassRadius, outerRingPaint);

        // The rim circle is drawn one fortieth of the radius outside the outer ring with a stroke
        // one twentieth of the radius wide.
        canvas.drawCircle(0, 0, compassRadius + compassRadius / 40.0f, rimPaint);
        canvas.drawCircle(0, 0, 0.5f * compassRadius, outerRingPaint);


        String s;
        // Each of the 24 steps draws in a frame turned by 15 more degrees, so the same vertical
        // line and text land at 0, 15, ... 345 degrees; the 24 turns total 360 and are discarded
        // by the restore after the loop.
        for (int i = 0; i < 24; i++) {
            int degrees = 15 * i;

            // A line through the centre covers both ends, so these four angles give spokes at
            // every multiple of 45 degrees.
            if (degrees == 0 || degrees == 90 || degrees == 45 || degrees == 135)
                canvas.drawLine(0, -0.5f * compassRadius, 0, 0.5f * compassRadius, tickPaint);

            // The tick runs 10 pixels inward from the outer ring, a fixed length that does not
            // scale with the radius.
            canvas.drawLine(0, -compassRadius, 0, 10 - compassRadius, degreePaint);

            s = String.valueOf(degrees);

            degreeTextPaint.setTextSize(compassRadius * 1.2f / 9.0f);
            int degreeTextSize1 = (int) degreeTextPaint.measureText("yY");
            int degreeTextSize2 = (int) degreeTextPaint.measureText(s);


            // Only multiples of 45 get a number; it is centred by shifting left half its width and
            // placed one text width plus 10 pixels inside the rim.
            if (degrees % 45 == 0) {
                degreeTextSize1 += 10;
                canvas.drawText(s, -degreeTextSize2 / 2, degreeTextSize1 - compassRadius, degreeTextPaint);
            }
            canvas.rotate(15);

        }

        canvas.restore();
        canvas.save();


        // Satellites come from static SignalView fields shared with the rest of the app, so a null
        // list skips this section.
        if (SignalView.showSatellites) {
            ArrayList<SatelliteInfo> satelliteList = SignalView.satellites;
            if (satelliteList != null) {

                for (SatelliteInfo satelliteInfo : satelliteList) {
                    int prn = satelliteInfo.prn;
                    float azim = satelliteInfo.azimuth;
                    float elev = satelliteInfo.elevation;
                    float snr = satelliteInfo.snr;
                    boolean used = satelliteInfo.used;

                    // The distance from the centre is (90 - elev) / 90 of the radius. elev 90 lands
                    // on the centre, elev 0 lands on the outer ring, and values above 90 land on
                    // the far side of the centre.
                    double radius = (90 - elev) * compassRadius * 2 / 180.0f;

                    // Azimuth in radians, measured clockwise from up: with azimuth 90 and
                    // elevation 45 on a 300 pixel radius, the marker lands 150 pixels to the right
                    // of the centre in the card frame.
                    double alfa = Math.PI * azim / 180.0;
                    float xCenter = (float) (Math.sin(alfa) * radius);
                    float yCenter = (float) (-Math.cos(alfa) * radius);
                    // Each marker translates away from the centre, and the restore at the end of
                    // the loop body returns to the card frame before the next one.
                    canvas.translate(xCenter, yCenter);

                    // Turning back by the heading cancels the card rotation, so labels and shapes
                    // stay upright on screen.
                    canvas.rotate(azimuth);

                    activePaint.setTextSize(1.0f * compassRadius / 9.0f);

                    // The colour comes from the signal strength, while the distance from the
                    // centre comes from the elevation.
                    int color = colorForSnr(snr);

                    activePaint.setColor(color);
                    inactivePaint.setTextSize(1.0f * compassRadius / 9.0f);


                    // The PRN is drawn a sixth of the radius below the marker; used satellites
                    // take activePaint with the SNR colour, others take inactivePaint.
                    canvas.drawText(prn + "", 0, compassRadius / 6.0f, used ? activePaint : inactivePaint);


                    // PRNs below 33 get a circle; higher PRNs get a regular polygon whose side
                    // count comes from getSideCount.
                    if (prn < 33) {
                        canvas.drawCircle(0, 0, compassRadius / 14.0f, used ? activePaint : inactivePaint);
                    } else {
                        // The pre-rotation orients the polygon, with integer division: 4 sides
                        // turn 45 degrees into a diamond, 6 turn 15, 7 turn 12, 3 turn 30 and 5
                        // turn 18.
                        if (getSideCount(prn) == 4)
                            canvas.rotate(360 / 8);
                        else
                            canvas.rotate(360 / 4 / getSideCount(prn));

                        // regular polygon whose side count marks the satellite system
                        float polygonRadius = compassRadius / 13.0f;
                        int sides = getSideCount(prn);
                        Path polygonPath = new Path();
                        // Vertices are evenly spaced starting at angle 0 on the positive x axis;
                        // for 6 sides the step is 60 degrees.
                        double step = 2 * Math.PI / sides;
                        polygonPath.reset();
                        polygonPath.moveTo((float) (Math.cos(0.0) * polygonRadius), (float) (Math.sin(0.0) * polygonRadius));
                        for (int i = 1; i < sides; i++) {
                            double angle = i * step;
                            polygonPath.lineTo((float) (Math.cos(angle) * polygonRadius), (float) (Math.sin(angle) * polygonRadius));
                        }
                        polygonPath.close();
                        canvas.drawPath(polygonPath, used ? activePaint : inactivePaint);

                    }


                    canvas.restore();
                    canvas.save();
                }


            }
            canvas.save();
        }


        // The sun is shown only when above 10 degrees below the horizon, so slightly set suns
        // still appear just outside the rim.
        if (SignalView.showSun) {
            if (sunPosition.altitude > -10) {


                // Subtracting 360 gives the same rotation as the raw azimuth; the marker is then
                // drawn straight up from the centre.
                canvas.rotate((float) sunPosition.azimuth - 360);
                // Distance from the centre falls as the sun rises: altitude 30 on a 300 pixel
                // radius gives 60/90 and 200 pixels, altitude 90 gives the centre, negative
                // altitudes go past the rim.
                double alt = (90 - sunPosition.altitude) / 90.0;
                int altRadius = (int) (compassRadius * alt);


                canvas.drawLine(0, -compassRadius, 0, compassRadius, sunLinePaint);


                canvas.drawCircle(0, 0 - altRadius, compassRadius / 13.0f, sunPaint);


                // Only above low density is the ring animated with stamped arrows; otherwise a
                // plain 13-point star with zero inner radius is stroked.
                if (ViewNet.displayMetrics.densityDpi > DisplayMetrics.DENSITY_LOW) {

                    // The effect uses the phase from before the increment below, so each frame
                    // draws with the previous frame's phase.
                    PathDashPathEffect dashPathEffect = new PathDashPathEffect(arrowPath, dashLength, dashPhase, PathDashPathEffect.Style.MORPH);


                    // The ring spins about the sun marker's own centre, one degree more on every
                    // frame that draws it.
                    dashRotation++;
                    canvas.rotate(dashRotation, 0, -altRadius);

                    dashPhase += 2;

                    sunRingPaint.setPathEffect(dashPathEffect);


                    // A 13-point star around the sun marker with outer radius 0.16 and inner
                    // radius 0.05 of the card radius, outlined with the stamped arrow effect.
                    Path polygonPath = pathHelper.star(0, -altRadius, 0.16f * compassRadius, 0.05f * compassRadius, 13);
                    canvas.drawPath(polygonPath, sunRingPaint);
                } else {
                    Path polygonPath = pathHelper.star(0, -altRadius, 0.15f * compassRadius, 0.0f * compassRadius, 13);
                    canvas.drawPath(polygonPath, sunRingPaint);
                }
            }
            canvas.restore();
            canvas.save();
        }
        if (SignalView.showMoon) {
            // The moon is shown only when above 5 degrees below the horizon.
            if (moonPosition.altitude > -5) {


                canvas.rotate((float) moonPosition.azimuth - 360);


                canvas.drawLine(0, 0 - compassRadius, 0, 0 + compassRadius, moonPaint);


                // The moon's distance is measured from the rim inward: its y is altRadius minus
                // the radius, so altitude 30 on a 300 pixel radius gives 100 - 300 = -200, the
                // same point the sun formula gives.
                double alt = moonPosition.altitude / 90.0;
                int altRadius = (int) (compassRadius * alt);


                float diameter = compassRadius / 12;
                RectF rect = new RectF(0 - diameter, altRadius - compassRadius - diameter, 0 + diameter, altRadius - compassRadius + diameter);
                fillPaint.setColor(Color.WHITE);

                // The left half of the disc is filled white and the right half drawn with
                // blackPaint, forming the base that the phase ellipse then covers.
                canvas.drawArc(rect, 90, 180, false, fillPaint);
                canvas.drawArc(rect, 270, 180, false, blackPaint);

                // width of the lit part follows the moon phase
                double moonWidth = 2 * diameter * 2 * (moonPhase - 0.5);
                // Ellipse width follows the phase: with a 300 pixel radius the diameter field is
                // 25, so phase 0.75 gives 25 and phase 0.25 gives -25.
                int width = (int) moonWidth;


                // A negative width means a black ellipse and a positive one a white ellipse; phase
                // 0.5 gives a zero-width ellipse, leaving the half-lit base.
                fillPaint.setColor(width < 0 ? Color.BLACK : Color.WHITE);

                RectF phaseRect = new RectF(0 - Math.abs(width) / 2,
                        0 + altRadius - compassRadius - diameter,
                        0 + Math.abs(width) / 2,
                        0 + altRadius - compassRadius + diameter);
                // The full ellipse is drawn first and the outline last, so the outline stays
                // visible on top of both halves.
                canvas.drawArc(phaseRect, 0, 360, false, fillPaint);
                canvas.drawArc(rect, 0, 360, false, outlinePaint);
                canvas.restore();

            }
            canvas.save();
        }

        if (SignalView.showSun || SignalView.showMoon) {
            if (SignalView.showSun) {

                for (SkyPosition coord : sunTrackPoints) {


                    // Each hourly track point gets a 2 pixel dot at its azimuth, with the same
                    // altitude-to-distance rule as the sun marker.
                    canvas.rotate((float) coord.azimuth - 360);
                    double alt = (90 - coord.altitude) / 90.0;
                    int altRadius = (int) (compassRadius * alt);
                    canvas.drawCircle(0, 0 - altRadius, 2.0f, sunPaint);
                    canvas.restore();
                    canvas.save();
                }
            }

            if (SignalView.showMoon) {

                for (SkyPosition coord : moonTrackPoints) {
                    canvas.rotate((float) coord.azimuth - 360);


                    double alt = (90 - coord.altitude) / 90.0;
                    int altRadius = (int) (compassRadius * alt);
                    fillPaint.setColor(Color.WHITE);
                    canvas.drawCircle(0, 0 - altRadius, 2.0f, fillPaint);
                    canvas.restore();
                    canvas.save();
                }
            }
            canvas.save();
        }


        // The qibla line and marker are drawn after every other overlay, so they sit on top of
        // them.
        if (SignalView.showQibla) {


            // The canvas is now turned by qiblaAngle minus the heading, so straight up points
            // along the qibla azimuth.
            canvas.rotate(qiblaAngle, 0, 0);


            canvas.drawLine(0, -compassRadius, 0, compassRadius, qiblaLinePaint);


            Bitmap qiblaBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.kaba);
            int qiblaSize = (int) (compassRadius * 0.2f);
            // The bitmap is turned by the heading minus qiblaAngle, the opposite of the net canvas
            // rotation of minus the heading plus qiblaAngle.
            qiblaBitmap1 = rotateBitmap(qiblaBitmap1, qiblaSize, qiblaSize, azimuth - qiblaAngle);
            // The image top sits two thirds of its height beyond the rim, so a 60 pixel image on a
            // 300 pixel radius has its top at -340 and the backing circle centre at -310.
            float circleOffsetY = (-compassRadius) - (qiblaBitmap1.getHeight() / 1.5f);
            float circleQible = circleOffsetY + qiblaBitmap1.getHeight() / 2.0f;
            float radiusQible = 0.6f * qiblaBitmap1.getWidth();
            canvas.drawCircle(0, circleQible, radiusQible, qiblaFillPaint);
            canvas.drawBitmap(qiblaBitmap1, 0 - qiblaBitmap1.getWidth() / 2.0f, 0 - compassRadius - qiblaBitmap1.getHeight() / 1.5f, qiblaBitmapPaint);


            // The arrow base is placed 1.5 sizes below the circle's bottom edge and its tip 1.5
            // sizes above the base, so the tip lands exactly on that edge.
            float yCompassOffsetY = circleQible + radiusQible;
            float sizeCompass = 0.8f * (Math.min(centerX, centerY) - compassRadius);
            canvas.translate(0, yCompassOffsetY + 1.5f * sizeCompass);
            northArrowPath.reset();
            northArrowPath.moveTo(-sizeCompass * 0.4f, 0);
            northArrowPath.lineTo(sizeCompass * 0.4f, 0);
            northArrowPath.lineTo(0, -1.5f * sizeCompass);
            northArrowPath.close();
            canvas.drawPath(northArrowPath, northPaint);
            canvas.restore();
            canvas.save();


        }
        // In text mode every frame schedules the next, so the corner readouts follow the heading
        // continuously.
        if (isText) {
            invalidate();
        }

    }

    /**
     * Radius and paints depend on the view size, so a resize copies the new radius and reruns
     * initPaints, which also recomputes the sun, moon and qibla data.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        compassRadius = radius;
        initPaints();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {


        return super.onTouchEvent(event);
    }

    // polygon side count by PRN range
    public final int getSideCount(int prn) {

        // Result by range: 0 below 33, 6 for 33 to 54, 7 for 55 to 64, 3 for 65 to 96, 7 for 97 to
        // 192, 5 for 193 to 200, 4 for 201 to 235, and the starting value -1 for 236 and above.
        int paths = -1;
        if (prn < 33) {
            paths = 0;
        } else if (prn < 55) {
            paths = 6;
        } else if (prn < 65) {
            paths = 7;
        } else if (prn < 89) {
            paths = 3;
        } else if (prn < 97) {
            paths = 3;
        } else if (prn < 193) {
            paths = 7;
        } else if (prn < 196) {
            paths = 5;
        } else if (prn < 201) {
            paths = 5;
        } else if (prn < 236) {
            paths = 4;

        }


        return paths;
    }

    public void setSunAnimi(boolean isAnimi) {
    }
}
