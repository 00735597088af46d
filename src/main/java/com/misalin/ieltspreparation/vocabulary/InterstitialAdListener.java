package com.misalin.ieltspreparation.vocabulary;

/**
 * Told by GoogleAds what became of its interstitial.
 */
public interface InterstitialAdListener {
    void adLoaded();

    void adClosed();

    void AdFailed();
}
