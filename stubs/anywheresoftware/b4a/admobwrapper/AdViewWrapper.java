// Stand-in for B4A's AdMob library (AdViewWrapper, InterstitialAdWrapper): no ad server, so every
// load raises "<event>_failedtoreceivead" (interstitial: "<event>_adfailedtoload") with the no-fill code "3".
package anywheresoftware.b4a.admobwrapper;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdViewWrapper extends ViewWrapper<AdView> {

    /** A banner of the given AdSize (an AdSize object, as funcoes._getadaptiveadsize makes). */
    public void Initialize2(BA ba, String eventName, String adUnitId, Object adSize) {
        AdView v = new AdView(ba.context);
        v.setAdUnitId(adUnitId);
        v.setAdSize((AdSize) adSize);
        v.setAdListener(listener(ba, eventName.toLowerCase(BA.cul), v));
        setObject(v);
    }

    public void LoadAd() {
        getObject().loadAd(new AdRequest.Builder().build());
    }

    public void Pause() {
        getObject().pause();
    }

    public void Resume() {
        getObject().resume();
    }

    static AdListener listener(BA ba, String event, Object sender) {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                ba.raiseEvent(sender, event + "_failedtoreceivead", String.valueOf(errorCode));
            }

            @Override
            public void onAdLoaded() {
                ba.raiseEvent(sender, event + "_receivead");
            }

            @Override
            public void onAdClosed() {
                ba.raiseEvent(sender, event + "_adclosed");
            }
        };
    }

    /** A full-screen ad of the given unit; Ready once a load succeeds (never, with no fill), Show only logs otherwise. */
    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName, adUnitId;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName.toLowerCase(BA.cul);
            this.adUnitId = adUnitId;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        public void LoadAd(BA ba) {
            ready = false;
            AdRequest.serve(new AdRequest.Builder().build(), new AdListener() {
                @Override
                public void onAdLoaded() {
                    ready = true;
                    ba.raiseEvent(InterstitialAdWrapper.this, eventName + "_adloaded");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    ba.raiseEvent(InterstitialAdWrapper.this, eventName + "_adfailedtoload", String.valueOf(errorCode));
                }
            });
        }

        public boolean getReady() {
            return ready;
        }

        public void Show(BA ba) {
            // Nothing is ever displayed here, even when Ready is true: a ready ad just returns and
            // an unready one only logs. In B4A, an interstitial's Show displays the loaded
            // full-screen ad.
            if (!ready) BA.LogInfo("Interstitial " + adUnitId + " is not ready: nothing shown");
        }
    }
}
