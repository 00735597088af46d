/*
 * Shows a menu of reading categories as cards. Tapping a card records which one was chosen, both
 * in check and in the shared Constant.READING_CHECK, and then opens EassyActivity or QuizActivity
 * with the card's label as the "title" extra. Unless the "removeads" preference is set, taps are
 * counted, and every adInterval-th tap shows an interstitial instead of opening the screen. This
 * activity is the interstitial listener, and the mOpenActivity flag defers that navigation until
 * adClosed or AdFailed calls openActivity. A collapsible adaptive banner is loaded into
 * bannerContainer when ads are allowed, and it is destroyed with the activity.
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

public class ReadingActivity extends AppCompatActivity implements InterstitialAdListener {
    CardView card_eassys,card_stories,card_verbs,card_slang,card_proverbs,card_topics,card_words,card_phrases,card_vocabulary,card_quiz,card_speaking_vocab;
    TextView tv_essay,tv_story,tv_vocabulary,tv_topic,tv_word,tv_phrases,tv_quiz,tv_proverbs,tv_slang,tv_verbs;
    /**
     * Number of taps between interstitials, read from the "madcount" preference. It must be at
     * least 1 because every card uses it as a modulo divisor.
     */
    long adInterval;
    /**
     * Tap counter that starts at 1 and is raised once per card tap, but only while ads are not
     * removed. It lives in the instance, so it restarts at 1 whenever the activity is recreated.
     */
    private long addcounter =1;
    /**
     * Holds the launching intent at first; each card tap and openActivity then overwrite it with
     * the outgoing intent.
     */
    Intent intent;
    /**
     * Label of the last tapped card, kept so openActivity can still pass it after the interstitial
     * has been shown.
     */
    String title;
    GoogleAds mGoogleAds;
    AdView mAdView;
    Toolbar mToolbar;
    /**
     * Card code from 1 to 10 that openActivity uses to pick a target. The initial 0 matches no
     * branch there, so nothing is started.
     */
    int check =0;
    private boolean isBreakAd = false;
    /**
     * True only between a tap that was diverted to an interstitial and the ad callback that
     * finishes that navigation. Ad closes or failures without a pending tap leave the user where
     * they are.
     */
    private boolean mOpenActivity=false;
    LinearLayout bannerContainer;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    /**
     * Banner created by loadBannerAd; it stays null when no banner was requested, which onDestroy
     * checks.
     */
    AdView adView ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading);
        // Fetched before loadBannerAd runs, because that method asks it whether ads may be
        // requested.
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(this);


        // Ad frequency: an interstitial is shown on every adInterval-th tap. With the default of 2
        // and addcounter starting at 1, taps 1, 3, 5 open directly and taps 2, 4, 6 show an ad
        // first.
        adInterval = SharedPref.getInstance(this).getLongPref("madcount",2);
        // Interstitial setup happens only without "removeads", but the listener is registered
        // either way, so the adClosed and AdFailed callbacks are always wired to this activity.
        mGoogleAds = new GoogleAds(this,this);
        if( ! (SharedPref.getInstance(this).getBooleanPref("removeads",false))){
            mGoogleAds.initializeInterstitialAd(getString(R.string.intertialid));
        }

        mGoogleAds.setInterstitialAdListener(this);

        // Must be looked up before loadBannerAd, which both measures this container's width and
        // adds the banner to it.
        bannerContainer =findViewById(R.id.bannerContainer);

        // A banner needs both the purchase preference to be off and the global Constant.mbanner
        // switch to be on.
        if (!(SharedPref.getInstance(this).getBooleanPref("removeads", false)) && Constant.mbanner == true) {
            loadBannerAd();
        }

            // The view ids do not all match the field names: card_topics binds
            // R.id.card_expression and tv_essay binds R.id.tv. The tapped card's text is what
            // becomes the title of the next screen.
            card_eassys=findViewById(R.id.card_eassys);
            card_stories=findViewById(R.id.card_stories);
            card_quiz=findViewById(R.id.card_quiz);
            card_vocabulary=findViewById(R.id.card_vocabulary);
            card_phrases=findViewById(R.id.card_phrases);
            card_words=findViewById(R.id.card_words);
            card_topics=findViewById(R.id.card_expression);
            card_proverbs=findViewById(R.id.card_proverbs);
            card_slang=findViewById(R.id.card_slang);
            card_verbs=findViewById(R.id.card_verbs);

            tv_essay=findViewById(R.id.tv);
            tv_story=findViewById(R.id.tv_story);
            tv_vocabulary=findViewById(R.id.tv_vocabulary);
            tv_phrases=findViewById(R.id.tv_phrases);
            tv_word=findViewById(R.id.tv_word);
            tv_topic=findViewById(R.id.tv_topic);
            tv_quiz=findViewById(R.id.tv_quiz);
            tv_proverbs=findViewById(R.id.tv_proverbs);
            tv_slang=findViewById(R.id.tv_slang);
            tv_verbs=findViewById(R.id.tv_verbs);
        mToolbar = findViewById(R.id.toolBar);

        // The "title" extra from the caller becomes the toolbar text. The intent field is reused
        // later for outgoing intents.
        intent = getIntent();
        String toolbarTitle = intent.getStringExtra("title");
        if (mToolbar !=null){
            setSupportActionBar(mToolbar);
            // Clears the action bar's own title so that only the text set on the toolbar is
            // displayed.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(toolbarTitle);
            mToolbar.setNavigationIcon(R.drawable.ic_arrowback);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigation arrow behaves exactly like the system back button.
                    onBackPressed();
                }
            });
        }

        // Every card listener follows this pattern. It sets check and Constant.READING_CHECK,
        // reads the title from the card's TextView, and then either opens the screen or shows an
        // interstitial. For example, with adInterval 3 the counter values 1 and 2 open directly, 3
        // shows the ad, and 4 and 5 open directly again.
        card_eassys.setOnClickListener(
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = 1;
                Constant.READING_CHECK=1;
                title = tv_essay.getText().toString();
                // With ads removed, the screen opens at once and addcounter is left untouched.
                if ( (SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false))){
                    intent = new Intent(ReadingActivity.this,EassyActivity.class);
                    intent.putExtra("title",title);
                    startActivity(intent);
                }
                else {
                    // The flag is raised before the ad is requested, so the callback that follows,
                    // whether the ad closes or fails, knows it must open the screen using check
                    // and title.
                    if ((addcounter % adInterval) == 0) {

                        mOpenActivity = true;
                        mGoogleAds.showInterstitialAds(false);
                    } else {
                        intent = new Intent(ReadingActivity.this, EassyActivity.class);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    }
                    // Incremented after both branches, so the ad and non-ad taps advance the same
                    // count.
                    addcounter++;
                }
            }
        });


        // Stories card: check 2 and READING_CHECK 2, opening EassyActivity.
        card_stories.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check = 2;
                        Constant.READING_CHECK=2;
                        title = tv_story.getText().toString();

                        if ((SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false))  ){
                            intent = new Intent(ReadingActivity.this,EassyActivity.class);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        }
                        else {
                            if ((addcounter % adInterval) == 0) {

                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                intent = new Intent(ReadingActivity.this, EassyActivity.class);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                            addcounter++;
                        }
                    }
                }
        );


        // Vocabulary card: check 3 and READING_CHECK 3, opening EassyActivity.
        card_vocabulary.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check = 3;
                        Constant.READING_CHECK=3;
                        title = tv_vocabulary.getText().toString();

                        if ((SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false))){
                            intent = new Intent(ReadingActivity.this,EassyActivity.class);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        }
                        else {
                            if ((addcounter % adInterval) == 0) {

                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                intent = new Intent(ReadingActivity.this, EassyActivity.class);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                            addcounter++;
                        }
                    }
                }
        );


        // Phrases card: check 4 and READING_CHECK 4, opening EassyActivity.
        card_phrases.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check = 4;
                        Constant.READING_CHECK=4;
                        title = tv_phrases.getText().toString();

                        if ((SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false))   ){
                            intent = new Intent(ReadingActivity.this,EassyActivity.class);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        }
                        else {
                            if ((addcounter % adInterval) == 0) {

                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                intent = new Intent(ReadingActivity.this, EassyActivity.class);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                            addcounter++;
                        }
                    }
                }
        );

        // Words card: check 5 and READING_CHECK 5, opening EassyActivity.
        card_words.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check = 5;
                        Constant.READING_CHECK=5;
                        title = tv_word.getText().toString();

                        if ((SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false))   ){
                            intent = new Intent(ReadingActivity.this,EassyActivity.class);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        }
                        else {
                            if ((addcounter % adInterval) == 0) {

                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                intent = new Intent(ReadingActivity.this, EassyActivity.class);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                            addcounter++;
                        }
                    }
                }
        );

        // Topics card: check 6 and READING_CHECK 6. It is the only card that also sets
        // Constant.TOPIC_CHECK to 1, and nothing in this class resets it.
        card_topics.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check = 6;
                        Constant.READING_CHECK=6;
                        Constant.TOPIC_CHECK=1;
                        title = tv_topic.getText().toString();

                        if ((SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false))   ){
                            intent = new Intent(ReadingActivity.this,EassyActivity.class);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        }
                        else {
                            if ((addcounter % adInterval) == 0) {

                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                intent = new Intent(ReadingActivity.this, EassyActivity.class);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                            addcounter++;
                        }
                    }
                }
        );

        // From this card on, the two codes differ: check is 7 while READING_CHECK is 8. check only
        // indexes openActivity, whereas READING_CHECK is the shared value that no card here sets
        // to 7.
        card_proverbs.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check = 7;
                        Constant.READING_CHECK=8;
                        title = tv_proverbs.getText().toString();

                        if ((SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false))   ){
                            intent = new Intent(ReadingActivity.this,EassyActivity.class);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        }
                        else {
                            if ((addcounter % adInterval) == 0) {

                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                intent = new Intent(ReadingActivity.this, EassyActivity.class);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                            addcounter++;
                        }
                    }
                }
        );
        // Slang card: check 8 and READING_CHECK 9, opening EassyActivity.
        card_slang.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check = 8;
                        Constant.READING_CHECK=9;
                        title = tv_slang.getText().toString();

                        if ((SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false))   ){
                            intent = new Intent(ReadingActivity.this,EassyActivity.class);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        }
                        else {
                            if ((addcounter % adInterval) == 0) {

                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                intent = new Intent(ReadingActivity.this, EassyActivity.class);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                            addcounter++;
                        }
                    }
                }
        );

        // Verbs card: check 9 and READING_CHECK 10, opening EassyActivity.
        card_verbs.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check = 9;
                        Constant.READING_CHECK=10;
                        title = tv_verbs.getText().toString();

                        if ((SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false))   ){
                            intent = new Intent(ReadingActivity.this,EassyActivity.class);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        }
                        else {
                            if ((addcounter % adInterval) == 0) {

                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                intent = new Intent(ReadingActivity.this, EassyActivity.class);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                            addcounter++;
                        }
                    }
                }
        );
        // Quiz card: check 10 and READING_CHECK 11. It is the only card whose target is
        // QuizActivity, in both the direct and the deferred path.
        card_quiz.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        check = 10;
                        Constant.READING_CHECK=11;
                        title = tv_quiz.getText().toString();

                        if ((SharedPref.getInstance(ReadingActivity.this).getBooleanPref("removeads",false)) ){
                            intent = new Intent(ReadingActivity.this,QuizActivity.class);
                            intent.putExtra("title",title);
                            startActivity(intent);
                        }
                        else {
                            if ((addcounter % adInterval) == 0) {

                                mOpenActivity = true;
                                mGoogleAds.showInterstitialAds(false);
                            } else {
                                intent = new Intent(ReadingActivity.this, QuizActivity.class);
                                intent.putExtra("title", title);
                                startActivity(intent);
                            }
                            addcounter++;
                        }
                    }
                }
        );
    }




    /**
     * Loading an interstitial does not trigger any navigation; only close or failure can finish a
     * pending tap.
     */
    @Override
    public void adLoaded() {


    }

    /**
     * Opens the screen the user tapped once the interstitial is dismissed, then clears the flag so
     * a later close does nothing.
     */
    @Override
    public void adClosed() {

        if (mOpenActivity){
            openActivity();
            mOpenActivity = false;
        }
    }

    /**
     * Treats a failed ad like a closed one, so a tap that was diverted to an ad still reaches its
     * screen.
     */
    @Override
    public void AdFailed() {

        if (mOpenActivity){
            openActivity();
            mOpenActivity = false;
        }
    }
    /**
     * Rebuilds the deferred navigation from the check and title saved by the tap. Codes 1 to 9 all
     * start EassyActivity with the title, and 10 starts QuizActivity. EassyActivity can only tell
     * the categories apart through that title and Constant.READING_CHECK, which were set at tap
     * time.
     */
    public void openActivity(){
        if (check == 1){
            intent = new Intent(ReadingActivity.this,EassyActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }
        else if (check ==2){
            intent = new Intent(ReadingActivity.this,EassyActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }
        else if (check ==3){
            intent = new Intent(ReadingActivity.this,EassyActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }
        else if (check ==4){
            intent = new Intent(ReadingActivity.this,EassyActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }
        else if (check ==5){
            intent = new Intent(ReadingActivity.this,EassyActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }else if (check ==6){
            intent = new Intent(ReadingActivity.this,EassyActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }else if (check ==7){
            intent = new Intent(ReadingActivity.this,EassyActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }else if (check ==8){
            intent = new Intent(ReadingActivity.this,EassyActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }else if (check ==9){
            intent = new Intent(ReadingActivity.this,EassyActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }else if (check ==10){
            // Only the quiz code leads to QuizActivity.
            intent = new Intent(ReadingActivity.this,QuizActivity.class);
            intent.putExtra("title",title);
            startActivity(intent);
        }
    }

    /**
     * On every return to this screen, for example after closing a category, a new interstitial is
     * requested through callInterstitialAds, but only when mGoogleAds currently holds none and ads
     * are not removed.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Fullscreen Ad

        if(!(SharedPref.getInstance(this).getBooleanPref("removeads",false))){
            if (mGoogleAds.mInterstitialAd==null) {
                mGoogleAds.callInterstitialAds(false);
            }
        }

    }

    /**
     * Releases the banner with the screen.
     */
    @Override
    protected void onDestroy() {
        // adView is null when loadBannerAd never ran, because of removed ads or the
        // Constant.mbanner switch.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds the banner, gives it its unit id and an adaptive size, and passes "collapsible" =
     * "bottom" as AdMob network extras to ask for a banner that collapses toward the bottom. The
     * view is attached and loaded only when the consent manager allows requests; otherwise it
     * exists unattached and is still destroyed in onDestroy.
     */
    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));

        // The size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
        extras.putString("collapsible", "bottom");
        if (googleMobileAdsConsentManager.canRequestAds()) {
            AdRequest adRequest =
                    new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();

            bannerContainer.addView(adView);
            adView.loadAd(adRequest);

        }
    }

    /**
     * Converts the available width to density-independent pixels for an anchored adaptive banner.
     * On API 30 and above, it uses the container's measured width, falling back to the window
     * bounds when the container has not been laid out yet and reports 0. Below API 30, it always
     * uses the full display width and ignores the container's width.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = null;
        WindowMetrics windowMetrics = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowMetrics = this.getWindowManager().getCurrentWindowMetrics();
        } else {
            displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        Rect rect = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rect = windowMetrics.getBounds();
        }

        float adWidthPixels =bannerContainer.getWidth();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the ad hasn't been laid out, default to the full window width.
            if (adWidthPixels == 0) {
                adWidthPixels = rect.width();
            }
        } else {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // The density comes from resources and converts pixels to dp. For example, a width of 1080
        // px at density 2.75 gives 392.7.
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates, so 392.7 becomes 392 dp. This keeps the requested ad from being
        // wider than the available space.
        int adWidth = (int) (adWidthPixels / density);
        // The returned height depends on the current orientation, so the size reflects the screen
        // as it is when the banner is created.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
