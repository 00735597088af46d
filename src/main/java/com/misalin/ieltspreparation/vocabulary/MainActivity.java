/*
 * Opens the reading, listening, speaking or writing screen from the launcher's buttons, passing
 * each button's text as the "title" extra. Speaking and writing share SpeakingActivity, which
 * tells them apart by the mode set in Constant before the start.
 */
package com.misalin.ieltspreparation.vocabulary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: one button a section, each opening its screen titled with the button's text.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_reading).setOnClickListener(this);
        findViewById(R.id.btn_listening).setOnClickListener(this);
        findViewById(R.id.btn_speaking).setOnClickListener(this);
        findViewById(R.id.btn_writing).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The default for any button other than reading and listening; of the four registered,
        // that leaves speaking and writing.
        Class<?> screen = SpeakingActivity.class;
        if (v.getId() == R.id.btn_reading) {
            screen = ReadingActivity.class;
        } else if (v.getId() == R.id.btn_listening) {
            screen = ListeningActivity.class;
        } else {
            // SpeakingActivity lists speaking (1) or writing (2) items and clears this on leaving.
            Constant.FLAG_CHECK = v.getId() == R.id.btn_speaking ? 1 : 2;
        }
        Intent intent = new Intent(this, screen);
        // The cast requires every registered view to be a Button.
        intent.putExtra("title", ((Button) v).getText().toString());
        startActivity(intent);
    }
}
