/*
 * Draws a GPS status panel: a dot inside a ring with a localized fix status, then centered rows
 * for satellite counts, magnetic declination, accuracy, latitude, longitude and altitude.
 * onSizeChanged derives every text size, radius and row position from the view size. onDraw reads
 * location values held by the SignalView base class and ViewNet's shared colors on each frame.
 * updateGpsStatus runs at the start of every draw so the status text follows the current grade,
 * and invalidate at the end keeps the view redrawing.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewgpsstat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.GeomagneticField;
import android.util.AttributeSet;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;

import app.signal.view.SignalView;

import java.util.Date;
import java.util.Locale;

@SuppressLint("DrawAllocation")
public class GpsTextView extends SignalView {

    /**
     * Horizontal center of the status dot and ring, 6.6% of the view width.
     */
    public float dishCenterX;
    /**
     * The row Y values are text baselines, set as fractions of the view height in onSizeChanged.
     */
    public float gpsRowY;
    public float gpsRingRadius;
    public float satellitesRowY;
    public float declinationRowY;
    public float errorRowY;
    public float latitudeRowY;
    public float longitudeRowY;
    public float altitudeRowY;

    public Paint fillPaint3;
    public Paint strokePaint3;
    public Paint gpsStatusPaint;

    public float gpsDotRadius;

    /**
     * Last status string chosen by updateGpsStatus; it keeps its old value when the grade matches
     * no case.
     */
    public String gpsStatusText;
    public Paint textPaint = new Paint();
    public Paint infoTextPaint;
    public Paint inactiveTextPaint;

    public float textStartX;
    public float textMarginX;
    public String declinationText;

    public GpsTextView(Context context, AttributeSet set) {
        super(context, set);

        fillPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint3.setColor(Color.parseColor("#000000"));
        fillPaint3.setStyle(Paint.Style.FILL);

        strokePaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint3.setColor(Color.parseColor("#000000"));
        strokePaint3.setStyle(Paint.Style.STROKE);

        strokePaint3.setStrokeWidth(densityPx * 3);
        gpsStatusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gpsStatusPaint.setColor(Color.parseColor("#000000"));
        gpsStatusPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(getContext().getColor(R.color.textcolor));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);

        inactiveTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        inactiveTextPaint.setColor(getContext().getColor(R.color.inactiveTextSatColor));
        inactiveTextPaint.setStyle(Paint.Style.FILL);
        inactiveTextPaint.setTextAlign(Paint.Align.CENTER);

        infoTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        infoTextPaint.setStyle(Paint.Style.FILL);
        inactiveTextPaint.setTextAlign(Paint.Align.CENTER);
        infoTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Maps the grade to a status string: -1 unusable, 1 disabled, 2 waiting, 3 fix. Every branch
     * sets the same black color, so only the text differs, and any other grade leaves the previous
     * text in place.
     */
    private void updateGpsStatus() {

        switch (getGrade()) {
            case -1:
                gpsStatusPaint.setColor(Color.parseColor("#000000"));
                gpsStatusText = getContext().getString(R.string.gpsUnusable);
                break;
            case 2:
                gpsStatusPaint.setColor(Color.parseColor("#000000"));
                gpsStatusText = getContext().getString(R.string.gpsWaiting);
                break;
            case 3:
                gpsStatusPaint.setColor(Color.parseColor("#000000"));
                gpsStatusText = getContext().getString(R.string.gpsFix);
                break;
            case 1:
                gpsStatusPaint.setColor(Color.parseColor("#000000"));
                gpsStatusText = getContext().getString(R.string.gpsDisabled);
                break;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateGpsStatus();

        // Colors are read from ViewNet's static fields on every frame, so a change there shows
        // without rebuilding the paints.
        this.infoTextPaint.setColor(ViewNet.frameColor);
        textPaint.setColor(ViewNet.textColor);

        //Draw gps status
        canvas.drawCircle(dishCenterX, gpsRowY - gpsRingRadius, gpsDotRadius, gpsStatusPaint);
        // The ring shares the dot's center, which sits one ring radius above the baseline so the
        // ring's bottom meets the text line. If "W" measures 36 px, the dot radius is 18 and the
        // ring radius 20.
        canvas.drawCircle(dishCenterX, gpsRowY - gpsRingRadius, gpsRingRadius, strokePaint3);
        this.textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText("GPS : ", textStartX + gpsRingRadius + dishCenterX, gpsRowY, textPaint);
        // The status text starts where the "GPS : " label ends, measured with the label's own
        // paint. It is drawn with gpsStatusPaint, sized at 0.08 of the width against 0.1 for the
        // label.
        canvas.drawText("" + gpsStatusText,
                this.textPaint.measureText("GPS : ") + (textStartX + gpsRingRadius + dishCenterX), gpsRowY, gpsStatusPaint);

        String.format(Locale.ENGLISH, "%.0f%s", heading,
                getContext().getString(R.string.unit_degree));


        if (lastLocation != null) {
            if (lastLocation.hasBearing()) {
                String.format(Locale.ENGLISH, "%.0f%s", lastLocation.getBearing(),
                        getContext().getString(R.string.unit_degree));
            }

            String.format(Locale.ENGLISH, "%1$td-%1$tm-%1$tY", lastLocation.getTime());
            String.format("%1$tH:%1$tM:%1$tS", lastLocation.getTime());

            // Declination is computed only when the fix carries altitude. It uses the current
            // clock time rather than the fix time and is rounded to whole degrees, so 4.6 shows as
            // 5.
            if (lastLocation.hasAltitude()) {
                // GeomagneticField takes latitude, longitude, altitude in metres and time in ms.
                GeomagneticField geomagneticField = new GeomagneticField(
                        (float) latitude, (float) longitude, (float) altitude,
                        new Date().getTime());
                declinationText = String.format(Locale.ENGLISH, "%.0f%s",
                        geomagneticField.getDeclination(), getContext().getString(R.string.unit_degree));
            } else {
                declinationText = " - ";
            }
        } else {
            declinationText = " - ";
        }

        // Moving the origin to the horizontal middle and using CENTER alignment centers each info
        // row on viewWidth/2 plus its x offset. restore undoes the shift before the next frame.
        canvas.save();
        canvas.translate(viewWidth/2, 0);

        infoTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(getContext().getString(R.string.Satellites) + " " + usedSatelliteCount
                + "/" + satelliteCount, textStartX, satellitesRowY, infoTextPaint);

        canvas.drawText(getContext().getString(R.string.Declination) + " " + declinationText,
                textStartX, declinationRowY, infoTextPaint);

        // The cast truncates the accuracy, so 4.9 m shows as 4.
        canvas.drawText(getContext().getString(R.string.Error) + " " +
                        (int) accuracy + " " + getContext().getString(R.string.unit_metr),
                textStartX, errorRowY, infoTextPaint);

        // A latitude of exactly zero counts as north. The signed value goes to formatDegrees in
        // both branches.
        canvas.drawText(getContext().getString(R.string.Latitude) + " " + (latitude >= 0.0
                        ? getContext().getString(R.string.location_north, formatDegrees(latitude))
                        : getContext().getString(R.string.location_south, formatDegrees(latitude))),
                textMarginX, latitudeRowY, infoTextPaint);

        canvas.drawText(getContext().getString(R.string.Longitude) + " " +
                        (longitude >= 0.0
                                ? getContext().getString(R.string.location_east, formatDegrees(longitude))
                                : getContext().getString(R.string.location_west, formatDegrees(longitude))),
                textMarginX, longitudeRowY, infoTextPaint);

        canvas.drawText(getContext().getString(R.string.Altitude) + " " +
                        (int) altitude + " " + getContext().getString(R.string.unit_metr),
                textMarginX, altitudeRowY, infoTextPaint);
        canvas.restore();


        // Requesting a draw from inside onDraw refreshes the panel on every frame, so new GPS
        // values appear without an outside call.
        invalidate();

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Text sizes scale with the width: with viewWidth 500 the info text is 40 px, the label 50
        // px and the inactive text 30 px.
        infoTextPaint.setTextSize(viewWidth * 0.08f);
        textPaint.setTextSize(viewWidth * 0.1f);
        inactiveTextPaint.setTextSize(viewWidth * 0.06f);
        gpsStatusPaint.setTextSize(viewWidth * 0.08f);

        textMarginX = viewWidth * 0.03f;

        // Info rows start half a stroke width past the margin.
        textStartX = textMarginX + strokeWidth/2;

        dishCenterX = viewWidth * 0.066f;

        // These lines must follow the infoTextPaint size set above, because both radii come from
        // measuring "W" at that size.
        gpsDotRadius = this.infoTextPaint.measureText("W") / 2;
        gpsRingRadius = this.infoTextPaint.measureText("W") / 1.8f;

        // Rows sit about 13% of the height apart. For viewHeight 300 the baselines fall at 39, 81,
        // 120, 159, 198, 237 and 276.
        gpsRowY = viewHeight * 0.13f;
        satellitesRowY = viewHeight * 0.27f;
        declinationRowY = viewHeight * 0.40f;
        errorRowY = viewHeight * 0.53f;
        latitudeRowY = viewHeight * 0.66f;
        longitudeRowY = viewHeight * 0.79f;
        altitudeRowY = viewHeight * 0.92f;
    }

}
