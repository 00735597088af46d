/*
 * Opens the reading screen with ads removed before each test and drives its cards. The section
 * helper taps a card, checks the toolbar title and, if given, the first row's title, and checks
 * that the section holds two rows. The tests cover plain sections, slang and verb rows with their
 * extra fields, and the quiz list that opens a quiz's questions. A last test checks that leaving
 * slang leaves no mode behind for the listening lists.
 */
package com.misalin.ieltspreparation.vocabulary;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Before;
import org.junit.Test;

public class ReadingTest extends AppTestBase {
    private ReadingActivity reading;

    @Before
    public void openReading() {
        setRemoveAds(true);
        reading = tap(launch(), R.id.btn_reading, ReadingActivity.class);
    }

    private EassyActivity section(int card, String title, String firstRow) {
        EassyActivity section = tap(reading, card, EassyActivity.class);
        assertEquals(title, title(section));
        // Null skips the title check; the verbs test uses this.
        if (firstRow != null) {
            assertEquals(firstRow, text(row(section, 0), R.id.title));
        }
        assertEquals(2, rowCount(section));
        return section;
    }

    @Test
    public void eachSectionCardOpensItsOwnRowsUnderItsLabel() {
        section(R.id.card_eassys, "Essays", "Essay: Public libraries");
        section(R.id.card_stories, "Stories", "The lost key");
        section(R.id.card_vocabulary, "Vocabulary", "Sustainable");
        section(R.id.card_phrases, "Phrases", "On the other hand");
        section(R.id.card_words, "Words", "Abundant");
        // The expression card opens under the title "Topics".
        section(R.id.card_expression, "Topics", "Environment");
        EassyActivity proverbs = section(R.id.card_proverbs, "Proverbs", "Practice makes perfect");
        assertEquals("You get better at something by doing it often.",
                text(row(proverbs, 0), R.id.content));
    }

    @Test
    public void slangRowsShowDefinitionExampleAndEtymology() {
        // Slang rows show the definition, example and etymology besides the title.
        View slang = row(section(R.id.card_slang, "Slang", "Chill out"), 0);
        assertEquals("To relax.", text(slang, R.id.definition));
        assertEquals("After the exam we chilled out in the park.", text(slang, R.id.example));
        assertEquals("From chill, to cool down.", text(slang, R.id.etymology));
    }

    @Test
    public void verbRowsShowTheLabelledForms() {
        // Verb rows show each form after its label.
        View verb = row(section(R.id.card_verbs, "Verbs", null), 0);
        assertEquals("write", text(verb, R.id.baseform));
        assertEquals("Past simple: wrote", text(verb, R.id.pastsimple));
        assertEquals("Past participle: written", text(verb, R.id.pastpart));
        assertEquals("3rd person: writes", text(verb, R.id.person3rd));
        assertEquals("Gerund: writing", text(verb, R.id.gerund));
        assertEquals("Definition: to put words on paper or a screen", text(verb, R.id.definition));
    }

    @Test
    public void quizListsItsQuizzesAndOpensTheTappedOne() {
        QuizActivity quiz = tap(reading, R.id.card_quiz, QuizActivity.class);
        assertEquals("Quiz", title(quiz));
        assertEquals("Test Quiz 1", text(row(quiz, 0), R.id.title));
        assertEquals("Test Quiz 2", text(row(quiz, 1), R.id.title));

        // Tapping row 1 opens that quiz, so the lesson screen shows its title and its questions.
        row(quiz, 1).performClick();
        LevelDetailsActivity details = next(quiz, LevelDetailsActivity.class);
        assertEquals("Test Quiz 2", title(details));
        assertEquals("1. What does broke mean in slang?\n2. Complete: Practice makes ...",
                details(details));
    }

    @Test
    public void listeningListsStillWorkAfterLeavingSlang() throws Exception {
        // Going back clears READING_CHECK; the listening list built afterwards must still show its
        // own first lesson.
        section(R.id.card_slang, "Slang", "Chill out").onBackPressed();
        ListeningActivity listening = tap(launch(), R.id.btn_listening, ListeningActivity.class);
        ListenLevelsActivity beginner = tap(listening, R.id.card_beginner, ListenLevelsActivity.class);
        await(beginner.sqliteGetData);
        assertEquals("At the library", text(row(beginner, 0), R.id.title));
    }
}
