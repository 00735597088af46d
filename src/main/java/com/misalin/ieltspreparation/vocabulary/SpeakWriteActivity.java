/*
 * Shows one item: the toolbar carries the "title" extra, and the "desc" and "content" extras are
 * rendered as HTML into two text views. A bottom-collapsible adaptive banner is requested only
 * when the "removeads" preference is false and Constant.mbanner is true, and onDestroy releases
 * it.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SpeakWriteActivity extends AppCompatActivity {
    TextView desc_tv, details_tv;
    AdView adView;
    LinearLayout linearNativeAds, bannerContainer;
    Toolbar mToolbar;
    Intent intent;
    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speak_write);

        desc_tv = findViewById(R.id.desc_tv);
        details_tv = findViewById(R.id.details_tv);
        mToolbar = findViewById(R.id.toolBar);

        intent = getIntent();
        String title = intent.getStringExtra("title");
        String desc = intent.getStringExtra("desc");
        String content = intent.getStringExtra("content");

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this);
        bannerContainer = findViewById(R.id.bannerContainer);

        // With the "removeads" preference set, adView stays null, which the null check in
        // onDestroy handles.
        if( !SharedPref.getInstance(this).getBooleanPref("removeads",false)){
            if(Constant.mbanner == true){
                loadBannerAd();
            }
        }

        // The support action bar title is cleared so only the toolbar's own title, the passed item
        // title, is shown; the navigation icon acts as back.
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
        desc_tv.setText(Html.fromHtml(desc));
        details_tv.setText(Html.fromHtml(content));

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
     * The ad view is created and sized before the consent check, but it is only added to the
     * container and loaded when the consent manager allows requests.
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
     * Returns an adaptive banner size from a width in dp. On API 30+ it uses the container width,
     * or the window bounds when getWidth returns 0 because the container has not been laid out
     * yet; older APIs use the display width. Example: 1080 px at density 2.75 gives 392.7,
     * truncated to 392 dp.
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
        // bounds is only assigned and only read on API 30+, so the fallback width never reads a
        // null Rect.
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
