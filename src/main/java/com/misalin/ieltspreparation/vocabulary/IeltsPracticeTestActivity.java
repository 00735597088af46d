/*
 * Shows a list of practice tests read from the database in a background task, and opens the chosen
 * test's title, description and questions in a detail screen. onCreate starts SqliteGetData, whose
 * onPostExecute passes the loaded list to setAdapter, and setAdapter registers this activity as
 * the row click listener. onClick counts taps against the "madcount" interval. It either starts
 * the detail screen at once or sets mOpenActivity and shows an interstitial, and adClosed or
 * AdFailed then start the delayed screen. Ad setup is skipped when the "removeads" preference is
 * true, and the banner also needs Constant.mbanner and consent.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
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
 * Lists practice tests loaded from the database. Tapping a row opens LevelDetailsActivity, and
 * every adInterval-th tap shows an interstitial first unless "removeads" is set.
 */
public class IeltsPracticeTestActivity extends AppCompatActivity implements ItemClickListner, InterstitialAdListener {
    AdView mAdView;
    Toolbar mToolbar;
    RecyclerView myrecycler;
    IeltsPAdapter ieltsPAdapter;
    SqliteGetData sqliteGetData;
    Intent intent;
    DatabaseHelper databaseHelper;
    /**
     * The background task replaces this list with the database result, and onClick indexes it by
     * adapter position, so it must stay the same list that was handed to the adapter.
     */
    public ArrayList<ModelClass> arrayList = new ArrayList<>();
    int count = 0;
    int id;
    String title;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    String titleT;
    String content;

    String questions;

    AdView adView;
    LinearLayout bannerContainer;

    /**
     * Read from the "madcount" preference with a default of 2 and used as the divisor in onClick,
     * so it must be positive: a stored 0 makes the long modulus throw ArithmeticException.
     */
    long adInterval;

    GoogleAds mGoogleAds;
    private boolean isBreakAd = false;

    /**
     * Set only when a tap is routed through an interstitial, so the ad callbacks start the detail
     * screen only while a tap is waiting on the ad.
     */
    private boolean mOpenActivity = false;

    // Counts item clicks to decide when an interstitial is shown.
    private long addcounter = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_practice_test);

        // Read once per creation, so a changed preference takes effect the next time this screen
        // is created.
        adInterval = SharedPref.getInstance(IeltsPracticeTestActivity.this).getLongPref("madcount", 2);
        mGoogleAds = new GoogleAds(this,this);
        if (!SharedPref.getInstance(IeltsPracticeTestActivity.this).getBooleanPref("removeads", false))
        {
            // The interstitial is initialized only when ads are not removed, but the listener
            // below is attached either way.
            mGoogleAds.initializeInterstitialAd(getString(R.string.intertialid));
        }
        mGoogleAds.setInterstitialAdListener(this);
        bannerContainer = findViewById(R.id.bannerContainer);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);


        if (!SharedPref.getInstance(IeltsPracticeTestActivity.this).getBooleanPref("removeads", false))
        {
            if (Constant.mbanner) {
                loadBannerAd();
            }
        }



        sqliteGetData = new SqliteGetData(IeltsPracticeTestActivity.this);
        // Loading starts before myrecycler is looked up, which works because onPostExecute runs on
        // the main thread and so cannot run until onCreate has returned.
        sqliteGetData.execute();
        myrecycler = findViewById(R.id.myrecycler);
        mToolbar = findViewById(R.id.toolBar);
        intent = getIntent();
        // Defaults to 0 when the extra is absent, and nothing else in this class reads it.
        id = intent.getIntExtra("id", 0);
        title = intent.getStringExtra("title");



        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Clearing the action bar title and then setting the toolbar title makes the toolbar
            // show the caller's "title" extra.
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
    }
    /**
     * Called from onPostExecute, and builds a fresh layout manager and adapter on every call.
     */
    public void setAdapter(ArrayList<ModelClass> arrayList) {
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getApplicationContext());
        myrecycler.setLayoutManager(linearLayoutManager);
        ieltsPAdapter = new IeltsPAdapter(this,arrayList);
        myrecycler.setAdapter(ieltsPAdapter);
        ieltsPAdapter.setClickListener(this);
    }

    /**
     * The row is copied into fields before branching so adClosed/AdFailed can still open it later.
     * With adInterval 2 and addcounter starting at 1, taps 1 and 3 open directly and taps 2 and 4
     * show an ad first.
     */
    @Override
    public void onClick(View view, int position, String isActionbutton) {

        // getDefinition becomes the "title" extra, getDesc becomes "content" and getContent
        // becomes "questions", and LevelDetailsActivity reads these same keys.
        titleT = arrayList.get(position).getDefinition();
        content = arrayList.get(position).getDesc();
        questions= arrayList.get(position).getContent();

        if (SharedPref.getInstance(IeltsPracticeTestActivity.this).getBooleanPref("removeads", false)) {

            intent = new Intent(IeltsPracticeTestActivity.this, LevelDetailsActivity.class);
            intent.putExtra("title",titleT);
            intent.putExtra("content", content);
            intent.putExtra("questions",questions);
            startActivity(intent);

        } else {

            // addcounter advances only on this branch, so taps made while ads are removed do not
            // use up ad slots.
            if (addcounter % adInterval == 0) {
                mOpenActivity = true;
                // The detail screen is not started here: it waits for adClosed or AdFailed, which
                // read the fields copied above.
                mGoogleAds.showInterstitialAds(false);
            } else {

                intent = new Intent(IeltsPracticeTestActivity.this, LevelDetailsActivity.class);
                intent.putExtra("title",titleT);
                intent.putExtra("content", content);
                intent.putExtra("questions",questions);
                startActivity(intent);
            }

            addcounter++;
        }
    }

    @Override
    public void adClosed() {
        // Opens the screen that onClick held back, then clears the flag so that a later close with
        // no pending tap does nothing.
        if (mOpenActivity) {
            intent = new Intent(this, LevelDetailsActivity.class);
            intent.putExtra("title",titleT);
            intent.putExtra("content", content);
            intent.putExtra("questions",questions);
            startActivity(intent);
            mOpenActivity = false;
        }
    }

    @Override
    public void AdFailed() {
        // Mirrors adClosed, so a failed ad still lets the waiting tap through to the detail
        // screen.
        if (mOpenActivity) {
            intent = new Intent(this, LevelDetailsActivity.class);
            intent.putExtra("title",titleT);
            intent.putExtra("content", content);
            intent.putExtra("questions",questions);
            startActivity(intent);
            mOpenActivity = false;
        }
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!SharedPref.getInstance(IeltsPracticeTestActivity.this).getBooleanPref("removeads", false)) {
            // Requests an interstitial on each resume while mGoogleAds holds none, and only when
            // ads are not removed.
            if (mGoogleAds.mInterstitialAd == null) {
                mGoogleAds.callInterstitialAds(false);
            }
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

    class SqliteGetData extends AsyncTask<Void,Void,Void> {
        /**
         * Created in the constructor with the activity as context, shown in onPreExecute and
         * dismissed in onPostExecute or onDestroy.
         */
        private ProgressDialog dialog;

        public SqliteGetData(IeltsPracticeTestActivity activity){
            dialog=new ProgressDialog(activity);
        }
        @Override
        protected void onPreExecute() {
            dialog.setMessage("Loading Data...");
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread, and the query result replaces the activity's arrayList
            // field, which onPostExecute then passes to setAdapter on the main thread.
            databaseHelper=new DatabaseHelper(getApplicationContext());
            arrayList =  databaseHelper.getIeltsPracticeTest();

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            setAdapter(arrayList);
            // Both branches dismiss, so the dialog is closed whenever it exists, whether or not it
            // is showing.
            if (dialog!=null)
                if (dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
        }
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        // The "collapsible" extra set to "bottom" asks AdMob for a collapsible banner anchored at
        // the bottom.
        extras.putString("collapsible", "bottom");

        // Check that conditions are met before requesting ads.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest =
                    new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            // Add the ad view to the activity's layout.
            bannerContainer.addView(adView);
            // Start loading the ad.
            adView.loadAd(adRequest);
        }
    }

    // Determine the screen width to use for the ad width.
    private AdSize getAdSize() {

        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        Rect bounds = null;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            WindowManager windowManager = getWindowManager();
            windowMetrics = windowManager.getCurrentWindowMetrics();

        } else {
            displayMetrics = new DisplayMetrics();
            WindowManager windowManager = getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

            bounds = windowMetrics.getBounds();
        }

        // Use the container width, falling back to the window width.
        float widthPixels = bannerContainer.getWidth();
        // On API 30 and above, the container width is used when it is nonzero and the window
        // bounds width otherwise. Below API 30 the display width is always used.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = displayMetrics.widthPixels;

        }

        float density = getResources().getDisplayMetrics().density;
        // Adaptive sizes take dp, so pixels are divided by density: for example, 1080 px at
        // density 2.625 gives (int) 411.4, which is 411 dp.
        int adWidth = (int) (widthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
