/*
 * Shows a pull-to-refresh list of tips fetched as JSON through Volley, with AdMob native ads
 * spliced in between the entries. Each load starts in checkConnection, which adds a dots loader
 * and, on a connected network, starts both the JSON request and the native ad load; when offline,
 * it shows a retry button instead. Both async paths share mRecyclerViewItems and mNativeAds, and
 * each calls insertAdsInMenuItems only once the ad loader reports it is idle. Tapping a tip opens
 * a detail screen with its image, title and text.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.agrawalsuneet.dotsloader.loaders.AllianceLoader;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.solsalor.hgtriks.Activities.DetailsAandroidtipsmainctivityTemp;
import com.solsalor.hgtriks.Adapters.Adapter;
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

public class HomeFragment extends Fragment implements Adapter.OnItemClickListener {
    /**
     * Mixed list holding Data entries from the JSON plus UnifiedNativeAd objects inserted among
     * them; this same list object is handed to the Adapter.
     */
    private List<Object> mRecyclerViewItems;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mySwipeRefreshLayout;
    Adapter mAdapter;
    private TextView mEmptyStateTextView;
    private RequestQueue mRequestQueue;
    private View view;
    private Button retryButton;

    /**
     * Ads delivered by the current load; cleared on refresh before the next load adds to it.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    private AdLoader adLoader;
    AdsClass adsClass;
    private String nativeId;
    public String holderDecryptTips; //--tips JSON URL, decrypted when enabled
    AllianceLoader allianceLoader;
    LinearLayout containerLL;

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.home_fragment, container, false);
        // Same application-object cast as in AboutFragment; it supplies the native ad unit id and
        // the interstitial state.
        adsClass = (AdsClass) getActivity().getApplicationContext();
        nativeId = adsClass.getNativeAdmobValue();
        initViews();
        mRecyclerViewItems = new ArrayList<>();
        // One queue per created view, stopped in onDestroyView.
        mRequestQueue = Volley.newRequestQueue(getContext());

        checkConnection();
        swipeRefreshLayout();
        return view;
    }

    public void initViews() {
        mRecyclerView = view.findViewById(R.id.recycle_view_id);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mySwipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mEmptyStateTextView = view.findViewById(R.id.empty_view);
        containerLL = view.findViewById(R.id.container_id);
        retryButton = view.findViewById(R.id.button_retry);
    }

    public void swipeRefreshLayout() {
        // Clears the loader views, items and ads before reloading, so a refresh doesn't append a
        // second copy of the list; setRefreshing(false) runs at once, leaving the dots loader to
        // show progress while the request is in flight.
        mySwipeRefreshLayout.setOnRefreshListener(() -> {
            containerLL.removeAllViews();
            mRecyclerViewItems.clear();
            mNativeAds.clear();
            checkConnection();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            mySwipeRefreshLayout.setRefreshing(false);
        });
    }
    /**
     * Each call builds a new dots loader and adds it to containerLL, then hides the container
     * after 10 s even if data hasn't arrived; refresh and retry remove the old views first so
     * loaders don't stack.
     */
    public void alienceProgress() {
        //---Progress Alience---
        if (getContext() != null) {
            allianceLoader = new AllianceLoader(getContext(),
                    28,
                    3,
                    true,
                    6,
                    ContextCompat.getColor(getContext(), R.color.red),
                    ContextCompat.getColor(getContext(), R.color.amber),
                    ContextCompat.getColor(getContext(), R.color.green));
        }
        allianceLoader.setAnimDuration(500);
        containerLL.addView(allianceLoader);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                containerLL.setVisibility(View.INVISIBLE);
            }
        }, 10000);
    }
    //--------------Check HomeFragment Internet Connection---------------
    private void checkConnection() {
        containerLL.setVisibility(View.VISIBLE);
        alienceProgress(); //---Progress Alience---
        retryButton.setVisibility(View.GONE);
        ConnectivityManager connMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }
        // Only a connected active network starts loading; the JSON request and the ad load then
        // run at the same time.
        if (networkInfo != null && networkInfo.isConnected()) {
            ParseJson();
            loadNativeAds();
            mEmptyStateTextView.setText(null);
        } else {
            // Offline path: hide the loader, drop the items and offer retry, which reruns this
            // check and also calls onCreate on the application object.
            containerLL.setVisibility(View.INVISIBLE);
            mRecyclerViewItems.clear();
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    containerLL.removeAllViews();
                    checkConnection();
                    adsClass.onCreate();
                }
            });
            mEmptyStateTextView.setText(R.string.no_internet_connection);
        }
    }

    //--- Returns the Decrypt URL to fetch data from JSON ---//
    private String getUrlJson() {
        if (JsonUrl.useCRYPTDATA) {
            //--use Decrypted data--//
            try {
                holderDecryptTips = CryptUtil.getStrings("http://content.example/tips.json");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //--dont use Data Decryption--//
            holderDecryptTips = "http://content.example/tips.json";
        }
        return holderDecryptTips;
    }
    /**
     * Expects a top-level object whose content_app array holds objects with title, image and text
     * strings, each becoming one Data in array order. A missing key throws JSONException, which
     * ends the whole try, so entries added so far stay but no adapter is set.
     */
    private void ParseJson() {
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.GET, getUrlJson(), null,
                response -> {
                    try {
                        JSONArray jsonArray = response.getJSONArray("content_app");
                        for (int index = 0; index < jsonArray.length(); index++) {
                            JSONObject jo = jsonArray.getJSONObject(index);
                            String title = jo.getString("title");
                            String imageUrl = jo.getString("image");
                            String text=jo.getString("text");
                            mRecyclerViewItems.add(new Data(imageUrl, title,text));
                            // The loader is hidden as soon as at least one entry has been parsed.
                            containerLL.setVisibility(View.INVISIBLE);
                        }
                        // A fresh adapter is made for each response, bound to the same list
                        // object.
                        mAdapter = new Adapter(getActivity(), mRecyclerViewItems);
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(HomeFragment.this);
                        // Volley delivers the response to the main thread later, so adLoader is
                        // already set by loadNativeAds; if ads are still loading, the ad callbacks
                        // do the splice instead.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Request or network failure: hide the loader, show retry and a failure
                    // message; unlike the offline retry, this one doesn't call
                    // adsClass.onCreate().
                    error.printStackTrace();
                    containerLL.setVisibility(View.INVISIBLE);
                    retryButton.setVisibility(View.VISIBLE);
                    retryButton.setOnClickListener(v -> {
                        containerLL.removeAllViews();
                        checkConnection();
                    });
                    mEmptyStateTextView.setText(R.string.loading_failed);
                }
        );
        mRequestQueue.add(req);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the queue's dispatchers when the view goes away; the next onCreateView makes a new
        // queue.
        mRequestQueue.stop();
    }
    //--------------Click Item RecycleView---------------

    @Override
    public void onItemClick(int position) {
        Intent detailIntent = new Intent(getContext(), DetailsAandroidtipsmainctivityTemp.class);
        // The cast assumes the tapped position holds a Data; its three fields go out as the extras
        // image, title and text.
        Data clickedItem = (Data) mRecyclerViewItems.get(position);
        detailIntent.putExtra("image", clickedItem.getmImageUrl());
        detailIntent.putExtra("title", clickedItem.getmTitle());
        detailIntent.putExtra("text", clickedItem.getMtext());
        startActivity(detailIntent);
    }

    /**
     * Same decision order as AboutFragment.showInterstitialAds, without the log lines.
     */
    public void showInterstitialAds() {
        if (adsClass.isKhafayaStatus()) {
            //--khafaya mode: facebook or appodeal when clicks are limited, otherwise admob ---
            if (adsClass.adsController.isInterstitialClickLimited() && adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
            } else if (adsClass.adsController.isInterstitialClickLimited() && !adsClass.isFacebookInterstitialLoaded) {
                if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                    Appodeal.show(getActivity(),Appodeal.INTERSTITIAL);
                }
            }
            else {
                adsClass.adsController.showInterstitial(null, 1);
            }
        }
        else {
            //--otherwise show the facebook interstitial, or the appodeal one if facebook is not loaded;
            if (adsClass.isFacebookInterstitialLoaded) {
                adsClass.showFbInterstitial();
            } else if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)){
                Appodeal.show(getActivity(),Appodeal.INTERSTITIAL); }
        }
    }
    //----------------Spread the loaded native ads over the list items-----------------------------

    private void insertAdsInMenuItems() {
        // Returning with no ads also keeps the division below from dividing by zero.
        if (mNativeAds.size() <= 0) {
            return;
        }
        try {
            // Example: 10 items and 2 ads give offset 10/2+1 = 6, so the ads go to index 1 and 7,
            // with 5 tips between them, because each inserted ad takes one of the offset's slots.
            int offset = (mRecyclerViewItems.size() / mNativeAds.size()) + 1;
            int index = 1;
            for (UnifiedNativeAd ad : mNativeAds) {
                mRecyclerViewItems.add(index, ad);
                index = index + offset;
            }
            mAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            Log.d("jenos", "insertAdsInMenuItems: Native not replace correct:" + e);
        }
    }

    private void loadNativeAds() {
        // Uses the AdMob native unit id from adsClass; the splice runs only after the loader stops
        // loading, whether the last result was a success or a failure.
        adLoader = new AdLoader.Builder(getContext(), adsClass.getNativeAdmobValue())
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        mNativeAds.add(ad);
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("MainActandroidtipsmainivity", "The previous native ad failed to load. Attempting to load another.");
                        // A failure still triggers the splice once loading ends, so any ad that
                        // did arrive gets inserted.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).build();
        // Requests up to 2 native ads in one load; each one that arrives is added to mNativeAds by
        // the listener above.
        adLoader.loadAds(new AdRequest.Builder().build(), 2);
    }
}
