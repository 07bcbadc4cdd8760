// Stand-in for the Mobile Ads SDK's AdView: an empty banner view whose loads end with no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String id) { adUnitId = id; }
    public void setAdSize(AdSize size) { adSize = size; }
    public void setAdListener(AdListener l) { listener = l; }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        AdRequest.serve(request, listener);
    }

    // No ad is ever shown, so there is no refresh to pause or resume.
    public void pause() { }
    public void resume() { }
}
