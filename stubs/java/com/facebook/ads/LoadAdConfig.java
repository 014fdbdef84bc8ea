package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Facebook Audience Network SDK (not served here): a load's settings. No ad network is
 * reachable here, so every load ends, on the main thread, in the listener's onError (no fill). */
public class LoadAdConfig {
    private AdListener listener;

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    void load(Ad ad) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
        }
    }
}
