/*
 * Keeps per-day click counts in the ads_clicks preferences file: a day string plus one integer per
 * counter key, all dropped on the first click of a new day. Listeners on the banner and the
 * interstitial record clicks, and the is...Limited checks compare today's count with the limits.
 * One interstitial is loaded up front and reloaded after each close. An intent passed to
 * showInterstitial is held until that close, so the next screen opens only after the ad.
 */
package com.solsalor.hgtriks.Utiles;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.solsalor.hgtriks.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//--shows the AdMob banner and interstitial, and counts their clicks per day--//
public class AdsController {
    /**
     * The checks use >=, so the third banner click or the second interstitial click of a day turns
     * the limit on.
     */
    public static final int BANNER_CLICK_LIMIT = 3;
    public static final int INTERSTITIAL_CLICK_LIMIT = 2;
    static final String BANNER_CLICKS = "banner_clicks";
    static final String INTERSTITIAL_CLICKS = "interstitial_clicks";

    private final Context context;
    private final SharedPreferences preferences;
    private final InterstitialAd interstitialAd;
    private Intent intentAfterAd;
    private int interstitialCalls;

    public AdsController(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("ads_clicks", Context.MODE_PRIVATE);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                addClick(INTERSTITIAL_CLICKS);
            }

            @Override
            public void onAdClosed() {
                if (intentAfterAd != null) {
                    // AdsClass passes itself, the application, as the context, and starting an
                    // activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(intentAfterAd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    intentAfterAd = null;
                }
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public boolean isBannerClickLimited() {
        return clicksToday(BANNER_CLICKS) >= BANNER_CLICK_LIMIT;
    }

    public boolean isInterstitialClickLimited() {
        return clicksToday(INTERSTITIAL_CLICKS) >= INTERSTITIAL_CLICK_LIMIT;
    }

    public void showBanner(RelativeLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(context.getString(R.string.admob_banner_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                addClick(BANNER_CLICKS);
            }
        });
        layout.removeAllViews();
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    //--shows the loaded interstitial on every n-th call; the intent starts when the ad closes--//
    public void showInterstitial(Intent intent, int everyNthCall) {
        interstitialCalls++;
        // With everyNthCall 3, calls 1 and 2 start the intent at once, and call 3 shows the ad if
        // it is loaded or else also starts the intent. everyNthCall must be positive, since zero
        // makes % throw ArithmeticException. A null intent still lets the ad show but starts
        // nothing when it closes.
        if (interstitialCalls % everyNthCall == 0 && interstitialAd.isLoaded()) {
            intentAfterAd = intent;
            interstitialAd.show();
        } else if (intent != null) {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    void addClick(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        // clicksToday reads the stored preferences, not this editor. On a new day it therefore
        // still sees the old date and returns 0, so the count written is 1.
        if (!today().equals(preferences.getString("day", null))) {
            //--a new day: every count starts again--//
            editor.clear().putString("day", today());
        }
        editor.putInt(key, clicksToday(key) + 1).apply();
    }

    private int clicksToday(String key) {
        return today().equals(preferences.getString("day", null)) ? preferences.getInt(key, 0) : 0;
    }

    private String today() {
        // Dates use the device's default time zone, so counts reset at local midnight, and
        // Locale.US keeps the digits the same whatever the device language.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
