/*
 * Shows the saved lookup history as a list, newest first, and lets the user open a word's
 * meanings, hear it spoken, remove it, or clear the whole history. onCreate reads a
 * comma-separated word string from the HistoryPreference store, reverses it and removes repeats
 * into stringArrayLocal, then hands that list to one of three RecyclerView adapters chosen by the
 * saved text size. Tapping a row queries DatabaseHandler for the word, splits each result row into
 * bulleted meanings and shows them in a dialog whose title carries a speak button backed by the
 * shared TextToSpeech field. A long press removes the word from stringArrayLocal and rewrites the
 * stored string from that list, so the screen and the preference stay in step. Each create sends
 * analytics hits, and a banner ad is set up only when the purchase flag is not "true".
 */
package com.brarito.free.odiyadictionary;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Per-screen state here is shared by all three listener sets: the displayed history list, the
 * preference store, the last meaning dialog and the single speech engine.
 */
public class HistoryActivity extends AppCompatActivity {

    private RecyclerView recyclerView;

    /**
     * At most one of these three adapters is created in onCreate and the other two stay null,
     * which is how the listener blocks below know which one to wire.
     */
    private RecyclerViewSmallAdapter mAdapterSmall;
    private RecyclerViewMediumAdapter mAdapterMedium;
    private RecyclerViewLargeAdapter mAdapterLarge;

    private Tracker mTracker;
    private SharedPreferences prefs;
    /**
     * Raw entries split from the stored string, in stored order; used only while building
     * stringArrayLocal.
     */
    private String[] stringArrayHistory;
    /**
     * Displayed history, newest first with no repeats; the active adapter holds this same list, so
     * removing from it and notifying that adapter updates the screen.
     */
    private ArrayList<String> stringArrayLocal;
    /**
     * Compared only against "14" and "22"; anything else, including the default "18", selects the
     * medium layouts for both the history rows and the meaning dialog.
     */
    private String textSize;
    /**
     * Rebuilt on every tap to hold the meaning rows of the dialog being shown.
     */
    private ListView list;
    /**
     * Last meaning dialog shown; onBackPressed tests whether it is still showing.
     */
    private Dialog dialog;
    private DatabaseHandler db;
    /**
     * Single fallback entry put in the meaning list when the database returns no rows for a word.
     */
    private static final String NOT_FOUND_MESSAGE = "\u0b2e\u0b41\u0b01 \u0b26\u0b41\u0b03\u0b16\u0b3f\u0b24 !!! \u0b2e\u0b3e\u0b28\u0b3f\u0b19\u0b4d\u0b17 \u0b28\u0b4b\u0b1f \u0b2b\u0b4b\u0b56\u0b23\u0b4d\u0b21 ";
    /**
     * Only one engine is kept: each speak tap shuts down the current one before making another,
     * and onDestroy releases whichever is left.
     */
    private TextToSpeech tts = null;
    /**
     * Preference key whose value, compared case-insensitively to "true", turns the banner ad off.
     */
    private static final String KEY_PURCHASED = "purchased";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.historyactivity);

        // Shows the up arrow; a press arrives in onOptionsItemSelected as android.R.id.home, which
        // finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("History");

        recyclerView = findViewById(R.id.listViewHistory);
        // Tells RecyclerView that adapter content changes do not change its own size, so it need
        // not re-measure itself on each notify.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        db = new DatabaseHandler(this);
        // An empty dialog that is never shown gives onBackPressed a non-null value to test before
        // any word is tapped; each tap replaces it with the real meaning dialog.
        dialog = new Dialog(this);

        stringArrayLocal = new ArrayList<String>();

        // Word history, text size and the purchase flag all live in this one file.
        prefs = getSharedPreferences("HistoryPreference", MODE_PRIVATE);
        // Null when nothing has been saved or after Clear History; in that case the whole block
        // below is skipped, no adapter is set and no click listeners are attached.
        String historyword = prefs.getString("historyWords", null);
        textSize=prefs.getString("TextSize", "18");

        if(historyword != null){

            // Walking the split array from its end reverses the stored order, and the contains
            // check keeps only the first copy met. For "cat,dog,cat" the loop visits cat, then
            // dog, then skips cat, giving [cat, dog].
            stringArrayHistory = historyword.split(",");
            for(int m=stringArrayHistory.length;m>0;m--) {
                if (!stringArrayLocal.contains(stringArrayHistory[m - 1]))
                    stringArrayLocal.add(stringArrayHistory[m - 1]);
            }


            // Text size picks the row layout: "14" small, "22" large, anything else medium. All
            // three receive the same stringArrayLocal instance and the Roboto asset typeface.
            if(textSize.equals("14")) {
                mAdapterSmall = new RecyclerViewSmallAdapter(this, stringArrayLocal, Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf"));
                recyclerView.setAdapter(mAdapterSmall);

            }else if(textSize.equals("22")) {
                mAdapterLarge = new RecyclerViewLargeAdapter(this, stringArrayLocal, Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf"));
                recyclerView.setAdapter(mAdapterLarge);
            }else{
                mAdapterMedium = new RecyclerViewMediumAdapter(this, stringArrayLocal, Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf"));
                recyclerView.setAdapter(mAdapterMedium);
            }




            // Exactly one adapter was created above, so only one of these three listener blocks is
            // attached; the blocks differ only in the row text view id and the adapter notified on
            // removal.
            if (mAdapterSmall != null)
            mAdapterSmall.setOnItemClickListener(new RecyclerViewSmallAdapter.MyClickListener() {
                @Override
                public void onItemClick(int position, View v) {
                    // The word comes from the tapped row's own text view, not from
                    // stringArrayLocal by position.
                    TextView txtWord = v.findViewById(R.id.tvsmall);
                    final String word = txtWord.getText().toString();
                    final ArrayList<String> stringArray = new ArrayList<String>();

                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(HistoryActivity.this);
                    LayoutInflater inflater = getLayoutInflater();
                    // Custom title view holding the word and a speak button; inflated with a null
                    // parent because the dialog builder attaches it.
                    View viewAlert = inflater.inflate(R.layout.alertdialogtitle, null);
                    TextView alerttitle = viewAlert.findViewById(R.id.textViewAlertName);
                    ImageButton speakButton = viewAlert.findViewById(R.id.imageButtonSpeakAlert);
                    speakButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap shuts down the previous engine and creates a new one. Speech
                            // can only start in onInit, once the engine reports SUCCESS.
                            if (tts != null) tts.shutdown();
                            // Engine is created on the application context; the word it speaks is
                            // the final local read from the tapped row.
                            tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                                @Override
                                public void onInit(int status) {
                                    if (status == TextToSpeech.SUCCESS) {

                                        // Pronunciation always uses US English whatever the device
                                        // locale; a result of LANG_MISSING_DATA or
                                        // LANG_NOT_SUPPORTED skips speaking and shows the toast
                                        // instead.
                                        int result = tts.setLanguage(Locale.US);
                                        if (result == TextToSpeech.LANG_MISSING_DATA
                                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                                            Toast.makeText(HistoryActivity.this, "Unsupported language!",
                                                    Toast.LENGTH_SHORT).show();

                                        } else {

                                            // QUEUE_FLUSH drops anything this engine was still
                                            // saying; this three-argument form passes a params
                                            // map, here null.
                                            tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                                        }
                                    } else {
                                        // Engine initialisation failure gets the same toast as an
                                        // unsupported language.
                                        Toast.makeText(HistoryActivity.this, "Unsupported language!",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                    alerttitle.setText(word);
                    builder.setCustomTitle(viewAlert);

                    list = new ListView(HistoryActivity.this);
                    // Each returned row's "Hindi" column is a comma-separated list, so rows "a,b"
                    // and "c" give three bullets "• a", "• b", "• c". split does not trim, so "a,
                    // b" keeps the space in "•  b".
                    Cursor data = db.GetMeaning(word);

                    while (data.moveToNext()) {
                        String meaning = data.getString(data.getColumnIndex("Hindi"));
                        String[] means = meaning.split(",");
                        for (int j = 0; j < means.length; j++) {
                            stringArray.add("\u2022 " + means[j]);
                        }
                    }
                    // Closed once every row has been read; the meaning strings were already copied
                    // into stringArray.
                    data.close();

                    // Size is zero only when the cursor had no rows, since splitting any column
                    // string, even an empty one, adds at least one bullet.
                    if (stringArray != null && stringArray.size() == 0)
                        stringArray.add(NOT_FOUND_MESSAGE);
                    // Meaning rows follow the same size rule as the history rows, but use the
                    // font.ttf asset typeface.
                    if (textSize.equals("14")) {
                        CustomAdapterSmall adapterS = new CustomAdapterSmall(HistoryActivity.this, stringArray, Typeface.createFromAsset(
                                HistoryActivity.this.getAssets(),
                                "font.ttf"));
                        list.setAdapter(adapterS);
                        adapterS.notifyDataSetChanged();
                    } else if (textSize.equals("22")) {
                        CustomAdapterLarge adapterL = new CustomAdapterLarge(HistoryActivity.this, stringArray, Typeface.createFromAsset(
                                HistoryActivity.this.getAssets(),
                                "font.ttf"));
                        list.setAdapter(adapterL);
                        adapterL.notifyDataSetChanged();
                    } else {
                        CustomAdapterMedium adapterM = new CustomAdapterMedium(HistoryActivity.this, stringArray, Typeface.createFromAsset(
                                HistoryActivity.this.getAssets(),
                                "font.ttf"));
                        list.setAdapter(adapterM);
                        adapterM.notifyDataSetChanged();
                    }


                    list.setBackgroundResource(R.color.white);
                    builder.setView(list);
                    // Kept in the field so onBackPressed can check it; each tap replaces the
                    // previous dialog object.
                    dialog = builder.create();
                    dialog.show();

                }

                @Override
                public void onItemLongClick(int position, View v) {
                    // Same view id as in onItemClick, so the word removed is exactly the text
                    // shown, matched by equals against stringArrayLocal.
                    TextView txtWord = v.findViewById(R.id.tvsmall);
                    final String word = txtWord.getText().toString();


                    // Editor is taken before the confirmation so the Yes handler can reuse it for
                    // every write.
                    final SharedPreferences.Editor editor = prefs.edit();
                    prefs.getString("historyWords", null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
                    // setCancelable(false) means only Yes or No closes the confirmation; back and
                    // outside taps do nothing.
                    builder.setMessage("Are you sure you want to remove '" + word + "'?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // remove(Object) drops only the first equal entry; after
                                    // onCreate removed repeats there is only one.
                                    stringArrayLocal.remove(word);
                                    // This adapter holds the same list object, so notifying it is
                                    // enough to drop the row on screen.
                                    mAdapterSmall.notifyDataSetChanged();

                                    // An emptied list stores null, the same value Clear History
                                    // writes, so the next visit to this screen sets no adapter.
                                    if (stringArrayLocal.size() < 1) {
                                        editor.putString("historyWords", null);
                                        editor.commit();
                                    } else {
                                        // Rebuilds the stored string from the list in reverse: it
                                        // starts with the last entry, then the loop appends
                                        // entries k-1 down to 0. For [c, b, a] the result is
                                        // "a,a,b,c"; onCreate's contains check collapses the
                                        // repeated word on reload, giving [c, b, a] again.
                                        int k = stringArrayLocal.size();
                                        editor.putString("historyWords",stringArrayLocal.get(k - 1));
                                        editor.commit();
                                        int j = k;
                                        for (int i = 0; i < k; i++) {
                                            // Each pass reads the value committed on the pass
                                            // before and appends one word to it, so the commit
                                            // inside the loop must complete before the next read.
                                            String savedwords = prefs.getString("historyWords", null);

                                            String historywords = savedwords + "," + stringArrayLocal.get(j - 1);
                                            editor.putString("historyWords", historywords);
                                            editor.commit();
                                            j--;
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Closes the confirmation without touching the list or the
                                    // stored string.
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            });

            // Medium-size version of the block above: rows are read from tvmedium and removals
            // notify mAdapterMedium.
            if (mAdapterMedium != null)
                mAdapterMedium.setOnItemClickListener(new RecyclerViewMediumAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        TextView txtWord = v.findViewById(R.id.tvmedium);
                        final String word = txtWord.getText().toString();
                        final ArrayList<String> stringArray = new ArrayList<String>();

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(HistoryActivity.this);
                        LayoutInflater inflater = getLayoutInflater();
                        View viewAlert = inflater.inflate(R.layout.alertdialogtitle, null);
                        TextView alerttitle = viewAlert.findViewById(R.id.textViewAlertName);
                        ImageButton speakButton = viewAlert.findViewById(R.id.imageButtonSpeakAlert);
                        speakButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same one-engine rule as the small block: the old engine is shut
                                // down before a new one is made.
                                if (tts != null) tts.shutdown();
                                tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        if (status == TextToSpeech.SUCCESS) {

                                            int result = tts.setLanguage(Locale.US);
                                            if (result == TextToSpeech.LANG_MISSING_DATA
                                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                                                Toast.makeText(HistoryActivity.this, "Unsupported language!",
                                                        Toast.LENGTH_SHORT).show();

                                            } else {

                                                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                                            }
                                        } else {
                                            Toast.makeText(HistoryActivity.this, "Unsupported language!",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                        alerttitle.setText(word);
                        builder.setCustomTitle(viewAlert);

                        list = new ListView(HistoryActivity.this);
                        // Same query and comma split as the small block; the font choice below
                        // again follows textSize, not the row size chosen for the history list.
                        Cursor data = db.GetMeaning(word);

                        while (data.moveToNext()) {
                            String meaning = data.getString(data.getColumnIndex("Hindi"));
                            String[] means = meaning.split(",");
                            for (int j = 0; j < means.length; j++) {
                                stringArray.add("\u2022 " + means[j]);
                            }
                        }
                        data.close();

                        if (stringArray != null && stringArray.size() == 0)
                            stringArray.add(NOT_FOUND_MESSAGE);
                        if (textSize.equals("14")) {
                            CustomAdapterSmall adapterS = new CustomAdapterSmall(HistoryActivity.this, stringArray, Typeface.createFromAsset(
                                    HistoryActivity.this.getAssets(),
                                    "font.ttf"));
                            list.setAdapter(adapterS);
                            adapterS.notifyDataSetChanged();
                        } else if (textSize.equals("22")) {
                            CustomAdapterLarge adapterL = new CustomAdapterLarge(HistoryActivity.this, stringArray, Typeface.createFromAsset(
                                    HistoryActivity.this.getAssets(),
                                    "font.ttf"));
                            list.setAdapter(adapterL);
                            adapterL.notifyDataSetChanged();
                        } else {
                            CustomAdapterMedium adapterM = new CustomAdapterMedium(HistoryActivity.this, stringArray, Typeface.createFromAsset(
                                    HistoryActivity.this.getAssets(),
                                    "font.ttf"));
                            list.setAdapter(adapterM);
                            adapterM.notifyDataSetChanged();
                        }


                        list.setBackgroundResource(R.color.white);
                        builder.setView(list);
                        // Replaces the dialog field, so onBackPressed always sees the most
                        // recently opened meaning dialog.
                        dialog = builder.create();
                        dialog.show();

                    }

                    @Override
                    public void onItemLongClick(int position, View v) {
                        TextView txtWord = v.findViewById(R.id.tvmedium);
                        final String word = txtWord.getText().toString();


                        final SharedPreferences.Editor editor = prefs.edit();
                        prefs.getString("historyWords", null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
                        builder.setMessage("Are you sure you want to remove '" + word + "'?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        stringArrayLocal.remove(word);
                                        // In this branch only the medium adapter exists, so it is
                                        // the one told the list changed.
                                        mAdapterMedium.notifyDataSetChanged();

                                        if (stringArrayLocal.size() < 1) {
                                            editor.putString("historyWords", null);
                                            editor.commit();
                                        } else {
                                            // Same rewrite as the small block: the stored string
                                            // is rebuilt from the remaining list in reverse order.
                                            int k = stringArrayLocal.size();
                                            editor.putString("historyWords",stringArrayLocal.get(k - 1));
                                            editor.commit();
                                            int j = k;
                                            for (int i = 0; i < k; i++) {
                                                String savedwords = prefs.getString("historyWords", null);

                                                String historywords = savedwords + "," + stringArrayLocal.get(j - 1);
                                                editor.putString("historyWords", historywords);
                                                editor.commit();
                                                j--;
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                });

            // Large-size version: rows are read from tvlarge and removals notify mAdapterLarge.
            if (mAdapterLarge != null)
                mAdapterLarge.setOnItemClickListener(new RecyclerViewLargeAdapter.MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        TextView txtWord = v.findViewById(R.id.tvlarge);
                        final String word = txtWord.getText().toString();
                        final ArrayList<String> stringArray = new ArrayList<String>();

                        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(HistoryActivity.this);
                        LayoutInflater inflater = getLayoutInflater();
                        View viewAlert = inflater.inflate(R.layout.alertdialogtitle, null);
                        TextView alerttitle = viewAlert.findViewById(R.id.textViewAlertName);
                        ImageButton speakButton = viewAlert.findViewById(R.id.imageButtonSpeakAlert);
                        speakButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tts != null) tts.shutdown();
                                tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        if (status == TextToSpeech.SUCCESS) {

                                            int result = tts.setLanguage(Locale.US);
                                            if (result == TextToSpeech.LANG_MISSING_DATA
                                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {

                                                Toast.makeText(HistoryActivity.this, "Unsupported language!",
                                                        Toast.LENGTH_SHORT).show();

                                            } else {

                                                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                                            }
                                        } else {
                                            Toast.makeText(HistoryActivity.this, "Unsupported language!",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });
                        alerttitle.setText(word);
                        builder.setCustomTitle(viewAlert);

                        list = new ListView(HistoryActivity.this);
                        // Same meaning lookup as the other two blocks; only the row view id that
                        // supplied the word differs.
                        Cursor data = db.GetMeaning(word);

                        while (data.moveToNext()) {
                            String meaning = data.getString(data.getColumnIndex("Hindi"));
                            String[] means = meaning.split(",");
                            for (int j = 0; j < means.length; j++) {
                                stringArray.add("\u2022 " + means[j]);
                            }
                        }
                        data.close();

                        if (stringArray != null && stringArray.size() == 0)
                            stringArray.add(NOT_FOUND_MESSAGE);
                        if (textSize.equals("14")) {
                            CustomAdapterSmall adapterS = new CustomAdapterSmall(HistoryActivity.this, stringArray, Typeface.createFromAsset(
                                    HistoryActivity.this.getAssets(),
                                    "font.ttf"));
                            list.setAdapter(adapterS);
                            adapterS.notifyDataSetChanged();
                        } else if (textSize.equals("22")) {
                            CustomAdapterLarge adapterL = new CustomAdapterLarge(HistoryActivity.this, stringArray, Typeface.createFromAsset(
                                    HistoryActivity.this.getAssets(),
                                    "font.ttf"));
                            list.setAdapter(adapterL);
                            adapterL.notifyDataSetChanged();
                        } else {
                            CustomAdapterMedium adapterM = new CustomAdapterMedium(HistoryActivity.this, stringArray, Typeface.createFromAsset(
                                    HistoryActivity.this.getAssets(),
                                    "font.ttf"));
                            list.setAdapter(adapterM);
                            adapterM.notifyDataSetChanged();
                        }


                        list.setBackgroundResource(R.color.white);
                        builder.setView(list);
                        dialog = builder.create();
                        dialog.show();

                    }

                    @Override
                    public void onItemLongClick(int position, View v) {
                        TextView txtWord = v.findViewById(R.id.tvlarge);
                        final String word = txtWord.getText().toString();


                        final SharedPreferences.Editor editor = prefs.edit();
                        prefs.getString("historyWords", null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
                        builder.setMessage("Are you sure you want to remove '" + word + "'?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        stringArrayLocal.remove(word);
                                        // In this branch only the large adapter exists, so it is
                                        // the one told the list changed.
                                        mAdapterLarge.notifyDataSetChanged();

                                        if (stringArrayLocal.size() < 1) {
                                            editor.putString("historyWords", null);
                                            editor.commit();
                                        } else {
                                            // Same reversed rewrite of the stored history string
                                            // as in the other two blocks.
                                            int k = stringArrayLocal.size();
                                            editor.putString("historyWords",stringArrayLocal.get(k - 1));
                                            editor.commit();
                                            int j = k;
                                            for (int i = 0; i < k; i++) {
                                                String savedwords = prefs.getString("historyWords", null);

                                                String historywords = savedwords + "," + stringArrayLocal.get(j - 1);
                                                editor.putString("historyWords", historywords);
                                                editor.commit();
                                                j--;
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();

                    }
                });

        }


        // The cast throws ClassCastException unless the running application object is a
        // MyApplication, which supplies the shared tracker.
        MyApplication application = (MyApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // The screen name is set on the tracker before the screen-view hit, so that hit and the
        // event after it carry this name.
        mTracker.setScreenName("History Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Share")
                .build());

         /* ad code start */
        if (!(prefs.getString(KEY_PURCHASED, "false").equalsIgnoreCase("true")))
            setupAds();
         /* ad code end */


    }

    /* ad code start */
    private void setupAds() {
        // Reached only when the purchase flag is not "true"; the SDK is initialised with the app
        // id from string resources before the banner is requested.
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));
        mAdView = findViewById(R.id.adViewHistoryBottom);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        mAdView.loadAd(adRequest);
        // Hidden right after the request so nothing shows until onAdLoaded makes it visible; a
        // failed load keeps it hidden.
        mAdView.setVisibility(View.GONE);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setVisibility(View.GONE);
            }
        });
    }
    /* ad code end */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the menu items handled in onOptionsItemSelected, including Clear History and
        // Settings.
        getMenuInflater().inflate(R.menu.historymenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        boolean returnValue;
        // Clear History asks first; on Yes it writes null only for the history key, leaving text
        // size and the purchase flag in the same file, then finishes instead of refreshing the
        // list on screen.
        if (id == R.id.action_clear_history) {

            AlertDialog.Builder builder = new AlertDialog.Builder(HistoryActivity.this);
            builder.setMessage("Are you sure you want to clear History?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("historyWords", null);
                            editor.commit();
                            Toast.makeText(HistoryActivity.this, "History cleared!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();


            // Returning true marks the item handled at once; the outcome arrives later through the
            // dialog's buttons.
            returnValue = true;
        } else if (id == R.id.action_settings) {
            // textSize is read only in onCreate, so a size changed in Settings shows on this
            // screen only after it is created again.
            Intent settingsIntent = new Intent(getApplicationContext(), SettingsActivity.class);
            startActivity(settingsIntent);
            returnValue = super.onOptionsItemSelected(item);
        } else if (id == android.R.id.home) {
            // Up simply closes this screen, returning to the activity below it in the back stack.
            finish();
            returnValue = super.onOptionsItemSelected(item);
        } else
            returnValue = super.onOptionsItemSelected(item);
        return returnValue;
    }

    @Override
    public void onBackPressed() {
        // Default back handling in super runs first; then either the last meaning dialog is
        // dismissed if still showing, or the activity is finished.
        super.onBackPressed();
        if (dialog.isShowing())
            dialog.dismiss();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        // tts stays null if the speak button was never pressed; otherwise the remaining engine is
        // shut down before the activity goes away.
        if (tts != null)
            tts.shutdown();
        super.onDestroy();
    }
}
