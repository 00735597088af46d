/*
 * Holds at most one loaded interstitial for an activity. initializeInterstitialAd stores the ad
 * unit id and starts the first load, so it must run before callInterstitialAds; a finished load
 * stores the ad and calls adLoaded. showInterstitialAds either reports AdFailed at once when
 * nothing is held, or shows the held ad and later reports adClosed or AdFailed. Showing empties
 * the field and starts no new load, so the caller must load again before the next show.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads and shows one interstitial at a time for a screen and tells its InterstitialAdListener
 * what became of it.
 */
public class GoogleAds {
    private final Activity activity;
    private InterstitialAdListener interstitialAdListener;
    private String adUnitId;
    // The loaded interstitial, or null while none is held; an interstitial shows only once.
    public InterstitialAd mInterstitialAd;

    public GoogleAds(Activity activity, InterstitialAdListener interstitialAdListener) {
        this.activity = activity;
        this.interstitialAdListener = interstitialAdListener;
    }

    public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener;
    }

    public void initializeInterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
        callInterstitialAds(false);
    }

    public void callInterstitialAds(boolean isBreakAd) {
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        interstitialAdListener.adLoaded();
                    }
                });
    }

    public void showInterstitialAds(boolean isBreakAd) {
        if (mInterstitialAd == null) {
            interstitialAdListener.AdFailed();
            return;
        }
        // The callback reads the listener field when it fires, so a listener swapped in through
        // setInterstitialAdListener gets the outcome.
        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAdListener.adClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                interstitialAdListener.AdFailed();
            }
        });
        InterstitialAd interstitialAd = mInterstitialAd;
        // Cleared before show, so a second call reports AdFailed instead of showing the same ad
        // twice.
        mInterstitialAd = null;
        interstitialAd.show(activity);
    }
}
