// Stand-in for the Google Mobile Ads SDK, which no registry here serves: hears that an interstitial has loaded.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }
}
