package com.appodeal.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Appodeal SDK (not served here): a native ad's assets. */
public interface NativeAd {
    String getTitle();

    String getDescription();

    String getCallToAction();

    float getRating();

    String getAgeRestrictions();

    View getProviderView(Context context);
}
