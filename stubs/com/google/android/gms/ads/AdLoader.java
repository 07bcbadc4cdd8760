// Stand-in for the Mobile Ads SDK's AdLoader (native ads): loads go to AdRequest's serving, which
// has no ad server, so the native-ad listener is never called and the AdListener gets no fill.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The forNativeAd listener never gets an ad and the AdListener gets only onAdFailedToLoad(3),
 * posted on the main looper, where the real loader fetches ads over the network.
 */
public final class AdLoader {
    private final String adUnitId;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;
    private final AdListener listener;

    private AdLoader(Builder b) {
        adUnitId = b.adUnitId;
        nativeListener = b.nativeListener;
        listener = b.listener;
    }

    public void loadAd(AdRequest request) {
        if (nativeListener == null) throw new IllegalStateException("forNativeAd was not called for " + adUnitId);
        AdRequest.serve(request, new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (listener != null) listener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
            if (context == null || adUnitId == null) throw new IllegalArgumentException("context and ad unit id are required");
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener l) {
            nativeListener = l;
            return this;
        }

        public Builder withAdListener(AdListener l) {
            listener = l;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
