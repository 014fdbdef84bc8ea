/*
 * Runs once per process as the Application. It initializes the AdMob and Audience Network SDKs,
 * creates the shared AdsController, and starts loading one Audience Network interstitial and one
 * banner, whose outcomes land in the two public flags. Screens reach it by casting
 * getApplicationContext. showBanner picks the AdMob banner while that banner's daily click count
 * is under its limit. After that it shows the Audience Network banner only if it has loaded, and
 * otherwise leaves the layout untouched.
 */
package com.solsalor.hgtriks.Utiles;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.MobileAds;
import com.solsalor.hgtriks.R;

//--the application: sets up the ad networks and holds the ads that every screen shows--//
public class AdsClass extends Application {
    public AdsController adsController;
    public boolean isFacebookInterstitialLoaded;
    public boolean isFacebookBannerLoaded;
    private InterstitialAd fbInterstitialAd;
    private AdView fbBannerView;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both SDKs are initialized before any ad object below is created or loaded.
        MobileAds.initialize(this);
        AudienceNetworkAds.initialize(this);
        adsController = new AdsController(this);
        loadFbInterstitial();
        loadFbBanner();
    }

    public boolean isKhafayaStatus() {
        return getResources().getBoolean(R.bool.khafaya_status);
    }

    public String getNativeAdmobValue() {
        return getString(R.string.admob_native_id);
    }

    public String getNativeFbValue() {
        return getString(R.string.fb_native_id);
    }

    private void loadFbInterstitial() {
        fbInterstitialAd = new InterstitialAd(this, getString(R.string.fb_interstitial_id));
        fbInterstitialAd.loadAd(fbInterstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                isFacebookInterstitialLoaded = false;
                // After dismissal a new interstitial replaces the field and loads, and the flag
                // stays false until that load succeeds.
                loadFbInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // No retry follows an error, so after a failed load the flag stays false for the
                // rest of the process.
                isFacebookInterstitialLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isFacebookInterstitialLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    private void loadFbBanner() {
        fbBannerView = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        fbBannerView.loadAd(fbBannerView.buildLoadAdConfig().withAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                isFacebookBannerLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isFacebookBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    public void showFbInterstitial() {
        fbInterstitialAd.show();
    }

    public void showFbBanner(RelativeLayout layout) {
        // A view can have only one parent, so the single banner is detached from any earlier
        // layout before being added here; adding it while still attached would throw
        // IllegalStateException.
        if (fbBannerView.getParent() != null) {
            ((ViewGroup) fbBannerView.getParent()).removeView(fbBannerView);
        }
        layout.removeAllViews();
        layout.addView(fbBannerView);
    }

    //--the AdMob banner unless its clicks are limited, else facebook's when it is loaded--//
    public void showBanner(RelativeLayout layout) {
        // With three AdMob banner clicks today the limit of 3 is reached and the Audience Network
        // banner is shown if loaded; with two clicks, AdMob's banner is shown.
        if (!adsController.isBannerClickLimited()) {
            adsController.showBanner(layout);
        } else if (isFacebookBannerLoaded) {
            showFbBanner(layout);
        }
    }
}
