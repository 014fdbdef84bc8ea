/*
 * Checks the daily click limits kept by the application's AdsController and how the ad slots on
 * the main activity respond to them. It also checks how the slots respond when no ad network
 * fills. The counts are tied to a "day" entry in the "ads_clicks" shared preferences, and writing
 * a past day there makes counting start from zero.
 */
package com.solsalor.hgtriks.Utiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solsalor.hgtriks.Activities.MainActandroidtipsmainivity;
import com.solsalor.hgtriks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Robolectric gives each test a new application and cleared preferences, so clicks added in
     * one test do not count in another.
     */
    private final AdsClass app = (AdsClass) RuntimeEnvironment.getApplication();

    @Test
    public void clickLimitsCountPerDay() {
        AdsController controller = app.adsController;
        // Trace: banner clicks 1 and 2 stay under its limit and click 3 reaches it, while just two
        // interstitial clicks already reach that limit.
        controller.addClick(AdsController.BANNER_CLICKS);
        controller.addClick(AdsController.BANNER_CLICKS);
        assertFalse(controller.isBannerClickLimited());
        controller.addClick(AdsController.BANNER_CLICKS);
        assertTrue(controller.isBannerClickLimited());
        controller.addClick(AdsController.INTERSTITIAL_CLICKS);
        controller.addClick(AdsController.INTERSTITIAL_CLICKS);
        assertTrue(controller.isInterstitialClickLimited());

        // With the stored day in the past, the earlier clicks no longer count. The banner is
        // unlimited again, and one new interstitial click is far from its limit.
        app.getSharedPreferences("ads_clicks", 0).edit().putString("day", "20000101").commit();
        assertFalse(controller.isBannerClickLimited());
        controller.addClick(AdsController.INTERSTITIAL_CLICKS);
        assertFalse(controller.isBannerClickLimited());
        assertFalse(controller.isInterstitialClickLimited());
    }

    /**
     * Each call builds a fresh activity and idles after switching tabs so the about page is in
     * place before its banner container is read.
     */
    private RelativeLayout aboutBanner() {
        MainActandroidtipsmainivity main = Robolectric.buildActivity(MainActandroidtipsmainivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_about);
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.myBanner_id_about);
    }

    @Test
    public void bannerSlotTakesAdMobUntilItsClicksAreLimited() {
        assertTrue(aboutBanner().getChildAt(0) instanceof AdView);
        // After exactly BANNER_CLICK_LIMIT clicks, a newly built about page leaves the banner
        // container empty instead of adding an AdMob AdView.
        for (int i = 0; i < AdsController.BANNER_CLICK_LIMIT; i++) {
            app.adsController.addClick(AdsController.BANNER_CLICKS);
        }
        assertEquals(0, aboutBanner().getChildCount());
    }

    @Test
    public void nativeSlotsFallBackWhenNoNetworkFills() {
        // Both flags start true so the asserts show that creating the activity, with every ad load
        // ending in no fill, leaves them false.
        MainActandroidtipsmainivity.isAdmobNativeBannerLoaded = true;
        MainActandroidtipsmainivity.isFbNativeBannerLoaded = true;
        MainActandroidtipsmainivity main = Robolectric.buildActivity(MainActandroidtipsmainivity.class).setup().get();
        assertFalse(MainActandroidtipsmainivity.isAdmobNativeBannerLoaded);
        assertFalse(MainActandroidtipsmainivity.isFbNativeBannerLoaded);
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_tricks);
        shadowOf(Looper.getMainLooper()).idle();
        // The fallback checked is that, with neither native network loaded, the tricks page hides
        // its linearLayout_id view entirely.
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout_id).getVisibility());
    }
}
