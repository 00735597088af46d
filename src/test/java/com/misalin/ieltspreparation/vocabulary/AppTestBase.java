package com.misalin.ieltspreparation.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Walks the app from screen to screen as a user would: each screen is built from the intent
 * that the one before it started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetModes() {
        Constant.LESSON_CHECK = 0;
        Constant.READING_CHECK = 0;
        Constant.FLAG_CHECK = 0;
    }

    static void setRemoveAds(boolean removeAds) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("removeads", removeAds).commit();
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Builds the screen that `from` started last, checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        return started(from, expected).get();
    }

    /** Like next, but hands back the controller that drives the screen's lifecycle. */
    static <T extends Activity> ActivityController<T> started(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Taps the view with this id, then builds the screen that the tap started. */
    static <T extends Activity> T tap(Activity from, int id, Class<T> expected) {
        from.findViewById(id).performClick();
        return next(from, expected);
    }

    /** Waits for a screen's loading task and lets it bind its list. */
    static void await(AsyncTask<?, ?, ?> task) throws Exception {
        task.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at this position of the screen's list, laid out. */
    static View row(Activity activity, int position) {
        RecyclerView recycler = activity.findViewById(R.id.myrecycler);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 8000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rowCount(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.myrecycler)).getAdapter().getItemCount();
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString().trim();
    }

    /** The text that a lesson screen shows. */
    static String details(Activity activity) {
        return text(activity.getWindow().getDecorView(), R.id.tv_lessons);
    }

    static String title(Activity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolBar)).getTitle());
    }
}
