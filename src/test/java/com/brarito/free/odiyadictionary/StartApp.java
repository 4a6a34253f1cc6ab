/*
 * Seeds the history and learning word lists from system properties, opens each screen through
 * Robolectric's full lifecycle, and prints its title followed by the text of each laid-out row. It
 * asserts nothing, so it passes whatever the screens show.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the two screens as Android would, with Robolectric as the host:
 * mvn test -Dtest=StartApp -Dhistory=cat,dog,sun -Dlearning=water,light
 * The words are stored first, oldest first, as the app's search screen would store them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // A property that is not passed reads as null, and putting null removes that key, so that
        // screen opens empty.
        RuntimeEnvironment.getApplication().getSharedPreferences("HistoryPreference", Context.MODE_PRIVATE).edit()
                .putString("historyWords", System.getProperty("history"))
                .putString("learningListWords", System.getProperty("learning"))
                .commit();
        show(HistoryActivity.class);
        show(LearningListActivity.class);
    }

    private static void show(Class<? extends AppCompatActivity> screen) {
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        // Idling runs queued main-looper work, including row layout, so the children are present
        // before printing.
        shadowOf(activity.getMainLooper()).idle();
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        RecyclerView rows = activity.findViewById(R.id.listViewHistory);
        for (int i = 0; i < rows.getChildCount(); i++)
            System.out.println(((TextView) rows.getChildAt(i)).getText());
    }
}
