// Stand-in for the Mobile Ads SDK's AdListener: callbacks of an ad load; all do nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }

    /** Called with the SDK's error code (3 = no fill). */
    public void onAdFailedToLoad(int errorCode) { }

    public void onAdClosed() { }

    public void onAdClicked() { }
}
