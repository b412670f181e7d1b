// Stand-in for the Ads SDK's AdLoader: no network; a request "loads" one blank native ad and hands it to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdLoader {
    private final d.e.b.a.a.u.k.a_2 nativeListener;

    private AdLoader(Builder builder) {
        nativeListener = builder.nativeListener;
    }

    /** loadAd(AdRequest): the ad arrives later on the main thread. */
    public void loadAd(d.e.b.a.a.e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> nativeListener.g(new d.e.b.a.f.a.j5()));
    }

    public static final class Builder {
        private d.e.b.a.a.u.k.a_2 nativeListener;

        /**
         * The context and ad unit id are ignored, unlike the real builder, which loads with both.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(d.e.b.a.a.u.k.a_2 listener) {
            nativeListener = listener;
            return this;
        }

        /** The listener for failures; the stand-in never fails. */
        public Builder withAdListener(d.e.b.a.a.c_2 listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
