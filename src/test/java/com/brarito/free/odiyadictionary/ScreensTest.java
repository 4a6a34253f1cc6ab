/*
 * Robolectric tests that drive HistoryActivity and LearningListActivity through taps, long
 * presses, menu items and dialog buttons, then check the resulting rows, dialogs, toasts and
 * stored preferences. Each test seeds the preference file before opening a screen, because the
 * screens read it when they start. Helpers read rows from laid-out children and meanings from the
 * dialog's list adapter, and parallel arrays tie each stored size and each screen to what it
 * should produce.
 */
package com.brarito.free.odiyadictionary;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the History and Learning List screens, each screen started as Android starts it.
 * Words are stored first, oldest first, as the app's search screen stores them.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The single line a word with no dictionary rows shows; it is compared whole, so it must match
     * the screen's text exactly.
     */
    private static final String NOT_FOUND = "\u0b2e\u0b41\u0b01 \u0b26\u0b41\u0b03\u0b16\u0b3f\u0b24 !!! \u0b2e\u0b3e\u0b28\u0b3f\u0b19\u0b4d\u0b17 \u0b28\u0b4b\u0b1f \u0b2b\u0b4b\u0b56\u0b23\u0b4d\u0b21 ";
    // Each size with its row id: "14" small, "22" large, anything else medium.
    private static final String[] SIZES = {"14", "18", "22", "20"};
    /**
     * Indexes line up across SIZES, ROW_IDS and ROW_SP, and the first three entries are the sizes
     * the settings screen can store.
     */
    private static final int[] ROW_IDS = {R.id.tvsmall, R.id.tvmedium, R.id.tvlarge, R.id.tvmedium};
    /**
     * Expected sizes in sp, compared with getTextSize, which returns pixels, so the match relies
     * on the test display scaling one sp to one pixel.
     */
    private static final float[] ROW_SP = {14, 18, 22, 18};
    // The two screens, each with the key that holds its words.
    private static final List<Class<? extends AppCompatActivity>> SCREENS =
            Arrays.asList(HistoryActivity.class, LearningListActivity.class);
    /**
     * KEYS[k] is the preference key read by SCREENS.get(k).
     */
    private static final String[] KEYS = {"historyWords", "learningListWords"};

    /**
     * Robolectric gives every test a fresh application, so this file starts empty in each test.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("HistoryPreference", Context.MODE_PRIVATE);

    private AppCompatActivity open(Class<? extends AppCompatActivity> screen) {
        // setup runs create, start and resume and makes the window visible; idling then runs
        // main-looper work still queued, such as RecyclerView layout, so children exist before
        // they are read.
        AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(AppCompatActivity activity) {
        return activity.findViewById(R.id.listViewHistory);
    }

    /**
     * Only laid-out children are read, top to bottom, which covers every word in the short lists
     * used here.
     */
    private static List<String> rows(AppCompatActivity activity) {
        RecyclerView list = list(activity);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        return rows;
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(int button) {
        latestDialog().getButton(button).performClick();
        // Idling after the click lets the button's handler finish its work, such as refreshing the
        // list, before the caller checks it.
        idle();
    }

    private static ListView meaningList(Dialog dialog) {
        // Expects the dialog's custom content frame to hold the meaning ListView as its first
        // child.
        return (ListView) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
    }

    private static List<String> meanings(Dialog dialog) {
        ListView list = meaningList(dialog);
        List<String> lines = new ArrayList<>();
        // Lines come from the adapter, not from child views, so lines not yet laid out are still
        // counted.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            lines.add((String) list.getAdapter().getItem(i));
        return lines;
    }

    /**
     * The stored "cat,dog,cat,sun" is oldest first; read newest first it is sun, cat, dog, cat,
     * and the repeated cat keeps only its newer place, giving sun, cat, dog.
     */
    @Test
    public void historyShowsStoredWordsNewestFirstWithoutRepeats() {
        AppCompatActivity empty = open(HistoryActivity.class);
        assertEquals("History", empty.getSupportActionBar().getTitle());
        assertEquals(0, list(empty).getChildCount());

        prefs.edit().putString("historyWords", "cat,dog,cat,sun").commit();
        assertEquals(Arrays.asList("sun", "cat", "dog"), rows(open(HistoryActivity.class)));
    }

    /**
     * The history key also holds a word, to show the learning list ignores it; "a,b,a,c" reversed
     * and deduplicated is c, a, b.
     */
    @Test
    public void learningListShowsItsOwnWords() {
        prefs.edit().putString("historyWords", "cat").putString("learningListWords", "a,b,a,c").commit();
        AppCompatActivity activity = open(LearningListActivity.class);
        assertEquals("Learning List", activity.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("c", "a", "b"), rows(activity));
    }

    /**
     * Every screen is reopened for each size, since the screens pick the size when they open.
     */
    @Test
    public void rowSizeFollowsStoredTextSize() {
        prefs.edit().putString("historyWords", "sun").putString("learningListWords", "sun").commit();
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            for (int s = 0; s < SIZES.length; s++) {
                prefs.edit().putString("TextSize", SIZES[s]).commit();
                TextView row = (TextView) list(open(screen)).getChildAt(0);
                assertEquals(screen + " " + SIZES[s], ROW_IDS[s], row.getId());
                assertEquals(ROW_SP[s], row.getTextSize(), 0.01f);
            }
        }
    }

    @Test
    public void tapShowsMeaningsOrNotFoundAtTheListSize() {
        // Shown newest first, row 0 is "zzz", which the dictionary lacks, and row 1 is "light".
        prefs.edit().putString("historyWords", "light,zzz").putString("learningListWords", "light,zzz").commit();
        for (Class<? extends AppCompatActivity> screen : SCREENS) {
            // Only the three sizes the settings screen can store are tried.
            for (int s = 0; s < 3; s++) {
                prefs.edit().putString("TextSize", SIZES[s]).commit();
                RecyclerView list = list(open(screen));

                list.getChildAt(1).performClick();
                Dialog dialog = latestDialog();
                assertTrue(dialog.isShowing());
                assertEquals("light", ((TextView) dialog.findViewById(R.id.textViewAlertName)).getText().toString());
                // "light" has two rows in the dictionary, the first with two meanings.
                assertEquals(Arrays.asList("\u2022 \u0b06\u0b32\u0b41\u0b05", "\u2022 \u0b06\u0b32\u0b4b\u0b15", "\u2022 \u0b39\u0b3e\u0b32\u0b41\u0b15\u0b3e"),
                        meanings(dialog));
                ListView lines = meaningList(dialog);
                // A fresh line view is built from the adapter, with no recycled view, to read the
                // text size the meaning list uses.
                TextView line = (TextView) lines.getAdapter().getView(0, null, lines);
                assertEquals(screen + " " + SIZES[s], ROW_SP[s], line.getTextSize(), 0.01f);

                list.getChildAt(0).performClick();
                assertEquals(Arrays.asList(NOT_FOUND), meanings(latestDialog()));
            }
        }
    }

    /**
     * Each tap on the speak button makes a new TextToSpeech, so the instance is fetched again
     * after every tap, and the test calls its init listener itself to pick the outcome.
     */
    @Test
    public void speakButtonSpeaksTheWordInUsEnglish() {
        prefs.edit().putString("historyWords", "sun").commit();
        AppCompatActivity activity = open(HistoryActivity.class);
        list(activity).getChildAt(0).performClick();
        View speak = latestDialog().findViewById(R.id.imageButtonSpeakAlert);

        speak.performClick();
        // A failed engine start is reported with the same toast as a missing language.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        assertEquals("Unsupported language!", ShadowToast.getTextOfLatestToast());

        // The engine started, but has no US English.
        ShadowToast.reset();
        speak.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("Unsupported language!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tts).getLastSpokenText());

        ShadowToast.reset();
        // Once US English is listed as available, the word is spoken in it and no toast appears.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        speak.performClick();
        tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("sun", shadowOf(tts).getLastSpokenText());
        assertEquals(Locale.US, shadowOf(tts).getCurrentLanguage());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs over both screens and the three sizes, so the long press is tried on every row layout;
     * row 1 holds "cat" since the rows read sun, cat, dog.
     */
    @Test
    public void longPressRemovesTheWordOnlyOnYes() {
        for (int k = 0; k < 2; k++) {
            for (int s = 0; s < 3; s++) {
                prefs.edit().putString("TextSize", SIZES[s]).putString(KEYS[k], "cat,dog,cat,sun").commit();
                AppCompatActivity activity = open(SCREENS.get(k));

                list(activity).getChildAt(1).performLongClick();
                assertEquals("Are you sure you want to remove 'cat'?",
                        ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
                // Declining must leave both the rows and the stored oldest-first string,
                // duplicates included, unchanged.
                answer(DialogInterface.BUTTON_NEGATIVE);
                assertEquals(Arrays.asList("sun", "cat", "dog"), rows(activity));
                assertEquals("cat,dog,cat,sun", prefs.getString(KEYS[k], null));

                list(activity).getChildAt(1).performLongClick();
                answer(DialogInterface.BUTTON_POSITIVE);
                // Accepting drops every copy of "cat", and reopening the screen shows the same
                // rows, so the removal was stored.
                assertEquals(Arrays.asList("sun", "dog"), rows(activity));
                assertEquals(Arrays.asList("sun", "dog"), rows(open(SCREENS.get(k))));
            }
        }

        // Removing the last word removes the key.
        prefs.edit().putString("historyWords", "sun").commit();
        list(open(HistoryActivity.class)).getChildAt(0).performLongClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(prefs.contains("historyWords"));
    }

    /**
     * Both screens use the same clear menu id; declining keeps the words and the screen, while
     * accepting deletes the key, shows that screen's toast and finishes it.
     */
    @Test
    public void clearRemovesTheListOnlyOnYes() {
        String[] toasts = {"History cleared!", "Learning List cleared!"};
        for (int k = 0; k < 2; k++) {
            prefs.edit().putString(KEYS[k], "cat,dog").commit();
            AppCompatActivity activity = open(SCREENS.get(k));

            shadowOf(activity).clickMenuItem(R.id.action_clear_history);
            answer(DialogInterface.BUTTON_NEGATIVE);
            assertEquals("cat,dog", prefs.getString(KEYS[k], null));
            assertFalse(activity.isFinishing());

            shadowOf(activity).clickMenuItem(R.id.action_clear_history);
            answer(DialogInterface.BUTTON_POSITIVE);
            assertFalse(prefs.contains(KEYS[k]));
            assertEquals(toasts[k], ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * Follows the full path: the list's settings menu starts SettingsActivity, which is built here
     * from the very intent the list sent.
     */
    @Test
    public void settingsChosenSizeIsUsedWhenTheListOpensAgain() {
        prefs.edit().putString("historyWords", "sun").commit();
        AppCompatActivity history = open(HistoryActivity.class);
        shadowOf(history).clickMenuItem(R.id.action_settings);
        Intent started = shadowOf(history).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        // With no size stored, the medium button is ticked by default.
        assertTrue(((RadioButton) settings.findViewById(R.id.radioMedium)).isChecked());
        settings.findViewById(R.id.radioLarge).performClick();
        assertEquals("22", prefs.getString("TextSize", null));

        // A reopened list picks up the new size and uses the large row.
        assertEquals(R.id.tvlarge, list(open(HistoryActivity.class)).getChildAt(0).getId());
    }

    /**
     * The up arrow finishes the screen; with a meaning dialog open, one back press is expected
     * both to dismiss it and to finish the screen.
     */
    @Test
    public void upAndBackCloseTheScreenAndBackDismissesTheMeaning() {
        prefs.edit().putString("historyWords", "sun").commit();
        AppCompatActivity up = open(HistoryActivity.class);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertTrue(up.isFinishing());

        AppCompatActivity back = open(HistoryActivity.class);
        list(back).getChildAt(0).performClick();
        Dialog meaning = latestDialog();
        back.onBackPressed();
        assertFalse(meaning.isShowing());
        assertTrue(back.isFinishing());
    }

    /**
     * Without a purchase the banner gets an ad listener but starts hidden; with "purchased" stored
     * as "TRUE" it gets no listener and stays visible.
     */
    @Test
    public void adsAreSetUpUnlessPurchased() {
        AdView banner = open(HistoryActivity.class).findViewById(R.id.adViewHistoryBottom);
        assertNotNull(banner.getAdListener());
        assertEquals(View.GONE, banner.getVisibility());

        prefs.edit().putString("purchased", "TRUE").commit();
        banner = open(LearningListActivity.class).findViewById(R.id.adViewHistoryBottom);
        assertNull(banner.getAdListener());
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /**
     * Both screens report through the application's one tracker, so once the second opens, its
     * screen name replaces the first under "&cd".
     */
    @Test
    public void eachScreenSendsItsScreenView() {
        MyApplication application = (MyApplication) open(HistoryActivity.class).getApplication();
        assertEquals("History Screen", application.getDefaultTracker().get("&cd"));
        open(LearningListActivity.class);
        assertEquals("Learning Screen", application.getDefaultTracker().get("&cd"));
    }
}
