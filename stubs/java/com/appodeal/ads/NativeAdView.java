package com.appodeal.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Stand-in for the Appodeal SDK (not served here): the frame that joins a native ad's
 * views; with no ad network there is nothing to register them with. */
public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleView(View view) {
    }

    public void setDescriptionView(View view) {
    }

    public void setCallToActionView(View view) {
    }

    public void setNativeMediaView(NativeMediaView view) {
    }

    public void setProviderView(View view) {
    }

    public void setRatingView(View view) {
    }

    public void registerView(NativeAd nativeAd) {
    }
}
