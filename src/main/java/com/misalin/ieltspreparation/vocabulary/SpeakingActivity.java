/*
 * Loads speaking or writing items in a background task into the static arrayList, then attaches a
 * ContentAdapter with a layout chosen by Constant.FLAG_CHECK. A tap stores the item's title, desc
 * and content in fields so that either the direct path or the interstitial callbacks can pass them
 * to SpeakWriteActivity. mOpenActivity links a tap that showed an ad to the adClosed or AdFailed
 * callback that completes the navigation. Leaving with back resets FLAG_CHECK to 0.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Lists speaking (FLAG_CHECK 1) or writing items from the database. Tapping one opens
 * SpeakWriteActivity, and every adInterval-th tap shows an interstitial first, unless ads are
 * removed.
 */
public class SpeakingActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {
    String content, title, desc;
    int count = 0;
    long adInterval;
    DatabaseHelper databaseHelper;
    SqliteGetData sqliteGetData;
    /**
     * Replaced by the background load; onClick indexes it by adapter position, so it must stay the
     * same list that was handed to the adapter.
     */
    public static ArrayList<ModelClass> arrayList = new ArrayList<>();
    Intent intent;
    GoogleAds mGoogleAds;
    RecyclerView myrecycler;
    ContentAdapter contentAdapter;
    AdView adView;
    LinearLayout bannerContainer;
    Toolbar mToolbar;
    AdView mAdView;
    private boolean isBreakAd = false;
    private boolean mOpenActivity = false;
    private  long addcounter = 1;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        // Defaults to 2 when unset; a stored value of 0 would make the modulo in onClick throw
        // ArithmeticException.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount",2);

        bannerContainer = findViewById(R.id.bannerContainer);

        if(!SharedPref.getInstance(this).getBooleanPref("removeads",false)){
            if(Constant.mbanner == true){
                loadBannerAd();
            }
        }

        // The interstitial is initialised only when ads are not removed, but the listener is
        // registered either way.
        mGoogleAds = new GoogleAds(this,this);

        if(!SharedPref.getInstance(this).getBooleanPref("removeads",false)) {
            mGoogleAds.initializeInterstitialAd(getString(R.string.intertialid));
        }

        mGoogleAds.setInterstitialAdListener(this);

        myrecycler = findViewById(R.id.myrecycler);
        mToolbar = findViewById(R.id.toolBar);
        intent = getIntent();
        String title = intent.getStringExtra("title");

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            //Hide title text and setting up our own
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(title);
            mToolbar.setNavigationIcon(R.drawable.ic_arrowback);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });

        }

        sqliteGetData = new SqliteGetData(SpeakingActivity.this);
        sqliteGetData.execute();


    }

    public void setAdapter(ArrayList<ModelClass> arrayList){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        myrecycler.setLayoutManager(layoutManager);

        // Value 2 uses the writing row layout and 1 the speaking one; any other value leaves the
        // recycler without an adapter, even though the loader fetches writing data for every value
        // except 1.
        if(Constant.FLAG_CHECK == 2){
            contentAdapter = new ContentAdapter(SpeakingActivity.this, arrayList, R.layout.writing_layout);
            myrecycler.setAdapter(contentAdapter);
            contentAdapter.setClickListener(this);
        }else if(Constant.FLAG_CHECK == 1){
            contentAdapter = new ContentAdapter(SpeakingActivity.this, arrayList, R.layout.speaking_layout);
            myrecycler.setAdapter(contentAdapter);
            contentAdapter.setClickListener(this);

        }

    }
    @Override
    public void onClick(View v, int position, String isActionBtnClicked) {

        // Saved in fields because, when an ad is shown, the navigation happens later in adClosed
        // or AdFailed.
        title = arrayList.get(position).getTitle();
        desc = arrayList.get(position).getDesc();
        content = arrayList.get(position).getContent();

        if (SharedPref.getInstance(SpeakingActivity.this).getBooleanPref("removeads", false)) {
            Intent intent = new Intent(SpeakingActivity.this, SpeakWriteActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("desc", desc);
            intent.putExtra("content", content);
            startActivity(intent);
        } else {
            // Example with adInterval 2 and addcounter starting at 1: taps 1 and 3 open directly,
            // while taps 2 and 4 give 2 % 2 and 4 % 2 equal to 0 and show the interstitial first.
            if(addcounter % adInterval== 0){
                // Marks that a detail screen is owed once the ad finishes.
                mOpenActivity = true;
                mGoogleAds.showInterstitialAds(false);
            }else{
                Intent intent = new Intent(SpeakingActivity.this, SpeakWriteActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                intent.putExtra("content", content);
                startActivity(intent);
            }
            // Incremented after the check, so the first tap tests 1 % adInterval.
            addcounter++;
        }

    }

    @Override
    public void adClosed() {

        // Opens the pending item once and clears the flag, so an ad closing with no tap behind it
        // opens nothing.
        if(mOpenActivity){
            Intent intent = new Intent(SpeakingActivity.this, SpeakWriteActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("desc", desc);
            intent.putExtra("content", content);
            startActivity(intent);
            mOpenActivity = false;
        }
    }

    @Override
    public void AdFailed() {
        // The same hand-off as adClosed, so a tap that triggered a failed ad still reaches the
        // detail screen.
        if(mOpenActivity){
            Intent intent = new Intent(SpeakingActivity.this, SpeakWriteActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("desc", desc);
            intent.putExtra("content", content);
            startActivity(intent);
            mOpenActivity = false;
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared after leaving so the previous screen sees FLAG_CHECK as 0.
        Constant.FLAG_CHECK = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        if( !SharedPref.getInstance(SpeakingActivity.this).getBooleanPref("removeads",false)){
            // When GoogleAds holds no interstitial, for example after one was shown, another is
            // requested so the next ad tap has one ready.
            if(mGoogleAds.mInterstitialAd == null){
                mGoogleAds.callInterstitialAds(false);
            }
        }
    }

    /**
     * Releases the banner and the loading dialog with the screen.
     */
    @Override
    protected void onDestroy() {
        // sqliteGetData is created in onCreate, so it is set whenever onCreate has completed;
        // dismissing here also covers a dialog still showing when the screen closes.
        sqliteGetData.dialog.dismiss();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    //Class to get the data from the database for speaking and writing
    class SqliteGetData extends AsyncTask<Void, Void, Void>
    {
        /**
         * Built from the activity in the constructor, so it is ready before onPreExecute shows it.
         */
        private ProgressDialog dialog;


        public SqliteGetData(SpeakingActivity activity)
        {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Loading Data...");
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // Runs off the main thread and writes the outer databaseHelper and arrayList fields;
            // onPostExecute then consumes arrayList on the main thread.
            databaseHelper = new DatabaseHelper(getApplicationContext());

            // FLAG_CHECK 1 loads speaking data; every other value loads writing data.
            if (Constant.FLAG_CHECK == 1) {
                arrayList = databaseHelper.getSpeakingData();

            } else {
                arrayList = databaseHelper.getWritingData();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            setAdapter(arrayList);
            // Guarded so the dialog is dismissed only while it is still showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Same banner flow as the detail screen: nothing is added to bannerContainer unless the
     * consent manager allows ad requests.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

            bannerContainer.addView(adView);
            // Start loading the ad in the background.
            adView.loadAd(adRequest);
        }
    }

    /**
     * Container width, or the window width when the container is not yet laid out, is divided by
     * density and truncated to whole dp for the adaptive size.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowMetrics windowMetrics = null;
        DisplayMetrics displayMetrics = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        Rect bounds = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            bounds = windowMetrics.getBounds();
        }
        float adWidthPixels = 0.0F;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Width of the banner container in pixels.
            adWidthPixels = bannerContainer.getWidth();

            // If the container hasn't been laid out, default to the full window width.
            if (adWidthPixels == 0) {
                adWidthPixels =  bounds.width();
            }
        } else {
            adWidthPixels =  displayMetrics.widthPixels;
        }

        float density = getResources().getDisplayMetrics().density;
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

}
