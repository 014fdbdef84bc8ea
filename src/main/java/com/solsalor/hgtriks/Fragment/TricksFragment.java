/*
 * Shows a horizontal list of tips fetched as JSON over the network, together with a banner and one
 * native ad taken from one of several ad libraries. onCreateView reads ad unit ids and status
 * flags from the application object and shows a banner. It then calls CheckConnection, which
 * starts a loader animation. When a network is up, CheckConnection queues the list request and
 * picks a native ad source from static flags on the main activity; otherwise it shows a retry
 * button. The Volley response fills horizontalList, which backs a HorizontalAdapter, and tapping
 * an item opens the details screen with that item's image, title and text.
 */
package com.solsalor.hgtriks.Fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appodeal.ads.Appodeal;
import com.appodeal.ads.NativeAd;
import com.appodeal.ads.NativeAdView;
import com.appodeal.ads.NativeMediaView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.solsalor.hgtriks.Activities.DetailsAandroidtipsmainctivityTemp;
import com.solsalor.hgtriks.Activities.MainActandroidtipsmainivity;
import com.solsalor.hgtriks.Adapters.HorizontalAdapter;
import com.solsalor.hgtriks.Data.Data;
import com.solsalor.hgtriks.R;
import com.solsalor.hgtriks.Utiles.AdsClass;
import com.solsalor.hgtriks.Utiles.CryptUtil;
import com.solsalor.hgtriks.Utiles.JsonUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered as the adapter's click listener only after a successful response, so onItemClick
 * always indexes the same horizontalList the adapter displays.
 */
public class TricksFragment extends Fragment implements HorizontalAdapter.OnItemClickListener {
    private final String TAG = TricksFragment.class.getSimpleName();
    //recycleView
    private RecyclerView HorizontalRecyclerView;
    //horizontalList for populate recycle view
    private ArrayList<Data> horizontalList;
    //horizontal adapter for recycle view
    private HorizontalAdapter horizontalAdapter;
    private TextView mEmptyStateTextView;
    private Button retryButton;
    private RequestQueue mRequestQueue;
    LinearLayout containerLL;
    /**
     * Set and returned by getUrlJson; if CryptUtil throws, it keeps its previous value, which is
     * null before any successful call.
     */
    private String holderDecryptTricks;
    private LinearLayout linearLayout;
    private RelativeLayout myBanner;
    private AdsClass adsClass;
    //ad view
    private LinearLayout adView;
/**
 * Ad unit ids copied from the application object in onCreateView; loadFbNativeBanner uses
 * fbNativeValue.
 */
public String fbNativeValue;
/**
 * Read by setupAdmobNativeAds as the AdLoader unit id.
 */
public String admobNativeValue;
    private NativeBannerAd nativeBannerAd;
    private NativeAdLayout nativeAdLayout;
    //progress
    AllianceLoader allianceLoader;

    AdLoader adLoader;
    View view;
    /**
     * Set to true only in setUpAppodealNative when a native ad is already cached; no code here
     * sets it back to false.
     */
    public boolean isAppodealNativeBannerLoaded;

    public TricksFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.tricks_fraandroidtipsmaingment, container, false);
        //setting up ad controller
        adsClass = (AdsClass) getActivity().getApplicationContext();

        // Needs adsClass from the line above, and both ids must be read before CheckConnection can
        // start a native ad load.
        fbNativeValue = adsClass.getNativeFbValue();
        admobNativeValue = adsClass.getNativeAdmobValue();

        //setting banner view widget for appodeal
        Appodeal.setBannerViewId(R.id.appodealBannerView_trickFragment);
        //banner view
        myBanner = view.findViewById(R.id.myBanner_id_Trick_fragment);
        // Runs once myBanner is found, because every branch of showBannerAds either draws into
        // myBanner or calls Appodeal.
        showBannerAds();

        // horizontalList must exist before CheckConnection, since both the response callback and
        // the offline branch use it.
        horizontalList = new ArrayList<>();
        mRequestQueue = Volley.newRequestQueue(getContext());
        mEmptyStateTextView = view.findViewById(R.id.empty_view_category);
        containerLL = view.findViewById(R.id.container_id_category);
        retryButton = view.findViewById(R.id.button_retry_category);

        linearLayout = view.findViewById(R.id.linearLayout_id);

        // The recycler has to be found and given its layout manager before the request is queued,
        // because the response callback sets the adapter on HorizontalRecyclerView.
        initHorizontalRecyclerView();
        CheckConnection();

        // Inflate the layout for this fragment
        return view;
    }


    /**
     * Shows a native ad at once only if one is already cached, then asks for three more whether or
     * not one was shown. Nothing in this method displays the ads that arrive from that later cache
     * request.
     */
    public void setUpAppodealNative(){

        // 512: Appodeal native ad type
        Appodeal.setAutoCache(512,false);
        if(Appodeal.isLoaded(512)){
            isAppodealNativeBannerLoaded=true;
            showNativeAppodealAd();
        }

        Appodeal.cache(getActivity(), 512,3);
    }


    /**
     * Runs exactly one show call, or only logs. In khafaya mode, when isBannerClickLimited() is
     * true it tries the Facebook banner and then Appodeal; when it is false it uses the ads
     * controller's banner. Outside khafaya mode it tries Facebook and then Appodeal, and otherwise
     * shows nothing.
     */
    public void showBannerAds(){


            if(adsClass.isKhafayaStatus()){

            if (adsClass.adsController.isBannerClickLimited()&&adsClass.isFacebookBannerLoaded){

                adsClass.showFbBanner(myBanner);
                Log.d("jenos","khafaya mode: Banner ads of facebook is showing ");
            }

            else if(adsClass.adsController.isBannerClickLimited() && !adsClass.isFacebookBannerLoaded){
                //checking if appodeal banner is loaded, then show it with type 8
                if (Appodeal.isLoaded(Appodeal.BANNER)) {
                    Appodeal.show(getActivity(), 8);
                    Log.d("jenos","khafaya mode: banner ads of appodeal is showing ");
                } else {
                    Log.d("jenos","khafaya mode: there's no banner ads of admob,facebook or appodeal to show ");
                }
            }
            //banner clicks not limited: show admob banner
            else{

                adsClass.adsController.showBanner(myBanner);
                  Log.d("jenos","khafaya mode: Banner ads of admob is showing ");

            }
        }else{

        if(adsClass.isFacebookBannerLoaded){
            adsClass.showFbBanner(myBanner);
            Log.d("jenos","sos mode: Banner ads of facebook is showing ");
        }else if(Appodeal.isLoaded(Appodeal.BANNER)){
            Appodeal.show(getActivity(), 8);
            Log.d("jenos","sos mode: Banner Ads of appodeal is showing ");

        }else{
            Log.d("jenos","sos mode: there's no Banner Ads of Facebook or appodeal ");

        }

    }
    }

    /**
     * A new NativeBannerAd is stored in the field before loading, so the listener can compare the
     * ad that loaded against the current one.
     */
    private void loadFbNativeBanner(){
        nativeBannerAd = new NativeBannerAd(getContext(), fbNativeValue);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            // Failures are ignored, so the container stays empty; CheckConnection has already
            // hidden linearLayout before calling this method.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
             }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // Race condition, load() called again before last ad was displayed
                    return;
                }
                // Inflate Native Ad into Container

                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // Request an ad
        nativeBannerAd.loadAd(
                nativeBannerAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());
    }
    /**
     * Builds the banner under native_banner_ad_container. It inflates the unit layout, adds the
     * ad-choices view, and fills the title, social context, sponsored label and call-to-action
     * text from the ad. Finally it registers the ad with the icon view.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Unregister last ad
        nativeBannerAd.unregisterView();
        // Add the Ad view into the ad container.
        nativeAdLayout = view.findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.naandroidtipsmaintive_banner_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(getContext(), nativeBannerAd, nativeAdLayout);
        // Clearing the container first keeps a single options view at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the button receive clicks; the icon MediaView is passed as the view
        // that shows the ad's icon.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Builds an AdLoader for admobNativeValue. A loaded ad is placed into the my_template
     * TemplateView. On failure, linearLayout is emptied and hidden so no blank ad area remains.
     * The other callbacks only call through to the superclass.
     */
    private void setupAdmobNativeAds() {

         AdLoader.Builder builder = new AdLoader.Builder(getContext(), admobNativeValue);
         builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // The template is looked up in the root view each time an ad arrives,
                        // which happens only on the success path.
                        TemplateView template = view.findViewById(R.id.my_template);
                        template.setNativeAd(unifiedNativeAd);
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        linearLayout.removeAllViews();
                        linearLayout.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdClicked() {
                        super.onAdClicked();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }
                });
        adLoader = builder.build();

        // An empty request with no extra parameters; only adLoader keeps a reference to the
        // loader.
        AdRequest request = new AdRequest.Builder().build();
        adLoader.loadAd(request);
    }


    /**
     * Resets the screen to a loading state and then branches on connectivity. Each call adds
     * another loader view to containerLL, which is why both retry handlers remove all views before
     * calling it again.
     */
    private void CheckConnection(){

        linearLayout.setVisibility(View.VISIBLE);
        containerLL.setVisibility(View.VISIBLE);
        //showing progress when it is called
        alienceProgress();

        retryButton.setVisibility(View.GONE);

        // If the service is unavailable, activeNetwork stays null and the offline branch runs.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }

        if (activeNetwork != null && activeNetwork.isConnected()) {
            ParseJsonHorizontalList();

            // Any exception while starting a native ad load ends here, so the list request queued
            // above is not affected by it.
            try {

               // AdMob has priority, then Facebook, then Appodeal; for the last two, linearLayout
               // is hidden because the AdMob template is not used.
               if (MainActandroidtipsmainivity.isAdmobNativeBannerLoaded) {
                   //admob can load native ad
                   setupAdmobNativeAds();
                   
                   Log.d("jenos","native banner: admob is working ");
                } else if(MainActandroidtipsmainivity.isFbNativeBannerLoaded) {
                   //facebook can load native ad
                   Log.d("jenos","native banner: facebook is working ");
                   linearLayout.setVisibility(View.GONE);
                   loadFbNativeBanner();
               }else {
                   //neither of two works,use appodeal
                   linearLayout.setVisibility(View.GONE);
                   setUpAppodealNative();
                   Log.d("jenos","native banner: appodeal is working ");
               }

            }catch (Exception e){

            }

            // Clears an earlier no-connection or failure message once the request is queued.
            mEmptyStateTextView.setText(null);
        }else {
            containerLL.setVisibility(View.INVISIBLE);
            // Empties the list so that a later successful response, which only appends, does not
            // keep items from an earlier load.
            horizontalList.clear();
            linearLayout.setVisibility(View.GONE);
            retryButton.setVisibility(View.VISIBLE);
            //when retry button is clicked
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the previous loader, since CheckConnection adds a new one.
                    containerLL.removeAllViews();
                    linearLayout.setVisibility(View.VISIBLE);
                    //checking connection for loading content
                    CheckConnection();
                    // After rechecking, the application's onCreate and showBanner also run,
                    // drawing its banner into myBanner in addition to the one chosen in
                    // onCreateView.
                    adsClass.onCreate();
                    adsClass.showBanner(myBanner);
                }
            });
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
    }

    /**
     * Passes the tips URL through CryptUtil.getStrings when JsonUrl.useCRYPTDATA is set and uses
     * it unchanged otherwise; the result is also kept in holderDecryptTricks.
     */
    private String getUrlJson(){
        if (JsonUrl.useCRYPTDATA) {
            try {
                holderDecryptTricks=CryptUtil.getStrings("http://content.example/tips.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
        {
            holderDecryptTricks="http://content.example/tips.json";
        }

        return holderDecryptTricks;
    }


    /**
     * GETs a JSON object and reads its array content_app, where each element needs the string
     * fields title, image and text. Items are appended to horizontalList in array order. A new
     * adapter is then set on the recycler, and this fragment is registered for clicks.
     */
    private void  ParseJsonHorizontalList() {

        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, getUrlJson(),null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            JSONArray categoryArray = response.getJSONArray("content_app");
                            for (int i = 0; i < categoryArray.length(); i++) {

                                JSONObject trendingObject = categoryArray.getJSONObject(i);
                                // getString throws if a field is missing, and the catch below ends
                                // the loop. For example, with three elements where the second
                                // lacks text, only the first is added to horizontalList and no
                                // adapter is set.
                                String Title = trendingObject.getString("title");
                                String Image = trendingObject.getString("image");
                                String Text = trendingObject.getString("text");

                                horizontalList.add(new Data(Image, Title, Text));
                                // Runs once per element and hides the loader area after the first
                                // item. With an empty array it stays visible until the 10-second
                                // timer hides it.
                                containerLL.setVisibility(View.INVISIBLE);
                            }
                            // A fresh adapter is created on each successful response instead of
                            // notifying an existing one.
                            horizontalAdapter = new HorizontalAdapter(getActivity(), horizontalList);
                            HorizontalRecyclerView.setAdapter(horizontalAdapter);
                            horizontalAdapter.setOnItemClickListener(TricksFragment.this);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            // Handles any Volley network or parse failure: hides the loader, shows the
            // loading_failed message and wires the retry button to run CheckConnection again.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                containerLL.setVisibility(View.INVISIBLE);
                retryButton.setVisibility(View.VISIBLE);
                retryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CheckConnection adds a fresh loader, so the old views are cleared first.
                        containerLL.removeAllViews();
                        CheckConnection();
                    }
                });
                mEmptyStateTextView.setText(R.string.loading_failed);
            }
        });

        mRequestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers, so requests still queued are no longer processed once the
        // views are destroyed.
        mRequestQueue.stop();
    }

    private void initHorizontalRecyclerView() {

        // Horizontal and not reversed, so items run left to right in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);

        HorizontalRecyclerView = view.findViewById(R.id.recycle_view_cate_horizontal);
        HorizontalRecyclerView.setLayoutManager(layoutManager);
    }


    //process animation
    public void alienceProgress() {
        // Adds a new loader to containerLL on each call and schedules containerLL, not the loader
        // itself, to become invisible after 10000 ms whether or not loading has finished.
        allianceLoader = new AllianceLoader(getContext(), 28, 3,
                true, 6, ContextCompat.getColor(getContext(), R.color.red),
                ContextCompat.getColor(getContext(), R.color.amber),
                ContextCompat.getColor(getContext(), R.color.green));
        allianceLoader.setAnimDuration(500);
        containerLL.addView(allianceLoader);
        //progress set stop after 10s
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //hide the loader container
                containerLL.setVisibility(View.INVISIBLE);
            }
        }, 10000);

    }

    @Override
    public void onItemClick(int position) {
        // position must be valid for horizontalList, the list the adapter shows. The three fields
        // are passed as extras named image, title and text.
        Intent intent = new Intent(getContext() , DetailsAandroidtipsmainctivityTemp.class);
        Data clickItem = horizontalList.get(position);
        intent.putExtra("image",clickItem.getmImageUrl());
        intent.putExtra("title",clickItem.getmTitle());
        intent.putExtra("text",clickItem.getMtext());
        startActivity(intent);
    }

    private void showNativeAppodealAd() {
        // Asks for at most one cached ad. When the list is empty, nothing on screen changes.
        List<NativeAd> nativeAds = Appodeal.getNativeAds(1);
        if (nativeAds.size() > 0) {
            RelativeLayout nativeAdView = view.findViewById(R.id.nativeview);
            // Clears the nativeview container so each shown ad replaces the previous one instead
            // of stacking.
            nativeAdView.removeAllViews();
            NativeAd nativeAd = nativeAds.get(0);
            NativeAdView joinViews = (NativeAdView)LayoutInflater.from(getContext()).inflate(R.layout.incluandroidtipsmainde_native_ads_appodeal,null,false);

            //title
            TextView titleText = joinViews.findViewById(R.id.tv_title);
            titleText.setText(nativeAd.getTitle());
            joinViews.setTitleView(titleText);

            //description
            TextView descText = joinViews.findViewById(R.id.tv_description);
            descText.setText(nativeAd.getDescription());
            joinViews.setDescriptionView(descText);

            //cta
            Button ctaButton = joinViews.findViewById(R.id.b_cta);
            ctaButton.setText(nativeAd.getCallToAction());
            joinViews.setCallToActionView(ctaButton);

            NativeMediaView contentView = joinViews.findViewById(R.id.appodeal_media_view_content);
            joinViews.setNativeMediaView(contentView);

            View providerView = nativeAd.getProviderView(getContext());
            if (providerView != null) {
                // A view that already has a parent cannot be added to another one, so the provider
                // view is detached first.
                if (providerView.getParent() != null && providerView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) providerView.getParent()).removeView(providerView);
                }

                FrameLayout providerViewContainer = joinViews.findViewById(R.id.provider_view);
                providerViewContainer.addView(providerView);
            }
            // Called even when providerView is null, so the ad view always receives the current
            // value.
            joinViews.setProviderView(providerView);

            RatingBar ratingBar = joinViews.findViewById(R.id.rb_rating);
            // When the rating is 0 or less, the bar keeps its layout's default visibility, but it
            // is still handed to the ad view.
            if (nativeAd.getRating()>0) {
                ratingBar.setRating(nativeAd.getRating());
                ratingBar.setStepSize(0.1f);
                ratingBar.setVisibility(View.VISIBLE);
            }
            joinViews.setRatingView(ratingBar);

            TextView ageRestrictionText = joinViews.findViewById(R.id.tv_age_restriction);
            // The age label is filled and shown only when the ad supplies a restriction string.
            if (nativeAd.getAgeRestrictions() != null) {
                ageRestrictionText.setText(nativeAd.getAgeRestrictions());
                ageRestrictionText.setVisibility(View.VISIBLE);
            }

            // Registers the ad after all views are bound and before the view is attached to
            // nativeAdView.
            joinViews.registerView(nativeAd);
            joinViews.setVisibility(View.VISIBLE);
            nativeAdView.addView(joinViews);
        }
    }
}
