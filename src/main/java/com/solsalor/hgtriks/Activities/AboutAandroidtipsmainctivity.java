/*
 * Shows an about screen that hides its scroll content behind a please-wait indicator for 2600 ms
 * while an interstitial ad is tried, then reveals it. onCreate binds the views, makes the
 * developer row open a mailto intent, reads the installed version name into currentVersion and
 * shows it, and sets the action bar title with an up arrow. showInterstitialAds picks an ad source
 * from flags held on the shared AdsClass application object.
 */
package com.solsalor.hgtriks.Activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appodeal.ads.Appodeal;
import com.solsalor.hgtriks.R;
import com.solsalor.hgtriks.Utiles.AdsClass;

public class AboutAandroidtipsmainctivity extends AppCompatActivity {


    AdsClass adsClass;
    private TextView appVersion;
    private LinearLayout infoDeveloper;

    private ScrollView scrollViewAbout;
    View loadingIndicator;
    TextView textViewPleaseWaite;
    private String currentVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiandroidtipsmainty_about);

        appVersion = findViewById(R.id.text_id_update_version);
        // The application context is cast, so the app's Application class must be AdsClass or a
        // subclass, or this throws ClassCastException.
        adsClass=(AdsClass)getApplicationContext();

        scrollViewAbout=findViewById(R.id.relativeLayout_id_about);
        loadingIndicator=findViewById(R.id.loading_indicator_about);

        textViewPleaseWaite=findViewById(R.id.text_plz_wait_about);


        infoDeveloper=findViewById(R.id.linearLayout_id_developer);
        setInfoDeveloper();
        // INVISIBLE keeps the content's layout space while hidden; the delayed runnable below
        // swaps it in for the indicator and text after 2600 ms.
        scrollViewAbout.setVisibility(View.INVISIBLE);
        showInterstitialAds();

        new Handler().postDelayed(() -> {
            textViewPleaseWaite.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            scrollViewAbout.setVisibility(View.VISIBLE);
        }, 2600);

        // Must run before setText, because it is what fills currentVersion.
        getPackageInfo();
        appVersion.setText(currentVersion);
        if (getSupportActionBar() != null){
            getSupportActionBar().setTitle("about");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }


    }

    public void setInfoDeveloper(){
        // ACTION_SENDTO with a mailto: URI is answered by email apps, addressed to the feedback
        // string resource.
        infoDeveloper.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + getString(R.string.email_feedback)))));
    }

    public void getPackageInfo( )
    {

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        currentVersion = pInfo.versionName;



    }

    public void showInterstitialAds(){
        // In khafaya mode, when isInterstitialClickLimited() is true, showFbInterstitial is used
        // if its loaded flag is set, else Appodeal if it has an interstitial loaded; when false,
        // adsController.showInterstitial(null, 1) is called with no loaded check. Otherwise the
        // loaded flag then Appodeal order applies without adsController.
        if (adsClass.isKhafayaStatus()){

            if (adsClass.adsController.isInterstitialClickLimited()&& adsClass.isFacebookInterstitialLoaded){
                adsClass.showFbInterstitial();

                Log.d("jenos","khafaya mode: InterstitialAds of facebook is showing ");
            }
            else if (adsClass.adsController.isInterstitialClickLimited()&& !adsClass.isFacebookInterstitialLoaded){
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                    Appodeal.show(this,Appodeal.INTERSTITIAL);
                    Log.d("jenos","khafaya mode: InterstitialAds of appodeal is showing ");
                }else{
                    Log.d("jenos","khafaya mode: there's no InterstitialAds of admob,facebook or appodeal to show ");
                }

            }else{

                adsClass.adsController.showInterstitial(null, 1);
                Log.d("jenos","khafaya mode: InterstitialAds of admob is showing ");

            }
        }else{
            if (adsClass.isFacebookInterstitialLoaded){
                adsClass.showFbInterstitial();

                Log.d("jenos","sos mode: InterstitialAds of facebook is showing ");
            }
            else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                Appodeal.show(this,Appodeal.INTERSTITIAL);
                Log.d("jenos","sos mode: InterstitialAds of appodeal is showing ");
            }else{
                Log.d("jenos","sos mode: there's no InterstitialAds of Facebook or appodeal ");

            }
        }
    }
}
