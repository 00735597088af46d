package com.misalin.ieltspreparation.vocabulary;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the rows of the reading section that ReadingActivity set in Constant.READING_CHECK,
 * with ReadingAdapter and the row layout that the section's branch there reads.
 */
public class EassyActivity extends AppCompatActivity {
    ArrayList<ModelClass> arrayList;
    ReadingAdapter readingAdapter;
    RecyclerView myrecycler;
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        mToolbar = findViewById(R.id.toolBar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(null);
        mToolbar.setTitle(getIntent().getStringExtra("title"));
        mToolbar.setNavigationIcon(R.drawable.ic_arrowback);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        int layout = R.layout.lessons_layout;
        if (Constant.READING_CHECK == 9) {
            layout = R.layout.slang_layout;
        } else if (Constant.READING_CHECK == 10) {
            layout = R.layout.verbs_layout;
        }
        arrayList = new DatabaseHelper(this).getReadingData(Constant.READING_CHECK);
        myrecycler = findViewById(R.id.myrecycler);
        myrecycler.setLayoutManager(new LinearLayoutManager(this));
        readingAdapter = new ReadingAdapter(this, arrayList, layout);
        myrecycler.setAdapter(readingAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cleared on leaving, as the listening and speaking lists clear their own modes:
        // ReadingAdapter reads it for every list.
        Constant.READING_CHECK = 0;
    }
}
