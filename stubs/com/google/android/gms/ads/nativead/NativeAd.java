// Stand-in for the Mobile Ads SDK's NativeAd: only its load callback interface is reached here,
// since no native ad is ever served.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
