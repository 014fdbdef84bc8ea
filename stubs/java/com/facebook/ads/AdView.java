package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** Stand-in for the Facebook Audience Network SDK (not served here): a banner view that stays empty. */
public class AdView extends RelativeLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight(Math.round(adSize.height * context.getResources().getDisplayMetrics().density));
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        config.load(this);
    }
}
