/*
 * Builds one of several status pages chosen by the static currentPage: a compass with four overlay
 * toggles (page 1 and any unlisted value), a sun and moon almanac (2), a GPS status page (3) and a
 * GPS text page (5). Pages 3 and 5 link to each other. Their listeners set currentPage and pass a
 * new SunMoonFragment to d with the container recorded in onCreateView, and that instance reads
 * the new value. The almanac takes its position from SignalView's static latitude, longitude and
 * altitude. The compass toggles flip static SignalView flags, which createCompassView loads from
 * preferences and Y writes back.
 */
package app.map.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import c.l.a.k;

import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.settings.SettingsActivity;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewMoonPhase;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.ViewNet;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewcompass.Compass;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewgpsstat.GpsStatusView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewgpsstat.GpsTextView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.status.view.viewspeed.GpsSpeedView;

import material.theme.JulianDateUtil;
import app.astro.EquatorialCoordinates;
import app.astro.HijriDate;
import app.astro.MoonCalculator;
import app.astro.RiseSetCalculator;
import app.astro.SunCalculator;

import app.signal.view.SignalView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public class SunMoonFragment extends Fragment {


    /**
     * Shared by every instance and by MainFragment, which sets it before making a new
     * SunMoonFragment and saves and restores it. Values 1, 2, 3 and 5 pick a page here, 6 is
     * handled in MainFragment, and anything else falls back to the compass.
     */
    public static int currentPage=1;
    public GpsSpeedView speedView;
    public GpsStatusView gpsStatusView;//stat 3
    public Compass compassView;
    public GpsTextView gpsTextView;
    /** The container this page sits in: fr1 inside the main page, or the screen's id_Fragment. */
    private int containerId;


    @Override public void M(Bundle savedInstanceState) {
        super.M(savedInstanceState);


    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.w("AppLog","onview "+currentPage);
        // Kept for OpenGpsStatusListener and OpenGpsTextListener, which pass this id to d so the
        // next page goes into the same container rather than a fixed one.
        containerId = container.getId();

         switch (currentPage) {
             case 1:
                 return createCompassView(inflater, container);
             case 5:
                 View viewText= inflater.inflate(R.layout.fragment_gpsstat_text, container, false);
                 gpsTextView=viewText.findViewById(R.id.gpsstatTextViewNet);
                 gpsTextView.setIsText(true);
                 // Clicking the text view switches to page 3.
                 gpsTextView.setOnClickListener(new OpenGpsStatusListener());

                 return viewText;
             case 2:
                 View view = inflater.inflate(R.layout.fragment_sun_moon , container, false);

                 // Current instant in UTC; jDate and the moon phase are taken from it, while
                 // localCalendar below uses the device zone.
                 GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));

                 double jDate = JulianDateUtil.toJulianDay(calendar);
                 double currentDeltaT = JulianDateUtil.deltaT(jDate);


                 // Offset of the device zone at this moment in milliseconds, daylight saving
                 // included.
                 int zoneOffsetMillis = TimeZone.getDefault().getOffset(new Date().getTime()) ;
                 // Zone offset in hours, fractions kept: 19800000 ms (+5:30) gives 5.5, and
                 // -12600000 ms (-3:30) gives -3.5.
                 double zoneHours = zoneOffsetMillis / 3600000.0;


                 RiseSetCalculator riseSet = new RiseSetCalculator();
                 // calculate fills rst[0] with moonrise and rst[1] with moonset as epoch
                 // milliseconds; they are compared with now and printed as HH:mm below.
                 long[] rst = new long[2];
                 double latitude=SignalView.latitude;
                 double longitude=SignalView.longitude;
                 double height=SignalView.altitude;
                 GregorianCalendar localCalendar = new GregorianCalendar();
                 riseSet.calculate(rst, localCalendar, latitude, longitude, height);

                 long now = new Date().getTime();
                 // If either event has already passed, the calculation is redone for 24 hours
                 // later and only the past slot is replaced, so both labels show the next event.
                 // Example: at 15:00 with rise at 10:00 and set at 22:00, the rise comes from the
                 // next day and the set is kept.
                 if(rst[0] < now || rst[1] < now) {
                     localCalendar.setTime(new Date(now+86400000));
                     long[] rst2 = new long[2];
                     riseSet.calculate(rst2, localCalendar, latitude, longitude, height);
                     if(rst[0] < now)
                         rst[0] = rst2[0];
                     if(rst[1] < now)
                         rst[1] = rst2[1];
                 }

                 // phase is printed below as a whole percentage, so 0.5 shows as 50%.
                 double moonphase = new MoonCalculator(jDate, latitude, longitude, height, currentDeltaT).phase;

                 double [] sunTimes= new double[3];

                 SunCalculator sc=new SunCalculator();

                 // Altitude in degrees that the sun must reach for rise and set. The same value is
                 // passed again as h0 to the rise and set correction.
                 double elevationAngle = -0.8333699999999999;
                 double[] dayFractions = new double[3];
                 double[] siderealTimes = new double[3];
                 double[]eventRightAscensions = new double[3];
                 double[]eventDeclinations = new double[3];
                 double[]t = new double[3];
                 double[]altitudes = new double[3];

                 // Rounds down to 0h UT of the current day, since Julian days begin at noon: jDate
                 // 2460000.75 gives floor(2460001.25) - 0.5 = 2460000.5. deltaT is then taken for
                 // that midnight.
                 double jd = Math.floor(jDate + 0.5) - 0.5;
                 double deltaT = JulianDateUtil.deltaT(jd);

                 // Sun positions at 0h of the previous, current and next day, the three points
                 // that interpolate uses later.
                 EquatorialCoordinates e0 = sc.equatorialCoordinates(jd-1,deltaT);
                 EquatorialCoordinates e1 = sc.equatorialCoordinates(jd,deltaT);
                 EquatorialCoordinates e2 = sc.equatorialCoordinates(jd+1,deltaT);

                 // Sidereal time at 0h of jd, in degrees, as the divisions by 360 below treat it.
                 double v0 = SunCalculator.siderealTime(jd,deltaT);

                 // First estimate of transit as a fraction of a day; it may lie outside 0..1 until
                 // normalize runs below.
                 dayFractions[0] = ((e1.rightAscension - longitude - v0)/360);

                 /*The angle and cos */
                 double p = Math.toRadians(latitude);
                 double q = Math.toRadians(e1.declination);
                 double r = Math.toRadians(elevationAngle);
                 double z = (Math.sin(r)) - ((Math.sin(p))*(Math.sin(q)));
                 double s = Math.cos(p);
                 double u = Math.cos(q);
                 // Cosine of the hour angle at which the sun's altitude equals elevationAngle. A
                 // magnitude above 1 means the sun stays above or below that altitude all day.
                 double cosTheta =  z/(s*u);

                 /*Find the passing and set time in degrees */
                 double setInDegrees;
                 if(Math.abs(cosTheta)<=1){
                     // arccos gives 0..180 degrees, so dividing by 180 gives 0..1 and the floor
                     // step keeps only the fraction. Example: cosTheta 0 gives 90 degrees, then
                     // 0.5, then 90 again.
                     setInDegrees =Math.toDegrees( JulianDateUtil.arccos(cosTheta) )/180;

                     // reduce to the range 0..180
                     setInDegrees = setInDegrees - Math.floor(setInDegrees);
                     setInDegrees = setInDegrees * 180;

                     if(setInDegrees<0){
                         setInDegrees = 180 + setInDegrees;

                     }
                 } else {
                     // Sentinel for no rise or set. The block below is skipped and sunTimes stays
                     // all zero, so all three times print 00:00.
                     setInDegrees = -99999;
                 }

                 /* to calculate alpha and delta */

                 double rightAscensions[] = {e0.rightAscension,e1.rightAscension,e2.rightAscension};

                 double declinations[] = {e0.declination, e1.declination, e2.declination};

                 if(setInDegrees>=0) {
                     // Converts that hour angle to a day fraction. Rise is transit minus it and
                     // set is transit plus it: 90 degrees gives 0.25, so a transit at 0.5 puts
                     // rise at 0.25 and set at 0.75.
                     setInDegrees = setInDegrees/360;
                     dayFractions[1] = dayFractions[0] - setInDegrees;
                     dayFractions[2] = dayFractions[0] + setInDegrees;

                     for (int i = 0; i < 3; i++) {
                         // All three fractions go through normalize, the transit estimate
                         // included, before any of them is used.
                         dayFractions[i] = sc.normalize(dayFractions[i]);
                     }


                     /* Obtain the angle  v */
                     for (int i = 0; i < 3; i++) {
                         // Sidereal time at each event, advancing 360.985647 degrees per day: a
                         // fraction of 0.5 adds about 180.49 degrees to v0.
                         siderealTimes[i] = dayFractions[i] * 360.985647 + v0;
                     }

                     /* interpolate right ascension and declination with deltaT */
                     for (int j = 0; j < 3; j++) {
                         // jd is reused here to hold deltaT converted from seconds to days.
                         // Nothing after this loop reads jd, so the 0h date is no longer needed.
                         jd = deltaT / 86400;
                         double n = dayFractions[j];
                         n = n + jd;
                         // interpolate takes the three daily values from e0, e1 and e2 and the
                         // event fraction n, shifted by deltaT, within the day.
                         eventRightAscensions[j] = sc.interpolate(rightAscensions, n);
                         eventDeclinations[j] = sc.interpolate(declinations, n);
                     }

                     /* hour angles */
                     for (int j = 0; j < 3; j++) {
                         // Local hour angle of the sun at each event, first reduced to 0..360
                         // degrees and then folded to -180..180, so 350 becomes -10.
                         t[j] = (siderealTimes[j] + longitude - (eventRightAscensions[j]))/360;
                         t[j] -= Math.floor(t[j]);
                         //convert
                         t[j] *= 360;
                         if(t[j]<-180){
                             t[j]+=360;
                         } else if( t[j]>180){
                             t[j]-=360;
                         }


                     }

                     /*Calcul the angle of the sun */
                     for(int g=0;g<3;g++){
                         /*The angle and cos */
                         double xx = Math.toRadians(latitude);
                         double y = Math.toRadians(eventDeclinations[g]);
                         double Z = Math.toRadians(t[g]);
                         double X = (Math.sin(xx))*(Math.sin(y));
                         double W = Math.cos(xx);
                         double V = Math.cos(y);
                         double T = Math.cos(Z);
                         // sin(altitude) = sin(latitude) sin(declination) + cos(latitude)
                         // cos(declination) cos(hour angle). arcsin and toDegrees then give the
                         // altitude in degrees that correctRiseSet takes.
                         double sunAltitude = X +(W*V*T);
                         sunAltitude  = JulianDateUtil.arcsin(sunAltitude);
                         sunAltitude = Math.toDegrees(sunAltitude);
                         altitudes[g] = sunAltitude;
                     }

                     /*Calculate hour */
                     sunTimes[0] = sc.toLocalHours((dayFractions[0] - t[0]/360), zoneHours);
                     // Transit is shifted by -t[0]/360 of a day, which is zero when the sun is
                     // exactly on the meridian. correctRiseSet refines rise (index 1) and set
                     // (index 2) with the same elevationAngle, and toLocalHours turns all three
                     // into local decimal hours with zoneHours.
                     sunTimes[1] = sc.toLocalHours(sc.correctRiseSet(dayFractions, altitudes,
                             eventDeclinations, latitude, t, elevationAngle, 1), zoneHours);
                     sunTimes[2] = sc.toLocalHours(sc.correctRiseSet(dayFractions, altitudes,
                             eventDeclinations, latitude, t, elevationAngle, 2), zoneHours);
                 }




                 // sunTimes holds decimal local hours: index 0 is transit, 1 sunrise, 2 sunset.
                 String tsSunrise = formatTime(sunTimes[1]);
                 String tsSunset = formatTime(sunTimes[2]);
                 String tsDhuhr = formatTime(sunTimes[0]);

                 Resources resources = o().getResources();
                 // These arrays are indexed by month - 1 and DAY_OF_WEEK - 1 below.
                 // calendar_months needs 12 entries, week_days needs 7 starting at Sunday, and
                 // hijri_months needs one for each month value HijriDate gives.
                 String[] cMonths = resources.getStringArray(R.array.calendar_months);
                 String[] hMonths = resources.getStringArray(R.array.hijri_months);
                 String[] weekDays = resources.getStringArray(R.array.week_days);

                 HijriDate hDate = new HijriDate(jDate, zoneHours, sunTimes[2]);

                 // A fixed English locale keeps the digits that are split and parsed below the
                 // same whatever the device locale is.
                 Locale locale = Locale.ENGLISH;
                 String cDate = String.format(locale,"%1$td %1$tm %1$tY",new Date());


                 int year = hDate.year;
                 // month is 1-based, hence the minus one for the array index.
                 int month = hDate.month - 1;
                 int day = hDate.day;
                 // cValues holds day, month number and year as zero-padded strings; a month of
                 // "09" parses to 9 and selects cMonths[8].
                 String[] cValues = cDate.split(" ");
                 String hijriDateStr = day + " " + hMonths[month] + " " + year;
                 // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a Tuesday (3) picks
                 // weekDays[2].
                 String gregorianDateStr = weekDays[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 ] + " " + cValues[0] + " " + cMonths[Integer.parseInt(cValues[1]) - 1 ] + " " + cValues[2];

                 ViewMoonPhase ivMoon = view.findViewById(R.id.iv_moon_phase);
                 ivMoon.setMoonPhase(moonphase);
                 ivMoon.setIsText(true);
                 TextView tvHijri = view.findViewById(R.id.tv_hijri_calendar);
                 TextView tvTime = view.findViewById(R.id.tv_time);
                 TextView tvGregorian = view.findViewById(R.id.tv_gregorian_calendar);
                 tvGregorian.setText(gregorianDateStr);
                 tvHijri.setText(hijriDateStr);
                 tvTime.setText(String.format(locale,"%1$tH:%1$tM",new Date()));


                 TextView tvSunrise = view.findViewById(R.id.tv_sunrise);
                 TextView tvSunset = view.findViewById(R.id.tv_sunset);
                 TextView tvDhuhr = view.findViewById(R.id.tv_the_meridian);
                 TextView tvMoonset = view.findViewById(R.id.tv_moonset);
                 TextView tvMoonPhase = view.findViewById(R.id.tv_moon_phase);
                 TextView tvMoonrise = view.findViewById(R.id.tv_moonrise);
                 // A long argument to %t is read as epoch milliseconds and shown in the default
                 // zone.
                 tvMoonrise.setText(String.format(locale,"%1$tH:%1$tM",rst[0]));
                 tvMoonset.setText(String.format(locale,"%1$tH:%1$tM",rst[1]));


                 tvMoonPhase.setText(String.format(locale,"%.0f%s",moonphase*100,"%"));



                 tvSunrise.setText(tsSunrise);
                 tvSunset.setText(tsSunset);
                 tvDhuhr.setText(tsDhuhr);
                 return view;

             case 3:// GpsStat
                 // inflate layout
                 View viewStat = inflater.inflate(R.layout.gpsstat, container, false);

                 //setModel
                 speedView=viewStat.findViewById(R.id.GpsStatusViewMain);
                 // The GpsSpeedView found here goes into speedView. Clicking gpsStatusView
                 // switches to page 5.
                 speedView.setOnclic(true);
                 speedView.setIsText(true);

                 //setModel
                 gpsStatusView=viewStat.findViewById(R.id.gpsstatTextView);
                 gpsStatusView.setIsText(true);
                 gpsStatusView.setOnClickListener(new OpenGpsTextListener());

                 return viewStat;
         }




        // Any currentPage the switch does not list gets the compass page, the same as 1.
        return createCompassView(inflater, container);
    }


    @Override public void Y() {
        C =true;
        // These keys must match the reads in createCompassView.
        SharedPreferences.Editor settings_edit = SettingsActivity.preferences.edit();
        // All four flags are written each time, so changes made by the toggle listeners are there
        // the next time createCompassView runs. preferences must already be open;
        // createCompassView and MainFragment's M open it when it is null.
        settings_edit.putBoolean("moon", SignalView.showMoon);
        settings_edit.putBoolean("satt", SignalView.showSatellites);
        settings_edit.putBoolean("sunD", SignalView.showSun);
        settings_edit.putBoolean("qibla", SignalView.showQibla);
        settings_edit.apply();
    }


    /**
     * Turns decimal hours into HH:mm, so 6.5 gives 06:30. Minutes are rounded: 5.9999 rounds to 60
     * minutes and carries to 06:00, and a carry into hour 24 wraps to 00:00.
     */
    public final String formatTime(double number) {
        int hours = (int) Math.floor(number);
        int minuts = (int) Math.rint((number - hours) * 60.0);

        if(minuts >= 60) {
            hours++;
            minuts = 0;
        }

        if(hours >= 24) {
            hours = 0;
        }
        Locale locale = Locale.ENGLISH;
        return String.format(locale,"%02d", hours) + ":" + String.format(locale,"%02d", minuts);
    }

    public final View createCompassView(LayoutInflater inflater, ViewGroup container) {
        View viewCompass = inflater.inflate(R.layout.compass_fragment, container, false);

        compassView=viewCompass.findViewById(R.id.CompassView);
        compassView.setIsText(true);

        // Opened here if still null, because the four flags below are read from it.
        if (SettingsActivity.preferences == null) {
            SettingsActivity.preferences = o().getSharedPreferences("settingsFile", Context.MODE_PRIVATE);
        }
        // Each flag is true when its key has never been saved; Y writes them back under the same
        // keys.
        SignalView.showSatellites = SettingsActivity.preferences.getBoolean("satt", true);
        SignalView.showSun = SettingsActivity.preferences.getBoolean("sunD", true);
        SignalView.showMoon = SettingsActivity.preferences.getBoolean("moon", true);
        SignalView.showQibla = SettingsActivity.preferences.getBoolean("qibla", true);

        ViewNet viewMoon = viewCompass.findViewById(R.id.btmoon);
        ViewNet viewSun = viewCompass.findViewById(R.id.btsun);
        ViewNet viewQ = viewCompass.findViewById(R.id.btq);
        ViewNet viewG = viewCompass.findViewById(R.id.btgps);


        // Each button flips one static SignalView flag. Nothing here redraws the compass, and the
        // new value is saved only when Y runs.
        viewG.setOnClickListener(new ToggleSatelliteListener());

        viewMoon.setOnClickListener(new ToggleMoonListener());


        viewSun.setOnClickListener(new ToggleSunDialListener());


        viewQ.setOnClickListener(new ToggleQiblaListener());
        return viewCompass;
    }

    /**
     * opens the GPS status page
     */
    public class OpenGpsStatusListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Set before the SunMoonFragment passed to d builds its view, because that view is
            // chosen from currentPage.
            currentPage = 3;
            SunMoonFragment sunMoonFragment = new SunMoonFragment();
            k fm = SunMoonFragment.this.r;
            Objects.requireNonNull(fm);
            // create Fragment Transition
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fm);
            // sunMoonFragment goes to n, and a second new instance goes to d with containerId, the
            // container this page was created in.
            fragmentTransaction.n(sunMoonFragment);
            fragmentTransaction.d(containerId, new SunMoonFragment());
            // start the transition
            fragmentTransaction.f();
        }
    }
    public class OpenGpsTextListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Same steps as OpenGpsStatusListener, but for page 5, the text layout.
            currentPage = 5;
            SunMoonFragment sunMoonFragment = new SunMoonFragment();
            k fm = SunMoonFragment.this.r;
            Objects.requireNonNull(fm);
            // create Fragment Transition
            c.l.a.a_2 fragmentTransaction = new c.l.a.a_2(fm);
            fragmentTransaction.n(sunMoonFragment);
            fragmentTransaction.d(containerId, new SunMoonFragment());
            // start the transition
            fragmentTransaction.f();
        }
    }


    public class ToggleSatelliteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // requireNonNull throws NullPointerException if createCompassView never set
            // compassView, so the flag is left unchanged in that case.
            Objects.requireNonNull(compassView);
            SignalView.showSatellites = !SignalView.showSatellites;
        }
    }

    public class ToggleMoonListener implements View.OnClickListener {
        @Override public void onClick(View view) {
            Objects.requireNonNull(compassView);
            // Saved by Y under "moon".
            SignalView.showMoon = !SignalView.showMoon;

        }
    }

    public class ToggleSunDialListener implements View.OnClickListener {
        @Override public void onClick(View view) {
            Objects.requireNonNull(compassView);
            // Saved by Y under "sunD".
            SignalView.showSun = !SignalView.showSun;
        }
    }

    public class ToggleQiblaListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Objects.requireNonNull(compassView);
            // Saved by Y under "qibla", and read back with a default of true.
            SignalView.showQibla = !SignalView.showQibla;
        }
    }

}
