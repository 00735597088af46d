// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a load hands the callback an interstitial through the main looper; showing one reports
// it shown and at once dismissed. No network.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
            fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
    }
}
