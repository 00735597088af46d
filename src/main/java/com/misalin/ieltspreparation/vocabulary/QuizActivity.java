/*
 * Reuses EassyActivity's list for the quiz section and opens the tapped quiz.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The reading section of quizzes (READING_CHECK 11); a tap opens the quiz's questions on
 * LevelDetailsActivity.
 */
public class QuizActivity extends EassyActivity implements ItemClickListner {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the list and readingAdapter, which must exist before the listener is set.
        super.onCreate(savedInstanceState);
        readingAdapter.setClickListener(this);
    }

    @Override
    public void onClick(View view, int position, String isActionBtnClicked) {
        ModelClass quiz = arrayList.get(position);
        Intent intent = new Intent(this, LevelDetailsActivity.class);
        intent.putExtra("title", quiz.getTitle());
        // The quiz content goes out under both "content" and "questions"; the reading tests expect
        // the questions as the lesson text.
        intent.putExtra("content", quiz.getContent());
        intent.putExtra("questions", quiz.getContent());
        startActivity(intent);
    }
}
