/*
 * Checks, with ads on and with ads off, how taps on the reading cards and the listening lessons
 * pass through GoogleAds: whether a banner is added, when the held interstitial is used up, and
 * that each tap still opens its screen.
 */
package com.misalin.ieltspreparation.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.LinearLayout;

import org.junit.Test;

public class AdsTest extends AppTestBase {

    @Test
    public void everySecondTapGoesThroughTheInterstitialAndStillOpens() {
        // With ads on, the reading screen adds one banner and loads an interstitial.
        setRemoveAds(false);
        ReadingActivity reading = tap(launch(), R.id.btn_reading, ReadingActivity.class);
        assertEquals(1, ((LinearLayout) reading.findViewById(R.id.bannerContainer)).getChildCount());
        assertNotNull(reading.mGoogleAds.mInterstitialAd);

        // The first card tap leaves the loaded ad in place; the second shows it, which empties the
        // field, and the section still opens.
        assertEquals("Stories", title(tap(reading, R.id.card_stories, EassyActivity.class)));
        assertNotNull(reading.mGoogleAds.mInterstitialAd);
        assertEquals("Words", title(tap(reading, R.id.card_words, EassyActivity.class)));
        assertNull(reading.mGoogleAds.mInterstitialAd);
    }

    @Test
    public void listTapsOpenTheirRowsWithTheAdShownOrWithNoneLoaded() throws Exception {
        setRemoveAds(false);
        ListeningActivity listening = tap(launch(), R.id.btn_listening, ListeningActivity.class);
        ListenLevelsActivity lessons = tap(listening, R.id.card_advance, ListenLevelsActivity.class);
        await(lessons.sqliteGetData);
        assertNotNull(lessons.mGoogleAds.mInterstitialAd);
        // Taps alternate between rows 0 and 1, so the expected titles alternate too.
        String[] titles = {"Coral reefs", "Sleep research", "Coral reefs", "Sleep research"};
        for (int tap = 0; tap < 4; tap++) {
            // The second tap shows the loaded ad; on the fourth none is loaded, as the screen has
            // not been resumed to load another.
            row(lessons, tap % 2).performClick();
            assertEquals(titles[tap], title(next(lessons, LevelDetailsActivity.class)));
            assertEquals(tap == 0, lessons.mGoogleAds.mInterstitialAd != null);
        }
    }

    @Test
    public void withAdsRemovedEveryTapOpensDirectly() {
        // With "removeads" set, no banner view is added and no interstitial is ever loaded, so
        // every tap opens its section at once.
        setRemoveAds(true);
        ReadingActivity reading = tap(launch(), R.id.btn_reading, ReadingActivity.class);
        assertEquals(0, ((LinearLayout) reading.findViewById(R.id.bannerContainer)).getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("Phrases", title(tap(reading, R.id.card_phrases, EassyActivity.class)));
            assertNull(reading.mGoogleAds.mInterstitialAd);
        }
    }
}
