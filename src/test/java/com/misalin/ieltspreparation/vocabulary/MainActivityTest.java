/*
 * Taps all four launcher buttons from one MainActivity and checks each screen's title. For
 * speaking and writing, it also waits for the list to load and checks the first row, which shows
 * that the mode set by the tap chose the list.
 */
package com.misalin.ieltspreparation.vocabulary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MainActivityTest extends AppTestBase {

    @Test
    public void eachButtonOpensItsSectionWithItsTitle() throws Exception {
        MainActivity main = launch();
        assertEquals("Reading", title(tap(main, R.id.btn_reading, ReadingActivity.class)));
        assertEquals("Listening", title(tap(main, R.id.btn_listening, ListeningActivity.class)));

        SpeakingActivity speaking = tap(main, R.id.btn_speaking, SpeakingActivity.class);
        assertEquals("Speaking", title(speaking));
        await(speaking.sqliteGetData);
        assertEquals("Describe your hometown", text(row(speaking, 0), R.id.title));

        // Leaves the speaking list before opening writing, as a user going back would.
        speaking.onBackPressed();
        SpeakingActivity writing = tap(main, R.id.btn_writing, SpeakingActivity.class);
        assertEquals("Writing", title(writing));
        await(writing.sqliteGetData);
        assertEquals("Task 1: A bar chart", text(row(writing, 0), R.id.title));
    }
}
