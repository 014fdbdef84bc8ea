/*
 * Shows the about screen with a banner ad and one attempted interstitial, keeping the scroll
 * content hidden behind a wait message for 2600 ms before revealing it. It also fills the version
 * label from the installed package and turns the developer row into a feedback mail link.
 * getPackageInfo writes currentVersion, which onCreateView reads right after, so that call order
 * matters. While the view exists, back presses open the main activity.
 */
package com.solsalor.hgtriks.Fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.appodeal.ads.Appodeal;
import com.solsalor.hgtriks.Activities.MainActandroidtipsmainivity;
import com.solsalor.hgtriks.R;
import com.solsalor.hgtriks.Utiles.AdsClass;

public class AboutFragment extends Fragment {
    RelativeLayout myBanner;
    View loadingIndicator;
    TextView textViewPleaseWaite;
    private LinearLayout infoDeveloper;
    AdsClass adsClass;
    private TextView appVersion;
    private ScrollView scrollViewAbout;
    private View rootView;
    private String currentVersion;

    public AboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activiandroidtipsmainty_about, container, false);

        // The application object is cast to AdsClass, so the app must be declared with that class;
        // HomeFragment reads the same ad state from it.
        adsClass = (AdsClass) getActivity().getApplicationContext();
        myBanner = rootView.findViewById(R.id.myBanner_id_about);
        adsClass.showBanner(myBanner);//showing banner

        scrollViewAbout = rootView.findViewById(R.id.relativeLayout_id_about);
        loadingIndicator = rootView.findViewById(R.id.loading_indicator_about);
        textViewPleaseWaite = rootView.findViewById(R.id.text_plz_wait_about);
        infoDeveloper = rootView.findViewById(R.id.linearLayout_id_developer);
        setInfoDeveloper();

        // INVISIBLE rather than GONE keeps the layout's space, so revealing it in the delayed task
        // doesn't reflow the screen.
        scrollViewAbout.setVisibility(View.INVISIBLE);
        showInterstitialAds();
        // The 2600 ms delay is fixed, whether or not an interstitial actually appeared.
        new Handler().postDelayed(() -> {
            textViewPleaseWaite.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            scrollViewAbout.setVisibility(View.VISIBLE);
        }, 2600);
        appVersion = rootView.findViewById(R.id.text_id_update_version);
        // Must precede setText below, because currentVersion is only filled here.
        getPackageInfo();
        appVersion.setText(currentVersion);
        backPressButton();

        return rootView;
    }
    /**
     * Reads this app's own package entry with no flags and keeps its versionName; a lookup failure
     * is only printed.
     */
    public void getPackageInfo() {
        PackageInfo pInfo = null;
        try {
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = pInfo.versionName;
    }
    public void setInfoDeveloper() {
        // ACTION_SENDTO with a mailto: URI targets apps that handle email, addressed to the
        // feedback string resource.
        infoDeveloper.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + getString(R.string.email_feedback)))));
    }
    private void backPressButton() {
        // Created enabled (true), so it takes over back presses and starts the main activity
        // instead of popping this fragment.
        OnBackPressedCallback callback = new OnBackPressedCallback(true ) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getContext(), MainActandroidtipsmainivity.class));
            }
        };
        // Registering with the view lifecycle owner drops the callback when this view is
        // destroyed, so each onCreateView leaves exactly one live callback.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
    }
    /**
     * Shows at most one interstitial, with the khafaya status flag deciding the order; when
     * nothing is loaded, only a log line is written.
     */
    public void showInterstitialAds() {
        if (adsClass.isKhafayaStatus()) {
            //--khafaya mode: facebook or appodeal when clicks are limited, otherwise admob ---
            if (adsClass.adsController.isInterstitialClickLimited() && adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
                Log.d("jenos", "khafaya mode: InterstitialAds of facebook is showing " );
            } else if (adsClass.adsController.isInterstitialClickLimited() && !adsClass.isFacebookInterstitialLoaded) {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                    Appodeal.show(getActivity(),Appodeal.INTERSTITIAL);
                    Log.d("jenos", "khafaya mode: InterstitialAds of appodeal is showing " );
                }else {
                    Log.d("jenos", "khafaya mode: there's no InterstitialAds of admob,facebook or appodeal to show ");
                }
            }
            else {
                // Reached when khafaya is on and clicks are not limited; no loaded check is made
                // here, and the controller receives null and 1.
                adsClass.adsController.showInterstitial(null, 1);
                Log.d("jenos", "khafaya mode: InterstitialAds of admob is showing "  );
            }
        }

        else {
            //--otherwise show the facebook interstitial, or the appodeal one if facebook is not loaded;
            if (adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
                Log.d("jenos", "sos mode: InterstitialAds of facebook is showing " );
            } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                Appodeal.show(getActivity(),Appodeal.INTERSTITIAL);
                Log.d("jenos", "sos mode: InterstitialAds of appodeal is showing " );
            }
            else {
                Log.d("jenos", "sos mode: there's no InterstitialAds of Facebook or appodeal ");
            }
        }

    }
}
