/*
 * Shows one practice test passed in through intent extras, with the title in the toolbar and the
 * HTML content rendered in a text view. A play button reads the content aloud through
 * TextToSpeech. onCreate reads the extras, may load a banner, builds the speech engine through TTS
 * and wires the play button, which switches between speaking and stopping according to tts_Count.
 * Speech stops on back press, and the engine is shut down in onDestroy.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class LevelDetailsActivity extends AppCompatActivity {

    ImageView quiz_button, play, forward, backword;
    TextView tv_lessons;
    String title;
    String content;
    String questions;
    Intent intent;
    Toolbar mToolbar;
    SeekBar seekbar;
    TextToSpeech textToSpeech;
    /**
     * onInit sets the language and speech rate only when this holds "en", and nothing in this
     * class changes it.
     */
    String flag = "en";
    int text_flag = 0;
    /**
     * 0 means idle and 1 means speech was started. Each tap on play flips it and swaps the play
     * and pause icons.
     */
    int tts_Count = 0;
    int content_flag = 1;
    int content_count = 0;
    public static int oneTimeOnly = 0;
    AdView adView;
    LinearLayout bannerContainer;

    private TemplateView template;
    LinearLayout linearNativeAds;
    MediaPlayer mediaPlayer;

    private double startTime = 0;
    private double finalTime = 0;

    GoogleAds mGoogleAds;

    private Handler myHandler = new Handler();
    private int forwardTime = 2000;
    private int backwardTime = 2000;

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    private volatile boolean running = false;
    String[] text_A, text_B;
    int size;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_details);

        tv_lessons = findViewById(R.id.tv_lessons);
        mToolbar = findViewById(R.id.toolBar);
        play = findViewById(R.id.play);
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        intent = getIntent();
        title = intent.getStringExtra("title");

        content = intent.getStringExtra("content");

        questions= intent.getStringExtra("questions");
        bannerContainer = findViewById(R.id.bannerContainer);


        if (!SharedPref.getInstance(LevelDetailsActivity.this).getBooleanPref("removeads", false))
        {
            if (Constant.mbanner) {
                loadBannerAd();
            }
        }



        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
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

        // Html.fromHtml parses the content once for display; the play button parses it again and
        // speaks the String form, so markup tags are not read aloud.
        tv_lessons.setText(Html.fromHtml(content));
        // Creates the engine once per screen; the language and rate are applied later, in onInit.
        TTS();
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tts_Count == 0) {
                    tts_Count = 1;
                    play.setImageResource(R.drawable.ic_pause);
                    // QUEUE_FLUSH drops anything still queued, so each start reads the whole
                    // content from the beginning.
                    textToSpeech.speak(String.valueOf(Html.fromHtml(content)), TextToSpeech.QUEUE_FLUSH, null);
                } else {
                    tts_Count = 0;
                    stopTTs();
                    play.setImageResource(R.drawable.ic_play);
                }
            }
        });
    }


    public void TTS() {
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    if(flag.equals("en")){
                        int result = textToSpeech.setLanguage(Locale.forLanguageTag("en"));
                        // A rate of 0.7 is slower than the normal 1.0.
                        textToSpeech.setSpeechRate(0.7f);
                        // When English data is missing or not supported, the failure is only
                        // logged and the speech rate set above stays in place.
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS", "Language not Supported: ");

                        }
                    }
                } else {
                    Log.e("TTS", "INITIALIZATION FAILED ");
                }

            }
        });
    }

    public void stopTTs() {

        // Both branches call stop, so current and queued speech end whether or not the engine is
        // speaking at that moment.
        if (textToSpeech != null) {
            if (textToSpeech.isSpeaking()) {
                textToSpeech.stop();
            } else {
                textToSpeech.stop();
            }
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops speech after the parent handles back, so leaving through the toolbar arrow, which
        // calls onBackPressed, or the back key ends the reading.
        stopTTs();
    }

    /**
     * Shuts down the speech engine and releases the banner with the screen; a recreated screen
     * creates its own engine in onCreate.
     */
    @Override
    protected void onDestroy() {
        // Releases the engine's resources; this instance cannot speak again after shutdown.
        textToSpeech.shutdown();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.admob_banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        Bundle extras = new Bundle();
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
        // From API 30 up, a zero container width, as before layout, falls back to the window
        // bounds; below API 30 the display width always replaces the container width.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {

            if (widthPixels == 0) {
                widthPixels = bounds.width();
            }
        } else {
            widthPixels = displayMetrics.widthPixels;

        }

        float density = getResources().getDisplayMetrics().density;
        // Converts to dp for the adaptive size call: for example, 720 px at density 2.0 gives 360
        // dp.
        int adWidth = (int) (widthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
