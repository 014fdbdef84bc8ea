package com.google.android.gms.ads.formats;

/** Stand-in for the AdMob SDK (not served here): a native ad; none is ever delivered here. */
public abstract class UnifiedNativeAd {
    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
