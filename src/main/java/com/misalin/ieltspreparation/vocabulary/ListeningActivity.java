/*
 * Shows five cards (three lesson levels, conversations and a practice test) and starts the
 * matching screen when one is tapped. Each tap stores the card's id and label in fields and, for
 * the list cards, sets the static Constant.LESSON_CHECK that ListenLevelsActivity reads to pick
 * its query. For users without removeads, one addcounter shared by all cards sends every
 * adInterval-th tap to an interstitial. mOpenActivity marks a waiting tap, and adClosed or
 * AdFailed call openActivity, which rebuilds the intent from id and title.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Passes itself to GoogleAds as the listener, so interstitial outcomes come back through adClosed
 * and AdFailed.
 */
public class ListeningActivity extends AppCompatActivity implements InterstitialAdListener {

    CardView card_beginner, card_intermediate, card_advance, card_conversation,card_test;
    TextView tv_beginner, tv_intermediate, tv_advance, tv_conversation,tv_test;
    Intent intent;
    /**
     * Card code of the last tap: 1 to 3 for the levels, 4 for conversations, 5 for the test.
     * openActivity branches on it, and ListenLevelsActivity receives it as the level for values 1
     * to 3.
     */
    int id;
    /**
     * Label of the tapped card, sent as the next screen's title extra.
     */
    String title;
    Toolbar mToolbar;
    private boolean isBreakAd = false;
    AdView mAdView;
    LinearLayout bannerContainer;
    GoogleAds mGoogleAds;
    /**
     * Taps per interstitial, read from the madcount preference. It must be positive because it is
     * the modulus in addcounter % adInterval.
     */
    long adInterval;
    /**
     * Set when a tap is sent to an interstitial; the first of adClosed or AdFailed to see it set
     * opens the held screen and clears it, so a second callback opens nothing.
     */
    private boolean mOpenActivity = false;
    /**
     * Shared by all five cards, so the ad cycle counts taps on any card; with adInterval 2,
     * tapping beginner (1 % 2 = 1, opens directly) and then test (2 % 2 = 0) shows the ad on the
     * test tap.
     */
    private long addcounter =  1;

    AdView adView;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listening);

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);


        // A missing preference yields 2, which means one ad on every second eligible tap.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount", 2);

        bannerContainer = findViewById(R.id.bannerContainer);
        // The banner requires removeads off and Constant.mbanner on, while the interstitial below
        // is set up whenever removeads is off.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false) && Constant.mbanner)
            loadBannerAd();

        mGoogleAds=new GoogleAds(this,this);
        if (!SharedPref.getInstance(this).getBooleanPref("removeads", false))
            mGoogleAds.initializeInterstitialAd(getString(R.string.intertialid));
        mGoogleAds.setInterstitialAdListener(this);

        card_beginner=findViewById(R.id.card_beginner);
        card_intermediate=findViewById(R.id.card_intermediate);
        card_advance=findViewById(R.id.card_advance);
        card_conversation=findViewById(R.id.card_conversation);
        card_test=findViewById(R.id.card_test);

        tv_beginner=findViewById(R.id.tv_beginner);
        tv_intermediate=findViewById(R.id.tv_intermediate);
        tv_advance=findViewById(R.id.tv_advance);
        tv_conversation=findViewById(R.id.tv_conversation);
        tv_test=findViewById(R.id.tv_test);

        mToolbar = findViewById(R.id.toolBar);
        intent = getIntent();
        // The caller's title extra labels this screen; it is separate from the title field, which
        // holds the tapped card's label.
        String toolbarTitle=intent.getStringExtra("title");
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(toolbarTitle);
            mToolbar.setNavigationIcon(R.drawable.ic_arrowback);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        card_beginner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id=1;
                // The label is read now so the deferred path through openActivity sends the same
                // title.
                title=tv_beginner.getText().toString();
                // Must be set before startActivity because ListenLevelsActivity reads it in its
                // background load; 1 selects the lesson query filtered by this id.
                Constant.LESSON_CHECK=1;

                // With removeads on, the screen opens directly and addcounter is left untouched.
                if(SharedPref.getInstance(ListeningActivity.this).getBooleanPref("removeads", false)){
                    intent=new Intent(ListeningActivity.this, ListenLevelsActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("title",title);
                    startActivity(intent);

                }
                else {
                    // addcounter starts at 1. With adInterval 2, taps 2, 4 and 6 on any card show
                    // the ad. With 3, taps 3, 6 and 9 do.
                    if(addcounter % adInterval==0){
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }
                    else {
                        intent=new Intent(ListeningActivity.this, ListenLevelsActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                    // Advances on both branches, so the next ad falls adInterval taps after this
                    // one.
                    addcounter++;
                }
            }
        });
        // Same flow as the beginner card, with level id 2.
        card_intermediate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id=2;
                title=tv_intermediate.getText().toString();
                Constant.LESSON_CHECK=1;

                if(SharedPref.getInstance(ListeningActivity.this).getBooleanPref("removeads", false)){
                    intent=new Intent(ListeningActivity.this,ListenLevelsActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("title",title);
                    startActivity(intent);
                }
                else {
                    if(addcounter % adInterval==0){
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }
                    else {
                        intent=new Intent(ListeningActivity.this,ListenLevelsActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                    addcounter++;
                }
            }
        });

        // Same flow, with level id 3.
        card_advance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id=3;
                title=tv_advance.getText().toString();
                Constant.LESSON_CHECK=1;
                if(SharedPref.getInstance(ListeningActivity.this).getBooleanPref("removeads", false)){
                    intent=new Intent(ListeningActivity.this,ListenLevelsActivity.class);
                    intent.putExtra("id",id);
                    intent.putExtra("title",title);
                    startActivity(intent);

                }
                else {
                    if(addcounter % adInterval==0){
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }
                    else {
                        intent=new Intent(ListeningActivity.this,ListenLevelsActivity.class);
                        intent.putExtra("id",id);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                    addcounter++;
                }

            }
        });

        // Conversation card: id 4 is used only by openActivity, and no id extra is sent because
        // the conversation query in ListenLevelsActivity does not take one.
        card_conversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id=4;
                title=tv_conversation.getText().toString();
                // 2 makes ListenLevelsActivity load conversations instead of lessons.
                Constant.LESSON_CHECK=2;

                if(SharedPref.getInstance(ListeningActivity.this).getBooleanPref("removeads", false)){
                    intent=new Intent(ListeningActivity.this,ListenLevelsActivity.class);
                    intent.putExtra("title",title);
                    startActivity(intent);
                }
                else {
                    if(addcounter % adInterval==0){
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }
                    else {
                        intent=new Intent(ListeningActivity.this,ListenLevelsActivity.class);
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                    addcounter++;
                }

            }
        });

        // Practice test card: opens IeltsPracticeTestActivity and leaves LESSON_CHECK as the last
        // list card set it.
        card_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                id=5;
                title=tv_test.getText().toString();

                if(SharedPref.getInstance(ListeningActivity.this).getBooleanPref("removeads", false)){
                    intent=new Intent(ListeningActivity.this, IeltsPracticeTestActivity.class);
                    title=tv_test.getText().toString();
                    intent.putExtra("title",title);
                    startActivity(intent);
                }
                else {
                    // The ad check and counter step match the other cards, so this card shares the
                    // same cycle.
                    if(addcounter % adInterval==0){
                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    }
                    else {
                        intent=new Intent(ListeningActivity.this, IeltsPracticeTestActivity.class);
                        title=tv_test.getText().toString();
                        intent.putExtra("title",title);
                        startActivity(intent);
                    }
                    addcounter++;
                }
            }

        });
    }

    @Override
    public void adLoaded() {

    }

    @Override
    public void adClosed() {

        // Opens the held screen once the user closes the ad.
        if (mOpenActivity) {
            openActivity();
            mOpenActivity = false;
        }
    }


    @Override
    public void AdFailed() {
        // A failed ad opens the held screen the same way, so the tap is not lost.
        if (mOpenActivity) {
            openActivity();
            mOpenActivity = false;
        }
    }

    /**
     * Rebuilds the intent for the deferred tap from id and title, matching what each card's direct
     * path sends. With id 0, before any card is tapped, no branch matches and nothing starts.
     */
    public void openActivity()
    {
        if(id==1){
            intent=new Intent(ListeningActivity.this, ListenLevelsActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("title",title);
            startActivity(intent);
        }
        else if(id==2){
            intent=new Intent(ListeningActivity.this,ListenLevelsActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("title",title);
            startActivity(intent);
        }
        else if(id==3){
            intent=new Intent(ListeningActivity.this,ListenLevelsActivity.class);
            intent.putExtra("id",id);
            intent.putExtra("title",title);
            startActivity(intent);
        }
        else if(id==4){
            // Conversations carry no id extra, matching the direct path of that card.
            intent=new Intent(ListeningActivity.this,ListenLevelsActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }
        else if(id==5){
            intent=new Intent(ListeningActivity.this, IeltsPracticeTestActivity.class);
            // Re-reads the label from tv_test, the same source the test card used at tap time.
            title=tv_test.getText().toString();
            intent.putExtra("title",title);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads a fresh interstitial on return when ads are on and the helper holds none, so the
        // next ad-eligible tap has one to show.
        if (!SharedPref.getInstance(this).getBooleanPref("removeads",
                false) && mGoogleAds.mInterstitialAd==null){
            mGoogleAds.callInterstitialAds(false);
        }
    }

    /**
     * Releases the banner with the screen.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the banner sized to the container, with the collapsible extra set to bottom through
     * AdMobAdapter. It is attached and loaded only when the consent manager allows requests, and
     * onDestroy releases it either way.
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

        // loadBannerAd runs during onCreate, before layout, so this width can be 0; on API 30+
        // that case takes the window bounds.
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
        // Pixels divided by density give dp; for example 720 px at density 2.0 gives 360 dp, the
        // width passed to the adaptive size.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                adWidth);
    }

}
