package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK (not served here): there is no ad network to set up. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
