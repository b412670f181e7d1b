/*
 * Collects stateless static helpers of two kinds: Android theme, tint, elevation and
 * reveal-animation utilities, and numeric routines for astronomy such as Julian day conversion, ΔT
 * estimation, bracketed root finding and hand-written arctangent, arcsine and logarithm. The theme
 * readers all build on resolveThemeAttribute, and getViewThemeValue builds on
 * getRequiredThemeValue. On the numeric side, arccos builds on arcsin, which, like arctan2,
 * reduces to arctan. No method keeps state between calls, so they can be called in any order.
 */
package material.theme;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewParent;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.ColorUtils;

import astronomy.calculation.RootFunction;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.elevation.ElevationOverlayProvider;
import material.theme.shape.RevealStrategy;
import material.theme.shape.CircularRevealStrategy;
import com.google.android.material.shape.MaterialShapeDrawable;
import material.theme.shape.FallbackRevealStrategy;

import java.util.Calendar;
import java.util.List;

public final class JulianDateUtil {
    /**
     * Returns the absolute value of whichever argument has the larger magnitude, boxed as Integer;
     * for example maxAbs(-7, 3) gives 7, and a tie returns |b|.
     */
    public static Integer maxAbs(int a, int b) {
        if (Math.abs(a) > Math.abs(b)) {
            return Math.abs(a);
        } else {
            return Math.abs(b);
        }
    }

    /**
     * Mirror of maxAbs: minAbs(-7, 3) gives 3, and a tie returns |b|.
     */
    public static Integer minAbs(int a, int b) {
        if (Math.abs(a) < Math.abs(b)) {
            return Math.abs(a);
        } else {
            return Math.abs(b);
        }

    }

    /**
     * Maps the integer codes 3, 5, 9, 14, 15 and 16 to blend modes; any other code, such as 4,
     * yields defaultMode unchanged.
     */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        switch (value) {
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            default:
                return defaultMode;
        }
    }

    /**
     * Adds an element to the caller's list, so the list must accept add at index 0; an empty list
     * produces a set with just a zero-length filler.
     */
    public static void playTogetherWithLongestDuration(AnimatorSet animatorSet, List<Animator> animators) {
        long maxDuration = 0;
        for (int i = 0, count = animators.size(); i < count; i++) {
            Animator animator = animators.get(i);
            // Tracks the latest finish time; e.g. one animator with delay 100 and duration 200 and
            // another with delay 0 and duration 250 give 300.
            maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
        }

        // An empty animator spanning the longest delay plus duration sets the overall length.
        Animator dummy = ValueAnimator.ofInt(0, 0);
        dummy.setDuration(maxDuration);
        animators.add(0, dummy);

        animatorSet.playTogether(animators);
    }

    @Nullable
    public static TypedValue resolveThemeAttribute(@NonNull Context context, @AttrRes int attr) {
        TypedValue out = new TypedValue();
        // Passing true follows resource references, so the returned value is the final one; a
        // fresh TypedValue is used on every call.
        boolean resolved = context.getTheme().resolveAttribute(attr, out, true);
        return resolved ? out : null;
    }


    /**
     * Only a value stored as a boolean counts; an attribute that resolves to another type returns
     * defaultValue just like a missing one.
     */
    public static boolean getThemeBoolean(@NonNull Context context, @AttrRes int attributeAttr, boolean defaultValue) {
        TypedValue value = resolveThemeAttribute(context, attributeAttr);
        return (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) ? (value.data != 0) : defaultValue;
    }

    /**
     * Returns the raw data word without checking the value's type; a missing attribute raises
     * IllegalArgumentException naming the caller-supplied label and the attribute's resource name.
     */
    public static int getRequiredThemeValue(
            @NonNull Context context, @AttrRes int attribute, @NonNull String attributeName) {
        TypedValue value = resolveThemeAttribute(context, attribute);
        if (value != null) {
            return value.data;
        }
        throw new IllegalArgumentException(
                String.format(
                        "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                                + "You can either set the attribute in your theme or update "
                                + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                        attributeName, context.getResources().getResourceName(attribute)));
    }

    /**
     * Acts only on a MaterialShapeDrawable background; refreshState runs only when the value
     * actually changes, so repeated calls with the same value do no work.
     */
    public static void setInterpolation(@NonNull View view, float interpolation) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            MaterialShapeDrawable drawable = (MaterialShapeDrawable) background;
            MaterialShapeDrawable.MaterialShapeDrawableState state = drawable.drawableState;
            if (state.interpolation != interpolation) {
                state.interpolation = interpolation;
                drawable.refreshState();
            }
        }
    }

    /**
     * Sums the elevation of every View ancestor, excluding the view itself; e.g. parents at 2 and
     * 4 give 6. Nothing happens unless the drawable has an enabled elevation overlay provider.
     */
    public static void setParentElevation(@NonNull View view, @NonNull MaterialShapeDrawable drawable) {
        ElevationOverlayProvider elevationOverlayProvider =
                drawable.drawableState.elevationOverlayProvider;
        boolean useOverlay = elevationOverlayProvider != null && elevationOverlayProvider.overlayEnabled;
        if (useOverlay) {
            float viewElevation = 0;
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                viewElevation += ((View) parent).getElevation();
                parent = parent.getParent();
            }
            MaterialShapeDrawable.MaterialShapeDrawableState state = drawable.drawableState;
            if (state.parentAbsoluteElevation != viewElevation) {
                state.parentAbsoluteElevation = viewElevation;
                drawable.refreshState();
            }
        }
    }

    public static PorterDuffColorFilter createTintFilter(
            Drawable drawable, ColorStateList tint, PorterDuff.Mode tintMode) {
        // Either argument being null means no tint is applied.
        if (tint == null || tintMode == null) {
            return null;
        }
        // Picks the tint colour for the drawable's current state, falling back to transparent when
        // the list has no match.
        return (new PorterDuffColorFilter(tint.getColorForState(drawable.getState(), Color.TRANSPARENT), tintMode));
    }


    /**
     * Bracketing secant search for a value where g.evaluate gives zero. target and start are
     * passed through unchanged. ok must have at least one element. ok[0] ends true only if the
     * step converged within margin inside MAXIMUM iterations.
     */
    public static double findRoot(RootFunction g, double x1, double x2, double target, double margin, boolean[] ok, int start) {

        // Caps the loop at 30 secant steps, so g is evaluated at most 32 times.
        final int MAXIMUM = 30;

        double f0 = g.evaluate(x1, target, start);
        double f1 = g.evaluate(x2, target, start);

        // Cleared first so a call that never brackets a root reports failure.
        ok[0] = false;

        double x = x1;
        // Requires a sign change between the ends; equal signs or an end exactly at zero skip the
        // search and return x1 with ok[0] false.
        if ((f0 * f1) < 0) {
            int iteration = 0;
            while (true) {
                // Secant step through the two current points.
                double slope = (f1 - f0) / (x2 - x1);
                double next = x2 - f1 / slope;
                double y = g.evaluate(next, target, start);
                if ((y * f1) <= 0) {
                    // The root lies between the previous and the new point.
                    x1 = x2;
                    f0 = f1;
                } else {
                    // Scale down the value at the retained end.
                    f0 = f0 * f1 / (f1 + y);
                }

                // Minimize the absolute value.
                x = Math.abs(f0) < Math.abs(y) ? x1 : next;

                // Convergence is judged by how far the new estimate is from the end kept this
                // round, not by how small y is.
                ok[0] = (Math.abs(next - x1) <= margin);
                iteration++;
                if (ok[0] || iteration >= MAXIMUM) {
                    return x;
                }
                // The new point becomes the second secant point for the next step.
                x2 = next;
                f1 = y;
            }
        }

        return x;
    }

    public static double arccos(double x) {
        double retval = arcsin(x);
        // An input outside [-1, 1] still yields NaN, since arcsin returns NaN and subtracting from
        // NaN stays NaN.
        if (retval != Double.NaN) retval =
                (Math.PI / 2.0) - retval;
        return retval;
    }

    public static double arcsin(double x) {
        if ((x < -1.0) || (x > 1.0))
            return Double.NaN;
        // The endpoints are handled directly because the identity below would divide by zero
        // there.
        if (x == -1.0) return -(Math.PI / 2.0);
        if (x == 1.0) return (Math.PI / 2.0);
        // Uses asin x = atan(x / sqrt(1 - x²)); e.g. x = 0.5 gives atan(0.577) = π/6.
        return arctan(x / Math.sqrt(1 - (x * x)));
    }

    /**
     * Here a plays the role of the numerator and b of the denominator of the tangent.
     */
    public static double arctan2(double a, double b) {
        // returns range -pi to pi
        if ((a == 0) && (b == 0)) return 0;
        if (b > 0) return arctan(a / b);
        else if (b < 0) {
            // For b < 0 the quotient's angle is shifted by π into the correct half-plane; e.g. a =
            // -1, b = -1 gives -(π - π/4) = -3π/4, and a = 1, b = -1 gives 3π/4.
            if (a < 0) return -(Math.PI - arctan(a / b));
            else return (Math.PI - arctan(-a / b));
        }
        // b = 0 with a nonzero gives ±π/2 by the sign of a.
        if (a < 0) return -(Math.PI / 2);
        else return (Math.PI / 2);
    }


    public static double toJulianDay(Calendar calendar) {

        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // h is the day of month plus the fraction of day in UT, because the zone offset at that
        // instant, including any daylight shift, is subtracted; local 14:00 at an offset of +2
        // hours counts as 12:00.
        double h = ((calendar.get(Calendar.SECOND) / 60.0 + minute) / 60.0
                + (hour - calendar.getTimeZone().getOffset
                        (calendar.getTimeInMillis()) /
                        3600000.0)) / 24.0
                + d;
        // January and February count as months 13 and 14 of the previous year, so leap days fall
        // at the end of the counted year.
        if (m < 3) {
            m += 12;
            y--;
        }

        // Example, 2000-01-01 12:00 UT: y = 1999, m = 13, h = 1.5, giving 2452653 + 428 + 1.5 -
        // 1524.5 = 2451558.
        double jd = Math.floor(365.25 * (y + 4716.0)) +
                Math.floor(30.6001 * (m + 1)) + h - 1524.5;
        // The Gregorian correction 2 - A + A/4 applies only past this day number; in the example A
        // = 19, adding -13 for a result of 2451545.0.
        if (jd > 2299160.0) {
            double a = Math.floor(y / 100);
            jd += 2 - a + Math.floor(a / 4);
        }
        return jd;
    }


    // Polynomial estimate of ΔT (TD - UT) in seconds for the year and month of the given Julian day.
    public static double deltaT(double jd) {

        // Upper year bounds of the polynomial segments; the count of bounds not above the year
        // selects the case below.
        int[] end = {500, 1600, 1700, 1800, 1860, 1900, 1920, 1941, 1961, 1986, 2005, 2050, 2150};

        // Only the integer part of jd is kept, so for non-negative jd f is always 0.5 and the time
        // of day is dropped.
        double start = (int) jd + 0.5;
        int z = (int) Math.floor(start);
        double f = start - z;
        // Undoes the Gregorian correction added in toJulianDay before extracting the calendar
        // date.
        if (z >= 2299161) {
            int a = (int) Math.floor((z - 1867216.25) / 36524.25);
            z += a + 1 - (int) Math.floor(a / 4.0);
        }

        z += 1524;
        int c = (int) Math.floor((z - 122.1) / 365.25);
        double b = z - (int) Math.floor(c * 365.25);
        int e = (int) Math.floor(b / 30.6001);

        int da = (int) (b - Math.floor(e * 30.6001) + f);
        // Inverse of the month shift in toJulianDay: e of 14 or 15 means January or February of
        // the following year.
        int month = (e < 14 ? (e - 1) : (e - 13));
        int year = c - (month > 2 ? 4716 : 4715);
        double h = (start - (int) start) * 24.0;
        int hr = (int) h;
        int sec = (int) (3600.0 * h) % 3600 % 60;
        int min = (int) (h * 60.0) % 60;

        int[] abc = {year, month, da, hr, min, sec};

        // Mid-month decimal year; March 2010 gives 2010 + 2.5/12 ≈ 2010.208.
        double y = abc[0] + ((abc[1] - 0.5) / 12.0);

        int index = 0;
        // For 2010.208, the eleven bounds from 500 to 2005 are not above it, so index is 11; a
        // year below 500 gives 0 and one from 2150 on gives 13, both returning 0.0.
        for (; (index < end.length) && (end[index] <= y); index++)
            ;

        switch (index) {
            case 1:
                // 500 to 1600
                y = (y - 1000) / 100.0;
                return ((((((0.0083572073 * y - 0.005050998)
                        * y - 0.8503463) * y + 0.319781) * y + 71.23472) * y -
                        556.01) * y + 1574.2);
            case 2:
                // 1600 to 1700
                y -= 1600.0;
                return 120 +
                        y * (-0.9808 + y * (-0.01532 + y * (1.0 / 7129.0)));
            case 3:
                // 1700 to 1800
                y -= 1700.0;
                return 8.83 + y * (.1603 + y * (-0.0059285 + y * (0.00013336 -
                        y * 8.517887563884157e-07)));
            case 4:
                // 1800 to 1860
                y -= 1800;
                return 13.72 + y * (-0.332447 + y * (0.0068612 + y * (0.0041116
                        + y * (-0.00037436 + y * (0.0000121272 + y * (-0.000000169900
                        + y * (0.000000000875)))))));
            case 5:
                // 1860 to 1900
                y -= 1860.0;
                return 7.62 + y * (0.5737 + y * (-0.251754 + y *
                        (0.01680668 + y * (-0.0004473624 + y * (4.288642816094419e-06)))));
            case 6:
                // 1900 to 1920
                y -= 1900.0;
                return -2.79 + y * (1.494119 + y * (-0.0598939 +
                        y * (0.0061966 - y * .000197)));
            case 7:
                // 1920 to 1941
                y -= 1920.0;
                return 21.2 + y * (0.84493 + y * (-0.076100 +
                        y * 0.0020936));
            case 8:
                // 1941 to 1961
                y -= 1950.0;
                return 29.07 + y * (0.407 + y * (-0.004291845493562232
                        + y * 0.00039261876717707107));
            case 9:
                // 1961 to 1986
                y -= 1975.0;
                return 45.45 + y * (1.067 + y * (-0.0038461538461538464
                        + y * -0.001392757660167131));
            case 10:
                // 1986 to 2005
                y -= 2000;
                return 63.86 + y * (0.3345 + y * (-0.060374 + y *
                        (0.0017275 + y * (0.000651814 + y * (0.00002373599)))));
            case 11:
                // 2005 to 2050
                y -= 2000;
                // For 2010.208, t ≈ 10.21 gives 62.92 + 10.21 × 0.3792 ≈ 66.79 seconds.
                return 62.92 + y * (0.32217 + y * 0.005589);
            case 12: {
                // 2050 to 2150
                double u = (y - 1820) / 100;
                return 32 * u * u - 20 - (2150 - y) * .5628;
            }
            default:
                return 0.0;
        }
    }

    public static boolean isVersionBelowNougat() {
        double version;
        try {
            // Only the text before the first dot is parsed: "6.0.1" gives 6 and true, "7" or "12"
            // give false, and a non-numeric major part also counts as below.
            version = Double.valueOf(Build.VERSION.RELEASE.split("\\.")[0]);
        } catch (NumberFormatException e) {
            return true;
        }
        if (version < 7) {
            return true;
        } else {
            return false;
        }
    }

    public static Animator createCircularRevealAnimator(
            @NonNull CircularRevealWidget circularRevealWidget,
            float x,
            float y,
            float endRadius) {
        // Creates the circular reveal animation by changing the CircularRevealWidget's reveal
        // radius.
        Animator revealAnimator =
                ObjectAnimator.ofObject(
                        circularRevealWidget,
                        CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL,
                        CircularRevealWidget.CircularRevealEvaluator.EVALUATOR,
                        new CircularRevealWidget.RevealInfo(x, y, endRadius));

        // The property animator above is built first, but the widget must already carry a
        // RevealInfo, whose radius is the native reveal's start radius.
        CircularRevealWidget.RevealInfo revealInfo = circularRevealWidget.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException(
                    "Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = revealInfo.radius;
        // The widget must also be a View for this cast; the centre is truncated to whole pixels
        // here, while the property animator keeps the float values.
        Animator animator =
                ViewAnimationUtils.createCircularReveal(
                        (View) circularRevealWidget,
                        (int) x,
                        (int) y,
                        startRadius,
                        endRadius);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(revealAnimator, animator);
        return animatorSet;
    }


    /**
     * Only code 1 selects the circular strategy; 0 and every unknown code fall back.
     */
    public static RevealStrategy createRevealStrategy(int strategy) {
        switch (strategy){
            case 0:
                return new FallbackRevealStrategy();
            case 1:
                return new CircularRevealStrategy();
            default:
                return new FallbackRevealStrategy();
        }
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        // hypot avoids overflow in the squared terms; (0, 0) to (3, 4) gives 5.
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }


    /**
     * Like getRequiredThemeValue, returns the raw data word of any type, but substitutes defValue
     * instead of throwing.
     */
    @ColorInt
    public static int getThemeIntOrDefault(@NonNull Context context, @AttrRes int attr, @ColorInt int defValue) {
        TypedValue value = resolveThemeAttribute(context, attr);
        return value != null ? value.data : defValue;
    }

    /**
     * The view's canonical class name labels the error message when the attribute is missing.
     */
    public static int getViewThemeValue(@NonNull View view, @AttrRes int attr) {
        return getRequiredThemeValue(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    @Nullable
    public static ColorStateList getColorStateList(
            @NonNull Context context, @NonNull TypedArray a, int index) {
        // A referenced resource is loaded through the Context so it resolves against that
        // context's theme; inline colours or a failed load fall back to the array's own value.
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return a.getColorStateList(index);
    }


    /**
     * Same lookup order as getColorStateList, for AppCompat's TintTypedArray.
     */
    public static ColorStateList getColorStateListFromTint(@NonNull Context context, @NonNull TintTypedArray tint, int index) {
        if (tint.hasValue(index)) {
            int resourceId = tint.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = context.getColorStateList(resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return tint.getColorStateList(index);
    }

    @Nullable
    public static Drawable getDrawable(
            @NonNull Context context, @NonNull TypedArray a, int index) {
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, 0);
            if (resourceId != 0) {
                // Loading through AppCompatResources lets AppCompat handle drawable types the
                // platform loader may not; the array's own drawable is the fallback.
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return a.getDrawable(index);
    }

    public static boolean isLargeFontScale(@NonNull Context context) {
        // A scale of exactly 1.3 counts as large; anything extra large (2.0 or more) is also
        // large.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }

    public static boolean isRtl(@NonNull View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }


    /**
     * The bgColor argument, with its alpha scaled, is laid over fgColor; an opaque bgColor with
     * alpha 0.5 gets alpha round(127.5) = 128.
     */
    public static int compositeColorWithAlpha(@ColorInt int fgColor, @ColorInt int bgColor, float alpha) {
        int bgAlpha = Color.alpha(bgColor);
        int scaledAlpha = Math.round(bgAlpha * alpha);
        return ColorUtils.compositeColors((ColorUtils.setAlphaComponent(bgColor, scaledAlpha)), fgColor);
    }


    /**
     * Keeps only the fractional part of the turns, giving a result in [0, 360): -30 becomes 330
     * and 370 becomes 10.
     */
    public static double normalizeDegrees(double degrees) {
        double turns = degrees / 360.0;
        degrees = (turns - Math.floor(turns)) * 360.0;
        return (degrees < 0 ? degrees + 360.0 : degrees);
    }


    /**
     * Horner form of a·t³ + b·t² + c·t + d, using three multiplications.
     */
    public static double evaluateCubic(double a, double b, double c, double d, double t) {
        return (((a * t + b) * t + c) * t + d);
    }

    /**
     * Horner form of the degree-four polynomial a·t⁴ + b·t³ + c·t² + d·t + e.
     */
    public static double evaluateQuintic(double a, double b, double c, double d, double e, double t) {
        return ((((a * t + b) * t + c) * t + d) * t + e);
    }

    public static double toJulianCenturies(double julianDay) {
        // Centuries of 36525 days from Julian day 2451545.0; that day plus 36525 gives 1.0.
        return ((julianDay - 2451545.0) / 36525.0);
    }

    public static double addSecondsToJulianDay(double julianDay, double seconds) {
        // 86400 seconds per day, so 43200 seconds adds 0.5.
        return seconds / 86400.0 + julianDay;
    }

    public static double naturalLog(double x) {
        if (x <= 0) {
            return Double.NaN;
        } else {
            final long NUMBER = 50;
            double sum = 0;
            int doublings = 0;
            // scale up until above 1, then step back by one halving; a value above 1 is halved
            // until it is at most 1. Either way x ends in (0.5, 1].
            while (x > 0 && x <= 1) {
                x = x * 2;
                doublings++;
            }
            // The reduced x satisfies original = x / 2^doublings; e.g. 0.3 ends as 0.6 with
            // doublings 1, and 5 ends as 0.625 with doublings -3.
            x = x / 2;
            doublings--;
            while (x > 1) {
                x = x / 2;
                doublings--;
            }
            // Series ln x = 2 Σ term^i / i over odd i from 1 to 49; with x in (0.5, 1], |term| is
            // at most 1/3, so 25 terms suffice.
            double term = (x - 1) / (x + 1);
            double square = term * term;
            for (long i = 1; i < NUMBER; i = i + 2) {
                sum = sum + term / i;
                term = term * square;
            }
            double result = 2 * sum;
            // Restores the scaling by subtracting doublings times ln 2; for 5, ln 0.625 + 3 ln 2 ≈
            // 1.609.
            result -= doublings * 0.6931471805599453;
            return result;
        }
    }


    public static double arctan(double y) {
        boolean negative = false;
        boolean invert = false;

        // Folds the input onto [0, 1] by symmetry; the sign and the reciprocal are undone at the
        // end.
        if (y < 0) {
            y = -y;
            negative = true;
        }
        if (y > 1) {
            y = 1.0 / y;
            invert = true;
        }
        double sqrt3 = 1.7320508075688772;

        int adds = 0;
        // Reduce the angle by 30 degrees until it is at most pi / 12.
        while (y > 0.2617993877991494) {
            // Tangent subtraction formula tan(θ - 30°) = (y√3 - 1)/(y + √3); the reduced value may
            // turn negative. Example y = 1: 0.268 then -0.268 after two steps.
            y = 1.0 / (y + sqrt3) * (y * sqrt3 - 1);
            adds++;
        }
        double ySquared = y * y;
        // Rational approximation valid near zero; for -0.268 it gives about -π/12, and adding 2 ×
        // π/6 yields π/4 for y = 1.
        double result = (0.55913709 / (1.4087812 + ySquared)
                + 0.60310579 - ySquared * 0.05160454) * y;
        for (; adds > 0; adds--) {
            result += Math.PI / 6.0;
        }
        if (invert) {
            // atan(x) = pi / 2 - atan(1 / x) for x > 0
            result = (Math.PI / 2.0) - result;
        }
        if (negative) {
                /*
                 If X is negative, make the result negative, too
                 atan(-1 * x) = -atan(x)
                 */
            result = -result;
        }
        return result;
    }


    /**
     * fraction 0 returns min and 1 returns max; values outside [0, 1] extrapolate, e.g. lerp(10,
     * 20, 0.25) is 12.5.
     */
    public static float lerp(float min, float max, float fraction) {
        return min * (1 - fraction) + max * fraction;
    }
}
