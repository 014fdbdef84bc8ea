/*
 * Shows one topic in detail: title, text and header image are read from the launching intent's
 * extras and shown under a collapsing toolbar, behind a 2600 ms please-wait cover while an
 * interstitial and a banner ad are tried. The toolbar menu offers rating, sharing the app or the
 * topic, a more-apps screen, and a settings list. Settings lead to font size, keep-screen-on and
 * feedback dialogs; the feedback path ends in a reusable Dialog that builds an email intent. Ad
 * choice rests on flags in the shared AdsClass application object.
 */
package com.solsalor.hgtriks.Activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appodeal.ads.Appodeal;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solsalor.hgtriks.R;
import com.solsalor.hgtriks.Utiles.AdsClass;

public class DetailsAandroidtipsmainctivityTemp extends AppCompatActivity {

    TextView text;
    public TextView textViewLoading;


    /**
     * Extra keys the launcher must use; a missing extra leaves the matching field null, since
     * getStringExtra returns null for an absent key.
     */
    public static final String EXTRA_URL_IMAGE_TOPIC="image";
    public static final String EXTRA_TITLE_TOPIC="title";
    public static final String EXTRA_TEXT_TOPIC="text";

    String imageUrl;
    String titleTopic,textTopic;
    Toolbar toolbar;

    AdsClass adsClass;
    CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Text sizes for the font dialog; setTextSize(float) reads them as sp, so normal means 20sp.
     */
    private int small = 14;
    private int normal=20;
    private int large =30;
    private int huge=40;
    View loadingIndicator;


    public RelativeLayout relativeLayout;
    RelativeLayout myBanner;

    private Dialog myDialog;
    private  String feedback_message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acandroidtipsmaintivity_details_temp);

        // One Dialog is made per activity and reused: ShowPopup sets its content view again on
        // every call.
        myDialog = new Dialog(this);
        // Cast of the application context; the Application class must be AdsClass or a subclass.
        adsClass=(AdsClass)getApplicationContext();
        // Tells Appodeal which view holds its banner; this has to happen before showBannerAds can
        // call Appodeal.show.
        Appodeal.setBannerViewId(R.id.appodealBannerView_details);
        myBanner=findViewById(R.id.myBanner_id_temp);
        relativeLayout=findViewById(R.id.relative_layout_detail_activity);
        loadingIndicator=findViewById(R.id.loading_indicator_detail_activity);
        textViewLoading=findViewById(R.id.text_plz_wait_detail_act);
        // Content stays invisible, keeping its layout space, until the delayed runnable below
        // hides the indicator and text and shows it after 2600 ms.
        relativeLayout.setVisibility(View.INVISIBLE);
        showInterstitialAds();

        new Handler().postDelayed(() -> {
            textViewLoading.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        }, 2600);




        showBannerAds();
        // getIntentView has to come first, since intiViews and prepareToolbar read the title, text
        // and image fields it fills.
        getIntentView();
        intiViews();
        prepareToolbar();



    }


    public void showInterstitialAds(){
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

    public void showBannerAds(){
        // Same routing as showInterstitialAds, using isBannerClickLimited and the banner loaded
        // flag; banners go into myBanner, except Appodeal, which uses the view set in onCreate.
        if (adsClass.isKhafayaStatus()){

            if (adsClass.adsController.isBannerClickLimited()&& adsClass.isFacebookBannerLoaded) {
                adsClass.showFbBanner(myBanner);
                Log.d("jenos","khafaya mode: Banner ads of facebook is showing ");


            }
            else if (adsClass.adsController.isBannerClickLimited()&& !adsClass.isFacebookBannerLoaded){

                if (Appodeal.isLoaded(Appodeal.BANNER)) {
                    // 8: banner at the bottom of the screen
                    Appodeal.show(this,8);
                    // Only this Appodeal branch moves the content up; the sos-mode Appodeal branch
                    // leaves the margin as it is.
                    editMarginRelativeLayout();
                    Log.d("jenos","khafaya mode: banner ads of appodeal is showing ");

                }else{
                    Log.d("jenos","khafaya mode: there's no banner ads of admob,facebook or appodeal to show ");
                }


            } else{

                // Reached when isBannerClickLimited() is false, with no loaded check.
                adsClass.adsController.showBanner(myBanner);

                Log.d("jenos","khafaya mode: Banner ads of admob is showing ");
            }
        }else {
            if (adsClass.isFacebookBannerLoaded){
                adsClass.showFbBanner(myBanner);
                Log.d("jenos","sos mode: Banner ads of facebook is showing ");
            }else if (Appodeal.isLoaded(Appodeal.BANNER)){
                Appodeal.show(this,8);
                Log.d("jenos","sos mode: Banner Ads of appodeal is showing ");

            }else{
                Log.d("jenos","sos mode: there's no Banner Ads of Facebook or appodeal ");

            }
        }
    }

    /**
     * The cast needs relativeLayout's parent to be a RelativeLayout; setMargins takes pixels and
     * zeroes the left, top and right margins, so any margin the layout set there is lost.
     */
    public void editMarginRelativeLayout(){
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                relativeLayout.getLayoutParams();

        layoutParams.setMargins(0, 0, 0, 100 );

        relativeLayout.setLayoutParams(layoutParams);
    }

    private void getIntentView(){

        Intent intent=getIntent();
        imageUrl=intent.getStringExtra(EXTRA_URL_IMAGE_TOPIC);
        titleTopic=intent.getStringExtra(EXTRA_TITLE_TOPIC);
        textTopic=intent.getStringExtra(EXTRA_TEXT_TOPIC);



    }
    private void intiViews(){
        TextView titleTextView=findViewById(R.id.text_view_title_detail);
        text=findViewById(R.id.text_view_text_detail);
        titleTextView.setText(titleTopic);
        text.setText(textTopic);

    }

    private void prepareToolbar(){
        ImageView imageView_toolbar=findViewById(R.id.image_toolbar_temp);


        // Glide loads the image asynchronously; with a null imageUrl the ImageView gets no
        // picture.
        Glide.with(this)
                .load(imageUrl)
                .centerInside()
                .into(imageView_toolbar);


        toolbar =findViewById(R.id.toolbar_id_detail_temp);
        // The menu is inflated on this Toolbar itself, so its clicks arrive through the listener
        // set below, not onOptionsItemSelected.
        toolbar.inflateMenu(R.menu.single_itemandroidtipsmain_menu);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each menu id maps to one action; an id not listed falls through and nothing
                // happens.
                switch (item.getItemId()){
                    case R.id.rate_app_details_options:
                        rateApp();
                    break;
                    case R.id.share_app_details_options:
                        shareApp();
                        break;
                    case R.id.more_app_details_options:

                        startActivity(new Intent(DetailsAandroidtipsmainctivityTemp.this,MorandroidtipsmaineApp.class));

                        break;
                    case R.id.share_single_item:

                        shareSingleItem();

                        break;
                    case R.id.action_setting:

                        showDialogSettingAction();

                        break;
                }

                // false is returned for every item, handled or not.
                return false;
            }
        });


        collapsingToolbarLayout=findViewById(R.id.collapsing);
        // The collapsing layout shows titleTopic as its title; setting the Toolbar title directly
        // would not show it.
        collapsingToolbarLayout.setTitle(titleTopic);

    }



    private void shareApp(){
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String shareBody;
        String appName=getString(R.string.app_name);
        String shareMessage =getString(R.string.share_message);
        // The store address is built from getPackageName, so a different application id changes
        // the link with it.
        String app_url ="\nhttps://play.google.com/store/apps/details?id="+getPackageName();
        // Body is app name, a blank line, the share message, then the store line, which starts
        // with its own newline.
        shareBody =appName +"\n\n"+shareMessage+app_url;
        intent.putExtra(Intent.EXTRA_SUBJECT,shareMessage);

        intent.putExtra(Intent.EXTRA_TEXT,shareBody);
        startActivity(Intent.createChooser(intent,"share app"));

    }

    private  void rateApp() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
    }

    private void shareSingleItem(){
        Intent intent=new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");

        String shareBody;
        String sub="Check out "+getString(R.string.app_name);

        String note="\n\nnote:if you need more information about this app ,please download it the link is bellow ";
        // For a title T and text X the body reads T, a colon, a blank line, X, the note, then an
        // app line and the store address.
        String textWithNote =":\n\n"+textTopic+note;
        shareBody =titleTopic +textWithNote+"\n\napp:"+getString(R.string.app_name)+"\n https://play.google.com/store/apps/details?id="+getPackageName();
        intent.putExtra(Intent.EXTRA_SUBJECT,sub);

        intent.putExtra(Intent.EXTRA_TEXT,shareBody);
        startActivity(Intent.createChooser(intent,"share app"));

    }


    public  void showDialogSettingAction(){

        final AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.MyDialogSettingTheme);
        builder.setTitle(Html.fromHtml("<font color='#ffffff'>settings</font>"));


        // The index that onClick gets follows this array: 0 font size, 1 keep screen on, 2
        // feedback.
        builder.setItems(new String[]{"Font size","Keep screen on","FeedBack"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        switch (which){
                            case 0:
                                showFontSizeDialog();
                                break;


                            case 1:

                                showKeepScreenOnDialog();
                                break;

                            case 2:
                                showFeedbackDialog();
                                break;

                        }

                    }
                });



        builder.create().show();

    }

    private void showFontSizeDialog(){
        AlertDialog.Builder builder =new AlertDialog.Builder(DetailsAandroidtipsmainctivityTemp.this);
        builder.setTitle("Choose a font size");
        // Index 1 ("Normal") is always preselected, whatever size the text has now; each tap
        // applies its size at once and keeps the dialog open.
        builder.setSingleChoiceItems(new String[]{"Small", "Normal", "Large","Huge"}, 1, new DialogInterface.OnClickListener() {
            // The 'which' argument contains the index position
            // of the selected item

            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case 0:
                        text.setTextSize(small);
                        break;
                    case 1:
                        text.setTextSize(normal);
                        break;
                    case 2:
                        text.setTextSize(large);
                        break;
                    case 3:
                        text.setTextSize(huge);
                        break;
                }
            }
        });


        // OK only dismisses, because the size was applied when the item was tapped.
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Default puts the text back to normal, 20sp.
        builder.setNegativeButton("Default", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                text.setTextSize(normal);
            }
        });



        builder.create().show();

    }



    private void showKeepScreenOnDialog(){
        new android.app.AlertDialog.Builder(DetailsAandroidtipsmainctivityTemp.this)
                .setTitle("Keep screen on")
                .setMessage("keep the screen activated so it does not automatically turn off after some time")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The flag stays on this window until Default clears it or the activity
                        // ends.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    }
                })
                .setNegativeButton("Default", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                })
                .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {



                    }
                })
                .create()
                .show();
    }

    private void showFeedbackDialog(){
        new android.app.AlertDialog.Builder(DetailsAandroidtipsmainctivityTemp.this)
                .setTitle("FeedBack")
                .setMessage(R.string.dialog_text4_help)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        ShowPopup();

                    }
                })
                .setNeutralButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }


    private void ShowPopup(){

        myDialog.setContentView(R.layout.custom_dialog_feedback);
        Button button_submit=myDialog.findViewById(R.id.button_submit_dialog);
        ImageView buttonClose=myDialog.findViewById(R.id.dialog_close_button);
        final EditText editText=myDialog.findViewById(R.id.edit_text_dialog);
        // Read when the dialog is set up, before anything is typed; submit reads the field again,
        // so only that later text is sent.
        feedback_message=editText.getText().toString();

        button_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Text that is empty or all whitespace gets a toast and no intent.
                    if (editText.getText().toString().trim().length()==0){
                     Toast.makeText(DetailsAandroidtipsmainctivityTemp.this,"Please write something!",Toast.LENGTH_SHORT).show();
                }else{
                    String subject = getString(R.string.app_name);
                        feedback_message=editText.getText().toString();
                        Intent send = new Intent(Intent.ACTION_SEND);
                        send.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email_feedback)});
                    send.putExtra(Intent.EXTRA_SUBJECT, subject);
                    send.putExtra(Intent.EXTRA_TEXT, feedback_message);
                    // setPackage limits the intent to that one package, so if it is not installed
                    // no activity may take it.
                    send.setPackage("com.google.android.gm");
                    send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    send.setType("message/rfc822");
                    startActivity(Intent.createChooser(send, "Choose an email client"));

                }

            }
        });

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismiss only hides myDialog; the next ShowPopup sets its content view again and
                // shows it.
                myDialog.dismiss();
            }
        });
        myDialog.show();

    }

}
