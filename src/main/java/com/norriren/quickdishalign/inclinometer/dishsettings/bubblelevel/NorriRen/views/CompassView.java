/*
 * Draws a face, the N E S W letters, ticks and the satellite's azimuth needle on a Canvas, and
 * keeps one map line from the observer towards the satellite. attachMap registers the view with a
 * SatelliteTracker. After that, tracker events either hand the new position to map.d or rebuild
 * the map line and request a redraw. Until attachMap runs, tracker is null and onDraw leaves out
 * the needle.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.NorriRen.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.AngleView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.Position;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.SatelliteListener;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.SatellitePosition;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.finder.tracking.SatelliteTracker;

/**
 * A compass rose with north up and the chosen satellite's direction; the activity turns the whole
 * view against the heading. Once attached, it follows the tracker and draws the satellite's
 * direction from the position on the map.
 */
public class CompassView extends View implements AngleView {
    /** Shows the satellite's azimuth and elevation under the centre. */
    public boolean showDetails = false;
    /**
     * Switches between a round and a square face through setShapeCircle, which also redraws.
     */
    private boolean shapeCircle = false;
    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint satellitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SatelliteTracker tracker;
    private d.e.b.a.h.b_2 map;
    /**
     * The map line added last, kept so the next drawLine can remove it; null when no line is
     * shown.
     */
    private d.e.b.a.h.b_2.PolylineDelegate line;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes below are in dp times density: 4 dp is 12 px at density 3.
        float density = getResources().getDisplayMetrics().density;
        // A partly transparent white fill, alpha 0xCC.
        facePaint.setColor(0xCCFFFFFF);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF333333);
        satellitePaint.setColor(0xFF2E7D32);
        satellitePaint.setStrokeWidth(4 * density);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShapeCircle(boolean circle) {
        shapeCircle = circle;
        invalidate();
    }

    public void setBorderWidth(int width) {
        // width is in dp as well; it also shrinks the face radius in onDraw.
        borderPaint.setStrokeWidth(width * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /**
     * Must come before any tracker event, because onTrackerEvent and drawLine use tracker and map
     * directly.
     */
    public void attachMap(d.e.b.a.h.b_2 map, SatelliteTracker tracker) {
        this.map = map;
        this.tracker = tracker;
        tracker.addListener(this);
    }

    @Override
    public void onTrackerEvent(SatelliteListener source, SatelliteListener.EventType event) {
        // Position events only touch the map; the canvas is not redrawn for them.
        if (event == SatelliteListener.EventType.Position) {
            Position here = tracker.getPosition();
            map.d(d.e.b.a.c.l.O(new LatLng(here.latitude, here.longitude), 16f));
        } else if (event == SatelliteListener.EventType.Satellite) {
            // A Satellite event replaces the map line and redraws the needle from
            // tracker.satellitePosition.
            drawLine(tracker.satellitePosition);
            invalidate();
        }
    }

    /** A line of about 1 km from the position towards the satellite, in place of the last one. */
    private void drawLine(SatellitePosition satellite) {
        try {
            // The old line is removed first, so at most one exists; with a null satellite the map
            // is left with none.
            if (line != null) {
                line.remove();
                line = null;
            }
            if (satellite != null) {
                Position here = tracker.getPosition();
                double azimuth = Math.toRadians(satellite.trueAzimuth);
                d.e.b.a.h.i.h options = new d.e.b.a.h.i.h();
                options.a.add(new LatLng(here.latitude, here.longitude));
                // 0.009° of latitude is about 1 km, and dividing the east part by cos latitude
                // keeps it about 1 km on the ground (0.018° of longitude at 60°); the azimuth
                // counts from north, so cos gives the north part and sin the east part.
                options.a.add(new LatLng(here.latitude + 0.009 * Math.cos(azimuth),
                        here.longitude + 0.009 * Math.sin(azimuth) / Math.cos(Math.toRadians(here.latitude))));
                options.c = satellitePaint.getColor();
                line = map.a.l5(options);
            }
        } catch (RemoteException e) {
            // The RemoteException is rethrown wrapped, unchecked, since drawLine declares no
            // exceptions.
            throw new d.e.b.a.h.i.i(e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The stroke width is taken off so the border stays inside the view: a 400 × 600 view with
        // a 6 px border gets radius 194.
        float radius = Math.min(cx, cy) - borderPaint.getStrokeWidth();
        if (shapeCircle) {
            canvas.drawCircle(cx, cy, radius, facePaint);
            canvas.drawCircle(cx, cy, radius, borderPaint);
        } else {
            canvas.drawRect(cx - radius, cy - radius, cx + radius, cy + radius, facePaint);
            canvas.drawRect(cx - radius, cy - radius, cx + radius, cy + radius, borderPaint);
        }
        String[] cardinals = {"N", "E", "S", "W"};
        // Twelve steps of 30°: multiples of 90 get a letter and the rest a tick, and rotating the
        // canvas lets every mark be drawn as if at the top.
        for (int angle = 0; angle < 360; angle += 30) {
            canvas.save();
            canvas.rotate(angle, cx, cy);
            if (angle % 90 == 0) {
                textPaint.setColor(angle == 0 ? 0xFFD32F2F : 0xFF333333);
                // angle / 90 picks N, E, S, W for 0, 90, 180, 270; canvas rotation is clockwise,
                // so E lands on the right, and only N is drawn red.
                canvas.drawText(cardinals[angle / 90], cx, cy - radius + textPaint.getTextSize() * 1.2f, textPaint);
            } else {
                canvas.drawLine(cx, cy - radius, cx, cy - radius * 0.9f, borderPaint);
            }
            // restore undoes each rotation, so the next mark starts from north again.
            canvas.restore();
        }
        // tracker stays null until attachMap, and the needle and details are skipped until then.
        SatellitePosition satellite = tracker == null ? null : tracker.satellitePosition;
        if (satellite != null) {
            canvas.save();
            // The needle uses getAzimuth and is rotated clockwise from the top, like the letters.
            canvas.rotate(satellite.getAzimuth(), cx, cy);
            canvas.drawLine(cx, cy, cx, cy - radius * 0.8f, satellitePaint);
            canvas.restore();
            // The text is drawn unrotated, halfway from the centre to the edge, below the centre.
            if (showDetails) {
                textPaint.setColor(0xFF333333);
                canvas.drawText(getContext().getString(R.string.finder_details, satellite.getAzimuth(),
                        satellite.getElevation()), cx, cy + radius / 2, textPaint);
            }
        }
    }
}
