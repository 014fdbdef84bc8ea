package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the AdMob SDK (not served here): an interstitial that never loads (no fill). */
public class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdListener.failLater(listener);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
