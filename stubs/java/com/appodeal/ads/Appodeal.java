package com.appodeal.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Appodeal SDK (not served here): no ad is ever loaded, so show does
 * nothing and there are no native ads. The app's code gives the other type numbers
 * as it uses them: 8 a banner at the bottom, 512 a native ad. */
public class Appodeal {
    public static final int INTERSTITIAL = 3;
    public static final int BANNER = 4;

    public static void setBannerViewId(int bannerViewId) {
    }

    public static void setAutoCache(int adTypes, boolean autoCache) {
    }

    public static void cache(Activity activity, int adTypes, int count) {
    }

    public static boolean isLoaded(int adTypes) {
        return false;
    }

    public static boolean show(Activity activity, int adTypes) {
        return false;
    }

    public static List<NativeAd> getNativeAds(int count) {
        return new ArrayList<>();
    }
}
