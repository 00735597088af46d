// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a banner size; the stand-in's banner shows nothing, so it holds none.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
