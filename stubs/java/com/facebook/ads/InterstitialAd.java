package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK (not served here): an interstitial that never loads. */
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        config.load(this);
    }

    public boolean show() {
        return false;
    }
}
