/*
 * Opens the writing list with ads removed, taps its second item and checks that SpeakWriteActivity
 * shows the item's title, description and content.
 */
package com.misalin.ieltspreparation.vocabulary;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class SpeakingTest extends AppTestBase {

    @Test
    public void tappedItemOpensWithItsDescriptionAndContent() throws Exception {
        setRemoveAds(true);
        SpeakingActivity writing = tap(launch(), R.id.btn_writing, SpeakingActivity.class);
        await(writing.sqliteGetData);
        // The rows exist only because await let the loading task and the bind finish first.
        row(writing, 1).performClick();
        SpeakWriteActivity item = next(writing, SpeakWriteActivity.class);
        View screen = item.getWindow().getDecorView();
        assertEquals("Task 2: Working from home", title(item));
        assertEquals("Some say that working from home is better for employees and employers alike.",
                text(screen, R.id.desc_tv));
        assertEquals("To what extent do you agree? Write at least 250 words.", text(screen, R.id.details_tv));
    }
}
