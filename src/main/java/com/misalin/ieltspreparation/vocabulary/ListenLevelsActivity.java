/*
 * Shows a scrolling list of lesson or conversation entries and opens LevelDetailsActivity for the
 * tapped entry, sometimes after an interstitial ad. The list is read from DatabaseHelper on an
 * AsyncTask. The static Constant.LESSON_CHECK chooses the query and the "id" extra chooses the
 * lesson level, so the caller must set both before starting this screen. For users without
 * removeads, taps are counted, and when a tap lands on a multiple of adInterval the entry is kept
 * in fields and mOpenActivity is raised. adClosed or AdFailed then opens the detail screen from
 * those fields. onBackPressed resets LESSON_CHECK to 0.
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
 * Registers itself with ReadingAdapter for row taps and with GoogleAds for ad outcomes, so both
 * paths end in the same intent built from titleT, content and questions.
 */
public class ListenLevelsActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {


    /**
     * Starts empty and is replaced by the background query; onClick indexes this same field, so
     * row positions match the list handed to the adapter.
     */
    public ArrayList<ModelClass> arrayList = new ArrayList<>();
    ReadingAdapter readingAdapter;
    RecyclerView myrecycler;
    SqliteGetData sqliteGetData;
    DatabaseHelper databaseHelper;
    GoogleAds mGoogleAds;
    AdView mAdView;
    LinearLayout bannerContainer;
    int id;
    Intent intent;
    String title,titleT,content,questions;
    Toolbar mToolbar;
    int count=0 ;
    /**
     * Counts ad-eligible taps starting at 1, so with adInterval above 1 the first tap never shows
     * an ad.
     */
    private long addcounter =  1;
    private boolean isBreakAd = false;
    long adInterval;
    AdView adView;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    /**
     * Raised only when a tap was routed to an interstitial; adClosed and AdFailed open the detail
     * screen only while it is set and then clear it, so an ad event with no pending tap does
     * nothing.
     */
    private boolean mOpenActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_details);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);


        // An ad is shown on every madcount-th tap. The value must be positive, since it is the
        // divisor in addcounter % adInterval and 0 would throw.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);
        bannerContainer = findViewById(R.id.bannerContainer);

        // The banner needs both removeads off and the global Constant.mbanner switch on, while the
        // interstitial below depends on removeads alone.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false) && Constant.mbanner)
            loadBannerAd();

        mGoogleAds=new GoogleAds(this,this);
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false))
            mGoogleAds.initializeInterstitialAd(getString(R.string.intertialid));

        mGoogleAds.setInterstitialAdListener(this);

        myrecycler = findViewById(R.id.myrecycler);
        mToolbar = findViewById(R.id.toolBar);

        intent = getIntent();
        // Defaults to 0 when absent, as when the conversation card starts this screen; the
        // conversation query does not take the id.
        id = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");

        // Started once id is read: the task reads it on its own thread. onPostExecute runs on the
        // main thread only after onCreate returns, so myrecycler is assigned before the adapter
        // is bound.
        sqliteGetData = new SqliteGetData(this);
        sqliteGetData.execute();

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(title);
            mToolbar.setNavigationIcon(R.drawable.ic_arrowback);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }


    class SqliteGetData extends AsyncTask<Void, Void, Void> {
        private ProgressDialog dialog;

        public SqliteGetData(ListenLevelsActivity activity) {
            dialog = new ProgressDialog(activity);
        }

        @Override
        protected void onPreExecute() {
            dialog.setMessage("Loading Data...");
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            databaseHelper = new DatabaseHelper(getApplicationContext());
            // LESSON_CHECK 1 loads lessons for the level id and 2 loads conversations; any other
            // value leaves arrayList as the initial empty list, so the screen shows no rows.
            if(Constant.LESSON_CHECK==1){
                arrayList = databaseHelper.getLessonsData(id);
            }
            else if(Constant.LESSON_CHECK==2){
                arrayList = databaseHelper.getConversationsData();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Binds whatever the query produced, then closes the loading dialog shown in
            // onPreExecute.
            setAdapter(arrayList);

            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }

        }
    }

    /**
     * Creates a fresh vertical LinearLayoutManager and ReadingAdapter on each call, with rows
     * inflated from lessons_layout, and registers this activity for row taps once the adapter is
     * attached.
     */
    public void setAdapter(ArrayList<ModelClass> arrayList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        myrecycler.setLayoutManager(linearLayoutManager);
        readingAdapter = new ReadingAdapter(
                this,
                arrayList, R.layout.lessons_layout);
        myrecycler.setAdapter(readingAdapter);
        readingAdapter.setClickListener(this);

    }

    @Override
    public void onClick(View view, int position, String isActionBtnClicked) {
        // Kept in fields rather than locals so adClosed or AdFailed can build the same intent
        // after the ad; the desc goes out as the content extra and getContent as the questions
        // extra.
        titleT=  arrayList.get(position).getTitle();
        content=  arrayList.get(position).getDesc();
        questions=  arrayList.get(position).getContent();

        if(SharedPref.getInstance(this).getBooleanPref("removeads", false)){
            intent=new Intent(this, LevelDetailsActivity.class);
            intent.putExtra("title",titleT);
            intent.putExtra("content",content);
            intent.putExtra("questions",questions);
            startActivity(intent);
        }
        else {
            // With adInterval 2 and addcounter starting at 1, taps 2, 4 and 6 show the ad while
            // taps 1, 3 and 5 open directly.
            if(addcounter % adInterval==0){
                mOpenActivity = true;
                // Navigation is deferred to adClosed or AdFailed, which check mOpenActivity.
                mGoogleAds.showInterstitialAds(false);
            }
            else {
                intent=new Intent(this, LevelDetailsActivity.class);
                intent.putExtra("title",titleT);
                intent.putExtra("content",content);
                intent.putExtra("questions",questions);
                startActivity(intent);
            }
            // Incremented after the check whichever branch ran, so ad taps and direct taps both
            // advance the cycle.
            addcounter++;
        }
    }

    @Override
    public void adClosed() {
        if (mOpenActivity) {
            intent = new Intent(this, LevelDetailsActivity.class);
            intent.putExtra("title", titleT);
            intent.putExtra("content", content);
            intent.putExtra("questions", questions);
            startActivity(intent);
            mOpenActivity = false;
        }
    }

    @Override
    public void AdFailed() {
        if (mOpenActivity) {
            intent = new Intent(this, LevelDetailsActivity.class);
            intent.putExtra("title", titleT);
            intent.putExtra("content", content);
            intent.putExtra("questions", questions);
            startActivity(intent);
            mOpenActivity = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the list selector after leaving, so a later visit depends on the caller setting
        // it again.
        Constant.LESSON_CHECK=0;
    }

    @Override
    public void adLoaded() {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Requests a new interstitial when ads are on and the helper holds none, so one can be
        // ready for the next ad-eligible tap.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads",
                false) && mGoogleAds.mInterstitialAd==null){
            mGoogleAds.callInterstitialAds(false);
        }
    }

    /**
     * Releases the banner and the loading dialog with the screen.
     */
    @Override
    protected void onDestroy() {
        sqliteGetData.dialog.dismiss();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Sizes an AdView to the container width and requests it with the collapsible extra set to
     * bottom through AdMobAdapter. The view is attached and loaded only when the consent manager
     * allows requests; otherwise it stays detached, and onDestroy still destroys it.
     */
    private void loadBannerAd() {

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");

        if (googleMobileAdsConsentManager.canRequestAds()) {

            AdRequest adRequest =
                    new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
            bannerContainer.addView(adView);

            adView.loadAd(adRequest);
        }

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.

        DisplayMetrics displayMetrics;
        WindowMetrics windowMetrics;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
            displayMetrics = null;
        } else {
            displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            windowMetrics = null;
        }

        Rect windowMetricsRect = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            windowMetricsRect = windowMetrics.getBounds();

        // loadBannerAd runs during onCreate, before layout, so this width can be 0 at this point.
        float widthPixels = bannerContainer.getWidth();

        // On API 30+ fall back to the window width if the ad hasn't been laid out;
        // below that the full screen width is always used
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (widthPixels == 0) {
                widthPixels = windowMetricsRect.width();
            }

        } else {
            widthPixels = displayMetrics.widthPixels;

        }

        float density = getResources().getDisplayMetrics().density;
        // Converts pixels to dp for the adaptive size; for example 1080 px at density 2.75 gives
        // 392.7, truncated to 392 dp.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                adWidth);
    }

}
