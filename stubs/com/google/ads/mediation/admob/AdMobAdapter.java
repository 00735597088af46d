// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the key under which AdMob's network extras are passed.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
