// Stand-in for the Mobile Ads SDK's AdRequest: a request for an ad, and the load error codes.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0, ERROR_CODE_INVALID_REQUEST = 1,
            ERROR_CODE_NETWORK_ERROR = 2, ERROR_CODE_NO_FILL = 3;

    private AdRequest() { }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /**
     * Serves a request of any ad format. There is no ad server here: every request ends with no
     * fill, reported to the listener on the main thread as a real load would be.
     */
    public static void serve(AdRequest request, AdListener listener) {
        if (request == null) throw new IllegalArgumentException("AdRequest is required");
        if (listener != null)
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(ERROR_CODE_NO_FILL));
    }
}
