/*
 * Walks the listening screens with ads removed. The lessons helper taps a level card, checks the
 * list's title and waits for its loading task before any row is read. The tests check that each
 * level lists its own rows, that a conversation opens its text and that the play button starts and
 * stops speech. A third test checks that practice tests are listed by name and open their passage.
 */
package com.misalin.ieltspreparation.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;

public class ListeningTest extends AppTestBase {
    private ListeningActivity listening;

    @Before
    public void openListening() {
        // Ads are removed before launch, so the taps below are expected to start their screens
        // directly.
        setRemoveAds(true);
        listening = tap(launch(), R.id.btn_listening, ListeningActivity.class);
    }

    private ListenLevelsActivity lessons(int card, String title) throws Exception {
        ListenLevelsActivity lessons = tap(listening, card, ListenLevelsActivity.class);
        assertEquals(title, title(lessons));
        // Rows exist only after the loading task has finished and the main looper has run the
        // bind.
        await(lessons.sqliteGetData);
        return lessons;
    }

    @Test
    public void eachLevelListsItsOwnLessons() throws Exception {
        ListenLevelsActivity beginner = lessons(R.id.card_beginner, "Beginner");
        assertEquals("At the library", text(row(beginner, 0), R.id.title));
        assertEquals("Anna goes to the library every Monday. She borrows two books and returns them a week later.",
                text(row(beginner, 0), R.id.content));
        // Leaves the beginner list as a user would before opening the next card, so its mode is
        // cleared first.
        beginner.onBackPressed();
        assertEquals("Booking a course", text(row(lessons(R.id.card_intermediate, "Intermediate"), 0), R.id.title));
        ListenLevelsActivity advanced = lessons(R.id.card_advance, "Advanced");
        assertEquals("Sleep research", text(row(advanced, 1), R.id.title));
        // The advanced level holds exactly two lessons.
        assertEquals(2, rowCount(advanced));
    }

    @Test
    public void lessonOpensItsTextAndPlayReadsItAloudUntilTappedAgain() throws Exception {
        ListenLevelsActivity conversations = lessons(R.id.card_conversation, "Conversations");
        row(conversations, 1).performClick();
        // The controller is kept so the screen can be driven through its end of life below.
        ActivityController<LevelDetailsActivity> screen = started(conversations, LevelDetailsActivity.class);
        LevelDetailsActivity lesson = screen.get();
        assertEquals("Asking for directions", title(lesson));
        String text = "Visitor: Excuse me, where is the museum?\nLocal: Turn left at the bridge and it is on your right.";
        assertEquals(text, details(lesson));

        // Runs pending main-thread work before Play is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowTextToSpeech speech = shadowOf(lesson.textToSpeech);
        // The first tap speaks the whole text and shows the pause icon; the second stops speech
        // and brings back the play icon.
        lesson.play.performClick();
        assertEquals(text, speech.getLastSpokenText().trim());
        assertEquals(R.drawable.ic_pause, shadowOf(lesson.play.getDrawable()).getCreatedFromResId());
        lesson.play.performClick();
        assertTrue(speech.isStopped());
        assertEquals(R.drawable.ic_play, shadowOf(lesson.play.getDrawable()).getCreatedFromResId());

        // Ending the screen must shut the speech engine down.
        screen.pause().stop().destroy();
        assertTrue(speech.isShutdown());
    }

    @Test
    public void practiceTestsAreListedByNameAndOpenTheirPassage() throws Exception {
        IeltsPracticeTestActivity tests = tap(listening, R.id.card_test, IeltsPracticeTestActivity.class);
        assertEquals("IELTS practice tests", title(tests));
        await(tests.sqliteGetData);
        // Each row shows its test's name.
        assertEquals("Practice Test 1", text(row(tests, 0), R.id.title));
        row(tests, 1).performClick();
        LevelDetailsActivity test = next(tests, LevelDetailsActivity.class);
        assertEquals("Practice Test 2", title(test));
        assertEquals("Honey found in ancient tombs was still fit to eat, because it holds very little water.",
                details(test));
    }
}
