/*
 * Draws a level with two bubbles from the roll and pitch that a ClinometerSensorListener supplies.
 * While the view is attached, it registers that listener for the accelerometer. onSensorChanged
 * copies the listener's roll and pitch, subtracts the stored zero and invalidates only when either
 * value rounds to a different tenth of a degree. onDraw waits for the first onSizeChanged and
 * colours each bubble by its warn and alarm levels.
 */
package com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.clinometer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

import app.sensor.ClinometerSensorListener;

/**
 * Inclinometer view: shows roll (a bubble on a horizontal scale) and pitch (a bubble on a vertical
 * scale) relative to the stored zero, in the warn and alarm colours once a level is passed.
 */
public class clinometer extends View {
    public int mMode = 0;
    public ClinometerSensorListener mSensorListener = null;
    /** Latest raw roll, pitch and a spare slot, as the sensor listener writes them. */
    public float[] mAngles = new float[3];
    /**
     * Raw angles treated as level; a new value takes effect at the next onSensorChanged, which
     * subtracts it again.
     */
    public float mZeroRoll = 0;
    public float mZeroPitch = 0;
    /** Roll and pitch shown, relative to the zero. */
    public float roll = 0;
    public float pitch = 0;
    /**
     * Thresholds in degrees, compared with the absolute shown angle: by default 20 warns and 30
     * alarms.
     */
    public int mRollWarnLevel = 20;
    public int mPitchWarnLevel = 20;
    public int mRollAlarmLevel = 30;
    public int mPitchAlarmLevel = 30;
    public int mNeutralColour, mIndicatorWarnColour, mIndicatorAlarmColour, mBubbleColour, mPitchColour,
            mCenterRingColour, mOverlayColour, mShadowColour, mTextColour, mMarkerColour, mScaleColour,
            mHighlightColour;
    public Paint mNeutralClrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used at the warn level; mIndicatorGLevelPaint below is used at the alarm level.
     */
    public Paint mIndicatorWLevelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mIndicatorGLevelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mRollPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mPitchPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mCenterRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mOuterRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Side of the square drawing area, the shorter side of the view.
     */
    public float mSize = 0;
    public RectF mBounds = new RectF();
    /**
     * False until the first onSizeChanged, and onDraw draws nothing before then.
     */
    public boolean mInitialized = false;
    /** Roll and pitch last drawn, in tenths of a degree; MIN_VALUE forces the next redraw. */
    private int drawnRoll = Integer.MIN_VALUE;
    private int drawnPitch = Integer.MIN_VALUE;

    public clinometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mOuterRingPaint.setStyle(Paint.Style.STROKE);
        mCenterRingPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setColor(0xFFFFFFFF);
        // Sized to the screen until the first layout gives the real size.
        android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
        // A screen-based placeholder size; onSizeChanged replaces it and only then enables
        // drawing.
        mSize = Math.min(metrics.widthPixels, metrics.heightPixels);
        mBounds.set(0, 0, mSize, mSize);
    }

    public boolean rollChanged() {
        // Tenths of a degree: 12.34 gives 123 and 12.36 gives 124, so smaller jitter causes no
        // redraw.
        int now = Math.round(roll * 10);
        boolean changed = now != drawnRoll;
        // The stored value updates on every call, so a second call with the same angle returns
        // false.
        drawnRoll = now;
        return changed;
    }

    public boolean pitchChanged() {
        int now = Math.round(pitch * 10);
        boolean changed = now != drawnPitch;
        drawnPitch = now;
        return changed;
    }

    /** Forgets what was drawn, so the next reading redraws. */
    public void reset() {
        // MIN_VALUE differs from the rounded value of any ordinary angle, so both checks report a
        // change next time.
        drawnRoll = Integer.MIN_VALUE;
        drawnPitch = Integer.MIN_VALUE;
    }

    /** Applies the listener's latest reading again, against the current zero. */
    public void onSensorChanged() {
        // Without a listener there is no reading, and the shown angles stay as they are.
        if (mSensorListener == null) {
            return;
        }
        mAngles[0] = mSensorListener.roll;
        mAngles[1] = mSensorListener.pitch;
        // Example: a raw roll of 5.2 with a zero of 1.0 shows 4.2.
        roll = mAngles[0] - mZeroRoll;
        pitch = mAngles[1] - mZeroPitch;
        // The non-short-circuit | runs both checks so both stored values update; with || a roll
        // change would leave drawnPitch stale.
        if (rollChanged() | pitchChanged()) {
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager manager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Registration needs a listener set before attachment and an accelerometer on the device;
        // otherwise the listener gets no readings.
        if (mSensorListener != null && accelerometer != null) {
            manager.registerListener(mSensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        ((SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE)).unregisterListener(mSensorListener);
        // The listener is unregistered before detaching goes on, which stops it for every sensor
        // it was registered with.
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The view draws in a square of the shorter side, anchored at the top left.
        mSize = Math.min(w, h);
        mBounds.set(0, 0, mSize, mSize);
        // Text scales with the view: a 700 px side gives 50 px text.
        mTextPaint.setTextSize(mSize / 14);
        mInitialized = true;
    }

    /** The paint for an angle: neutral, warn or alarm by the given levels. */
    private Paint levelPaint(float angle, int warn, int alarm, Paint neutral) {
        // The absolute value makes tilt in either direction count: roll -25 with levels 20 and 30
        // gets the warn paint, and 30 or more the alarm paint.
        float a = Math.abs(angle);
        return a >= alarm ? mIndicatorGLevelPaint : a >= warn ? mIndicatorWLevelPaint : neutral;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mInitialized) {
            return;
        }
        float c = mSize / 2;
        // The scale arm is 80% of the half side; the outer ring and both axes use it.
        float scale = c * 0.8f;
        canvas.drawCircle(c, c, c, mBgPaint);
        canvas.drawCircle(c, c, scale, mOuterRingPaint);
        canvas.drawCircle(c, c, mSize / 20, mCenterRingPaint);
        canvas.drawLine(c - scale, c, c + scale, c, mNeutralClrPaint);
        canvas.drawLine(c, c - scale, c, c + scale, mNeutralClrPaint);
        // Bubbles move up to the full scale at 90 degrees.
        float rx = c + scale * Math.max(-1, Math.min(1, roll / 90));
        // Clamped to ±1, so angles past ±90 stop at the ring: roll 45 puts the bubble halfway to
        // the right end, and positive pitch moves down, since screen y grows downward.
        float py = c + scale * Math.max(-1, Math.min(1, pitch / 90));
        // Each bubble's radius is a sixteenth of the side, and each picks its paint independently.
        canvas.drawCircle(rx, c, mSize / 16, levelPaint(roll, mRollWarnLevel, mRollAlarmLevel, mRollPaint));
        canvas.drawCircle(c, py, mSize / 16, levelPaint(pitch, mPitchWarnLevel, mPitchAlarmLevel, mPitchPaint));
        // String.format uses the default locale, which QiblaDirection sets, so the digits and
        // decimal sign follow the app settings.
        canvas.drawText(String.format("Roll %.1f°  Pitch %.1f°", roll, pitch), mSize / 10, mSize - mSize / 20, mTextPaint);
    }
}
