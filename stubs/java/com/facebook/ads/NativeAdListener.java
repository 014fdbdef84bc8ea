package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): native ad events. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
