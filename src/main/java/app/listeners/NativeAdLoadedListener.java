/*
 * Fills the home screen's native ad slot each time g() receives a new ad. It destroys the ad
 * currently held in Home_Activity.nativeAd, stores the new one there, inflates the native_advance
 * layout and registers each asset view with the UnifiedNativeAdView. Values from the ad then fill
 * the headline, body, call-to-action, icon, rating and advertiser views, and views whose value is
 * null are hidden. Finally the ad is bound to the view, given a HomeMediaCallback, and the view
 * replaces whatever the nativehome container held.
 */
package app.listeners;

import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.R;
import com.norriren.quickdishalign.inclinometer.dishsettings.bubblelevel.activities.Home_Activity;

import d.e.b.a.f.a.j5;

public class NativeAdLoadedListener implements d.e.b.a.a.u.k.a_2 {
    public final Home_Activity activity;

    public NativeAdLoadedListener(Home_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void g(d.e.b.a.a.u.k ad) {
        if (activity.nativeAd != null) {
            // The old ad is reached through the j5 field a; a RemoteException from destroy() is
            // passed to l.j2 with an empty message, and the new ad is still shown.
            j5 previousAd = (j5) activity.nativeAd;
            try {
                previousAd.a.destroy();
            } catch (RemoteException e) {
                d.e.b.a.c.l.j2("", e);
            }
        }

        // Stored before any rendering, so the next call can destroy this ad even if a later step
        // here throws.
        activity.nativeAd = ad;
        // Stays null if the b() call below throws, and setText(null) then shows an empty headline.
        String headline = null;
        // Inflated with a null parent so no container layout params apply; the view is attached
        // only at the end.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.native_advance, null);

        // Every id must exist in native_advance, because the getters below return these same views
        // and would otherwise yield null and throw on use.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        // Looked up in the activity layout, not the inflated ad view, and cached on the activity.
        activity.nativeAdContainer = activity.findViewById(R.id.nativehome);
        TextView headlineView = (TextView) adView.getHeadlineView();
        j5 nativeAd = (j5) ad;
        try {
            headline = nativeAd.a.b();
        } catch (RemoteException e) {
            d.e.b.a.c.l.j2("", e);
        }
        headlineView.setText(headline);
        // Null text values are made INVISIBLE, which keeps their space so the layout does not
        // shift, while a missing icon uses GONE and collapses.
        if (ad.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.b());
        }
        if (ad.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.c());
        }
        // The icon comes from the j5 field c rather than a method on ad, and c.b is used directly
        // as the drawable.
        if (nativeAd.c == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // floatValue() is called only after the null check, so a missing rating never causes an
        // unboxing NullPointerException.
        if (ad.d() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.d().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Bound only after every asset view has been registered and filled.
        adView.setNativeAd(ad);
        ad.e().a(new HomeMediaCallback(activity));
        // Clearing first means the slot holds only the newest ad view, so repeated loads replace
        // rather than stack.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(adView);
    }
}
