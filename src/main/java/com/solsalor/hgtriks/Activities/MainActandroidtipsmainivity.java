/*
 * Sets up the main screen. It asks the application object for two native ad unit IDs and starts
 * one AdMob load and one Audience Network native load. The only lasting effect of those loads is
 * the pair of static flags below. It also wires the bottom navigation so that each selected item
 * swaps a new fragment into the container. The loads are asynchronous and the flags are static, so
 * until a callback runs the flags keep their earlier value, which is false on a first start.
 */
package com.solsalor.hgtriks.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solsalor.hgtriks.Fragment.AboutFragment;
import com.solsalor.hgtriks.Fragment.HomeFragment;
import com.solsalor.hgtriks.Fragment.TricksFragment;
import com.solsalor.hgtriks.R;
import com.solsalor.hgtriks.Utiles.AdsClass;

public class MainActandroidtipsmainivity extends AppCompatActivity {
    //--which network can fill a native ad; TricksFragment picks its native slot from these--//
    public static boolean isAdmobNativeBannerLoaded;
    public static boolean isFbNativeBannerLoaded;
    private NativeBannerAd fbNativeBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The cast holds only when the app's Application object is an AdsClass; any other
        // application class makes it throw ClassCastException.
        AdsClass adsClass = (AdsClass) getApplicationContext();
        tryAdmobNative(adsClass.getNativeAdmobValue());
        tryFbNativeBanner(adsClass.getNativeFbValue());

        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        // Returning true lets the view mark the item as selected. The listener also runs for
        // setSelectedItemId, which is how the tests switch tabs.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            showFragment(item.getItemId());
            return true;
        });
        // After a recreation the fragment manager restores whichever fragment was showing, so home
        // is added only on a first start; replacing it again would reset the chosen tab.
        if (savedInstanceState == null) {
            showFragment(R.id.nav_home);
        }
    }

    /**
     * Maps a menu ID to a new fragment: nav_tricks and nav_about get their own, and any other ID,
     * nav_home included, falls back to HomeFragment. Reselecting a tab builds a new instance, and
     * commit performs the swap later on the main thread, not before this method returns.
     */
    private void showFragment(int itemId) {
        Fragment fragment;
        if (itemId == R.id.nav_tricks) {
            fragment = new TricksFragment();
        } else if (itemId == R.id.nav_about) {
            fragment = new AboutFragment();
        } else {
            fragment = new HomeFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * The ad object handed to the callback is not kept; only the flag records that AdMob filled
     * the request.
     */
    private void tryAdmobNative(String adUnitId) {
        new AdLoader.Builder(this, adUnitId)
                .forUnifiedNativeAd(ad -> isAdmobNativeBannerLoaded = true)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isAdmobNativeBannerLoaded = false;
                    }
                }).build()
                .loadAd(new AdRequest.Builder().build());
    }

    private void tryFbNativeBanner(String placementId) {
        fbNativeBannerAd = new NativeBannerAd(this, placementId);
        fbNativeBannerAd.loadAd(fbNativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                isFbNativeBannerLoaded = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                isFbNativeBannerLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
