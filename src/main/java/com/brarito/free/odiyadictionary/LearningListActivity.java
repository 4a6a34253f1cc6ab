/*
 * Shows the user's saved learning list and lets them look up, hear and remove words. The list
 * comes from the comma-separated "learningListWords" string in the "HistoryPreference" preferences
 * and is shown in a RecyclerView whose adapter is picked from the stored "TextSize" value. Tapping
 * a row looks the word up through DatabaseHandler.GetMeaning and shows the meanings in a dialog,
 * whose title button speaks the word through TextToSpeech. A long press asks to remove the word,
 * then rewrites the stored string from the in-memory list, so prefs and stringArrayLocal are state
 * shared between onCreate and every callback. The menu can clear the whole stored list, analytics
 * hits are sent on each create, and a banner ad is set up unless the "purchased" preference reads
 * true.
 */
package com.brarito.free.odiyadictionary;

import android.app.Dialog;
import android.content.Context;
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
 * Nearly all wiring happens in onCreate, which builds the list and then three near-identical sets
 * of tap and long-press handlers, one per adapter size. Only the set for the adapter that was
 * actually created is installed.
 */
public class LearningListActivity extends AppCompatActivity {

    /**
     * Raw tokens from splitting the stored string; they may repeat, and stringArrayLocal is the
     * de-duplicated form that the screen uses.
     */
    private String[] stringArrayLearning;
    private RecyclerView recyclerView;
    /**
     * Only one of the three adapters is ever created, chosen by the TextSize preference; the other
     * two stay null, and the null checks in onCreate use that to decide which listeners to attach.
     */
    private RecyclerViewSmallAdapter mAdapterSmall;
    private RecyclerViewMediumAdapter mAdapterMedium;
    private RecyclerViewLargeAdapter mAdapterLarge;
    private DatabaseHandler db;
    private ListView list;
    /**
     * Holds the most recently shown meaning dialog. onBackPressed calls isShowing on it, so it has
     * to be non-null from onCreate onward.
     */
    private Dialog dialog;
    private SharedPreferences prefs;
    /**
     * Words in the reverse of their stored order with duplicates dropped. Every adapter is built
     * on this list, and it is the source that the long-press handlers write back to the preference
     * after a removal.
     */
    private ArrayList<String> stringArrayLocal;
    /**
     * At most one live engine: each speak tap shuts down the previous instance before creating a
     * new one, and onDestroy releases the last.
     */
    private TextToSpeech tts = null;
    private Tracker mTracker;
    /**
     * Read from the same HistoryPreference file; any value other than "true", compared ignoring
     * case, leaves ads on.
     */
    private static final String KEY_PURCHASED = "purchased";
    /**
     * Shared by all three tap handlers, so the empty-lookup line is the same at every text size.
     */
    private static final String NOT_FOUND_MESSAGE = "\u0b2e\u0b41\u0b01 \u0b26\u0b41\u0b03\u0b16\u0b3f\u0b24 !!! \u0b2e\u0b3e\u0b28\u0b3f\u0b19\u0b4d\u0b17 \u0b28\u0b4b\u0b1f \u0b2b\u0b4b\u0b56\u0b23\u0b4d\u0b21 ";
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the historyactivity layout; the RecyclerView id here and the ad view id in
        // setupAds both come from it.
        setContentView(R.layout.historyactivity);

        // The Up button enabled here is handled as finish in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle("Learning List");

        recyclerView = findViewById(R.id.listViewHistory);
        // Tells RecyclerView that data changes never alter its own size, so notifyDataSetChanged
        // after a removal need not re-measure the container.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        db = new DatabaseHandler(this);
        // Placeholder so that onBackPressed can call isShowing before any word has been tapped;
        // each tap later replaces it with the real meaning dialog.
        dialog = new Dialog(this);

        stringArrayLocal = new ArrayList<>();

        prefs = getSharedPreferences(
                "HistoryPreference", Context.MODE_PRIVATE);

        // Null means nothing was saved or the list was cleared. In that case no adapter or
        // listener is set, and the screen stays empty apart from ads.
        String learningword = prefs.getString("learningListWords", null);
        // The default "18", like any value other than "14" or "22", falls through to the medium
        // branch.
        String textSize = prefs.getString("TextSize", "18");

        if (learningword != null) {
            stringArrayLearning = learningword.split(",");

            // Walks the tokens from last to first and keeps only the first sighting of each word.
            // Example: "cat,dog,cat" gives cat at index 2, then dog at index 1, then skips cat at
            // index 0, producing [cat, dog].
            for (int m = stringArrayLearning.length; m > 0; m--) {
                if (!stringArrayLocal.contains(stringArrayLearning[m - 1]))
                    stringArrayLocal.add(stringArrayLearning[m - 1]);
            }

            // All three adapters are built on stringArrayLocal itself, so a removal from that list
            // reaches whichever adapter is set once it is notified.
            if (textSize.equals("14")) {
                mAdapterSmall = new RecyclerViewSmallAdapter(LearningListActivity.this,
                        stringArrayLocal, Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf"));

                recyclerView.setAdapter(mAdapterSmall);
            } else if (textSize.equals("22")) {
                mAdapterLarge = new RecyclerViewLargeAdapter(LearningListActivity.this,
                        stringArrayLocal, Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf"));

                recyclerView.setAdapter(mAdapterLarge);
            } else {
                mAdapterMedium = new RecyclerViewMediumAdapter(LearningListActivity.this,
                        stringArrayLocal, Typeface.createFromAsset(getAssets(), "Roboto-Regular.ttf"));

                recyclerView.setAdapter(mAdapterMedium);
            }

            // Small-size handlers. The row text is read from R.id.tvsmall, which has to match the
            // small adapter's item layout, or findViewById returns null.
            if (mAdapterSmall != null) {
                mAdapterSmall.setOnItemClickListener(new RecyclerViewSmallAdapter
                        .MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        // The word comes from the tapped row's text, not from position, so the
                        // handlers never index stringArrayLocal directly.
                        TextView txtWord = v.findViewById(R.id.tvsmall);
                        final String word = txtWord.getText().toString();
                        // Bullet lines for this tap's meaning dialog, built fresh on every tap.
                        ArrayList<String> stringArray = new ArrayList<String>();

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                LearningListActivity.this);

                        LayoutInflater inflater = getLayoutInflater();
                        // Custom dialog title holding the word and a speak button. It is inflated
                        // with no parent because the dialog builder attaches it.
                        View viewAlert = inflater.inflate(R.layout.alertdialogtitle, null);

                        TextView alerttitle = viewAlert.findViewById(R.id.textViewAlertName);

                        ImageButton speakButton = viewAlert.findViewById(R.id.imageButtonSpeakAlert);

                        speakButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tap shuts down the previous engine and creates a new
                                // one, whose init is asynchronous. Speaking happens only in
                                // onInit, after the language is set. The callback reads the tts
                                // field, so it uses the engine from the latest tap.
                                if (tts != null) tts.shutdown();
                                tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        if (status == TextToSpeech.SUCCESS) {
                                            // Locale.US is requested before speaking; if the
                                            // engine lacks data for it or doesn't support it, only
                                            // a toast appears and nothing is spoken.
                                            int result = tts.setLanguage(Locale.US);
                                            if (result == TextToSpeech.LANG_MISSING_DATA
                                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                                Toast.makeText(LearningListActivity.this, "Unsupported language!",
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                // QUEUE_FLUSH drops anything this engine still has
                                                // queued. The engine is new on each tap, so in
                                                // practice it speaks just this word.
                                                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                                            }
                                        } else {
                                            // A failed engine start shows the same toast text as
                                            // an unsupported language, so the two cases look alike
                                            // to the user.
                                            Toast.makeText(LearningListActivity.this, "Unsupported language!",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });

                        alerttitle.setText(word);
                        builder.setCustomTitle(viewAlert);

                        // A new ListView is built for every tap; the field keeps only the latest
                        // one.
                        list = new ListView(LearningListActivity.this);

                        // Each cursor row has a comma-separated "Hindi" column, and every piece
                        // becomes one bullet line. Example: rows "a,b" and "c" give "• a", "• b",
                        // "• c". Pieces aren't trimmed, so a space after a comma stays at the
                        // start of its line.
                        Cursor data = db.GetMeaning(word);

                        while (data.moveToNext()) {
                            String meaning = data.getString(data.getColumnIndex("Hindi"));

                            String[] means = meaning.split(",");

                            for (int j = 0; j < means.length; j++) {
                                stringArray.add("• " + means[j]);
                            }
                        }
                        // Closed right after reading, so no cursor stays open between taps.
                        data.close();

                        // When the lookup yields no lines, the dialog shows NOT_FOUND_MESSAGE
                        // instead of an empty list.
                        if (stringArray != null && stringArray.size() == 0) {
                            stringArray.add(NOT_FOUND_MESSAGE);
                        }

                        // The meaning list uses the same size rule as the word list, but with the
                        // font.ttf asset instead of Roboto.
                        if (textSize.equals("14")) {
                            CustomAdapterSmall adapterS = new CustomAdapterSmall(LearningListActivity.this,
                                    stringArray, Typeface.createFromAsset(getAssets(), "font.ttf"));
                            list.setAdapter(adapterS);
                            adapterS.notifyDataSetChanged();
                        } else if (textSize.equals("22")) {
                            CustomAdapterLarge adapterL = new CustomAdapterLarge(LearningListActivity.this,
                                    stringArray, Typeface.createFromAsset(getAssets(), "font.ttf"));
                            list.setAdapter(adapterL);
                            adapterL.notifyDataSetChanged();
                        } else {
                            CustomAdapterMedium adapterM = new CustomAdapterMedium(LearningListActivity.this,
                                    stringArray, Typeface.createFromAsset(getAssets(), "font.ttf"));
                            list.setAdapter(adapterM);
                            adapterM.notifyDataSetChanged();
                        }

                        // A white background is set on the list itself, behind the dialog's rows.
                        list.setBackgroundResource(R.color.white);
                        builder.setView(list);

                        // Kept in the field so that a back press can dismiss it.
                        dialog = builder.create();
                        dialog.show();
                    }

                    @Override
                    public void onItemLongClick(int position, View v) {

                        // Reads the same row id as the tap handler. The word text, not the
                        // position, decides what is removed.
                        TextView txtWord = v.findViewById(R.id.tvsmall);
                        final String word = txtWord.getText().toString();


                        // The editor is made before the prompt and captured by the Yes callback,
                        // so nothing is written unless the user confirms.
                        SharedPreferences.Editor editor = prefs.edit();

                        prefs.getString("learningListWords", null);

                        AlertDialog.Builder builder = new AlertDialog.Builder(LearningListActivity.this);
                        // Not cancelable, so only Yes or No closes the prompt.
                        builder.setMessage("Are you sure you want to remove '" + word + "'?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        // Removes the word by value; remove takes the first equal
                                        // entry, and the load loop in onCreate keeps each word
                                        // only once, so exactly that row goes.
                                        stringArrayLocal.remove(word);

                                        // A full refresh, because the removed row's position isn't
                                        // passed along to the adapter.
                                        mAdapterSmall.notifyDataSetChanged();

                                        // An emptied list is stored as null, which onCreate treats
                                        // as no saved list.
                                        if (stringArrayLocal.size() < 1) {
                                            editor.putString("learningListWords", null);
                                            editor.commit();

                                        } else {

                                            // Rebuilds the stored string from the list's end back
                                            // to its start, undoing the reversal made in onCreate.
                                            // It starts from the last element, and the loop then
                                            // appends all k elements from index k-1 down to 0, so
                                            // the last element appears twice. Example: [dog, cat]
                                            // stores "cat", then "cat,cat", then "cat,cat,dog",
                                            // which the load in onCreate turns back into [dog,
                                            // cat].
                                            int k = stringArrayLocal.size();

                                            editor.putString("learningListWords", stringArrayLocal.get(k - 1));
                                            editor.commit();

                                            for (int i = 0, j = k; i < k; i++, j--) {
                                                // Reads back the string the previous commit wrote.
                                                // commit is synchronous, so each pass builds on the
                                                // string assembled so far.
                                                String savedwords = prefs.getString("learningListWords", null);

                                                String learningwords = savedwords + "," + stringArrayLocal.get(j - 1);

                                                editor.putString("learningListWords", learningwords);
                                                editor.commit();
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

            // Medium-size handlers, following the same flow as the small set but reading
            // R.id.tvmedium and refreshing mAdapterMedium after a removal.
            if (mAdapterMedium != null) {
                mAdapterMedium.setOnItemClickListener(new RecyclerViewMediumAdapter
                        .MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        TextView txtWord = v.findViewById(R.id.tvmedium);
                        final String word = txtWord.getText().toString();
                        ArrayList<String> stringArray = new ArrayList<String>();

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                LearningListActivity.this);

                        LayoutInflater inflater = getLayoutInflater();
                        View viewAlert = inflater.inflate(R.layout.alertdialogtitle, null);

                        TextView alerttitle = viewAlert.findViewById(R.id.textViewAlertName);

                        ImageButton speakButton = viewAlert.findViewById(R.id.imageButtonSpeakAlert);

                        speakButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As in the small-size handler, any earlier engine is shut down
                                // first, and speaking waits for onInit on the new one.
                                if (tts != null) tts.shutdown();
                                tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        if (status == TextToSpeech.SUCCESS) {
                                            int result = tts.setLanguage(Locale.US);
                                            if (result == TextToSpeech.LANG_MISSING_DATA
                                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                                Toast.makeText(LearningListActivity.this, "Unsupported language!",
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                                            }
                                        } else {
                                            Toast.makeText(LearningListActivity.this, "Unsupported language!",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });

                        alerttitle.setText(word);
                        builder.setCustomTitle(viewAlert);

                        list = new ListView(LearningListActivity.this);

                        // The same cursor-to-bullets expansion as the small-size handler; a lookup
                        // with no rows leaves the list empty until the check below fills it.
                        Cursor data = db.GetMeaning(word);

                        while (data.moveToNext()) {
                            String meaning = data.getString(data.getColumnIndex("Hindi"));

                            String[] means = meaning.split(",");

                            for (int j = 0; j < means.length; j++) {
                                stringArray.add("• " + means[j]);
                            }
                        }
                        data.close();

                        if (stringArray != null && stringArray.size() == 0) {
                            stringArray.add(NOT_FOUND_MESSAGE);
                        }

                        // The size branch re-reads the captured textSize, so the dialog always
                        // matches the word list's size.
                        if (textSize.equals("14")) {
                            CustomAdapterSmall adapterS = new CustomAdapterSmall(LearningListActivity.this,
                                    stringArray, Typeface.createFromAsset(getAssets(), "font.ttf"));
                            list.setAdapter(adapterS);
                            adapterS.notifyDataSetChanged();
                        } else if (textSize.equals("22")) {
                            CustomAdapterLarge adapterL = new CustomAdapterLarge(LearningListActivity.this,
                                    stringArray, Typeface.createFromAsset(getAssets(), "font.ttf"));
                            list.setAdapter(adapterL);
                            adapterL.notifyDataSetChanged();
                        } else {
                            CustomAdapterMedium adapterM = new CustomAdapterMedium(LearningListActivity.this,
                                    stringArray, Typeface.createFromAsset(getAssets(), "font.ttf"));
                            list.setAdapter(adapterM);
                            adapterM.notifyDataSetChanged();
                        }

                        list.setBackgroundResource(R.color.white);
                        builder.setView(list);

                        // Overwrites the field, so a back press targets the latest meaning dialog.
                        dialog = builder.create();
                        dialog.show();
                    }

                    @Override
                    public void onItemLongClick(int position, View v) {
                        TextView txtWord = v.findViewById(R.id.tvmedium);
                        final String word = txtWord.getText().toString();


                        // As in the small-size handler, changes are only written through this
                        // editor once Yes is pressed.
                        SharedPreferences.Editor editor = prefs.edit();

                        prefs.getString("learningListWords", null);

                        AlertDialog.Builder builder = new AlertDialog.Builder(LearningListActivity.this);
                        builder.setMessage("Are you sure you want to remove '" + word + "'?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        stringArrayLocal.remove(word);

                                        // The removal is in the shared list, so the medium adapter
                                        // is the one to notify here.
                                        mAdapterMedium.notifyDataSetChanged();

                                        if (stringArrayLocal.size() < 1) {
                                            editor.putString("learningListWords", null);
                                            editor.commit();

                                        } else {

                                            // The same reverse rebuild as the small-size handler,
                                            // including the repeated last element that the load
                                            // loop in onCreate collapses.
                                            int k = stringArrayLocal.size();

                                            editor.putString("learningListWords", stringArrayLocal.get(k - 1));
                                            editor.commit();

                                            for (int i = 0, j = k; i < k; i++, j--) {
                                                String savedwords = prefs.getString("learningListWords", null);

                                                String learningwords = savedwords + "," + stringArrayLocal.get(j - 1);

                                                editor.putString("learningListWords", learningwords);
                                                editor.commit();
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

            // Large-size handlers, reading R.id.tvlarge and refreshing mAdapterLarge; apart from
            // those, the flow matches the other two sets.
            if (mAdapterLarge != null) {
                mAdapterLarge.setOnItemClickListener(new RecyclerViewLargeAdapter
                        .MyClickListener() {
                    @Override
                    public void onItemClick(int position, View v) {
                        TextView txtWord = v.findViewById(R.id.tvlarge);
                        final String word = txtWord.getText().toString();
                        ArrayList<String> stringArray = new ArrayList<String>();

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                LearningListActivity.this);

                        LayoutInflater inflater = getLayoutInflater();
                        View viewAlert = inflater.inflate(R.layout.alertdialogtitle, null);

                        TextView alerttitle = viewAlert.findViewById(R.id.textViewAlertName);

                        ImageButton speakButton = viewAlert.findViewById(R.id.imageButtonSpeakAlert);

                        speakButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Replaces any engine from an earlier tap, in any of the three
                                // handler sets, since all share the tts field.
                                if (tts != null) tts.shutdown();
                                tts = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                                    @Override
                                    public void onInit(int status) {
                                        if (status == TextToSpeech.SUCCESS) {
                                            int result = tts.setLanguage(Locale.US);
                                            if (result == TextToSpeech.LANG_MISSING_DATA
                                                    || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                                Toast.makeText(LearningListActivity.this, "Unsupported language!",
                                                        Toast.LENGTH_SHORT).show();
                                            } else {
                                                tts.speak(word, TextToSpeech.QUEUE_FLUSH, null);
                                            }
                                        } else {
                                            Toast.makeText(LearningListActivity.this, "Unsupported language!",
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            }
                        });

                        alerttitle.setText(word);
                        builder.setCustomTitle(viewAlert);

                        list = new ListView(LearningListActivity.this);

                        // Each "Hindi" value is split on commas into bullet lines, as in the other
                        // sizes.
                        Cursor data = db.GetMeaning(word);

                        while (data.moveToNext()) {
                            String meaning = data.getString(data.getColumnIndex("Hindi"));

                            String[] means = meaning.split(",");

                            for (int j = 0; j < means.length; j++) {
                                stringArray.add("• " + means[j]);
                            }
                        }
                        data.close();

                        if (stringArray != null && stringArray.size() == 0) {
                            stringArray.add(NOT_FOUND_MESSAGE);
                        }

                        if (textSize.equals("14")) {
                            CustomAdapterSmall adapterS = new CustomAdapterSmall(LearningListActivity.this,
                                    stringArray, Typeface.createFromAsset(getAssets(), "font.ttf"));
                            list.setAdapter(adapterS);
                            adapterS.notifyDataSetChanged();
                        } else if (textSize.equals("22")) {
                            CustomAdapterLarge adapterL = new CustomAdapterLarge(LearningListActivity.this,
                                    stringArray, Typeface.createFromAsset(getAssets(), "font.ttf"));
                            list.setAdapter(adapterL);
                            adapterL.notifyDataSetChanged();
                        } else {
                            CustomAdapterMedium adapterM = new CustomAdapterMedium(LearningListActivity.this,
                                    stringArray, Typeface.createFromAsset(getAssets(), "font.ttf"));
                            list.setAdapter(adapterM);
                            adapterM.notifyDataSetChanged();
                        }

                        list.setBackgroundResource(R.color.white);
                        builder.setView(list);

                        // Stored in the field for onBackPressed, as in the other sizes.
                        dialog = builder.create();
                        dialog.show();
                    }

                    @Override
                    public void onItemLongClick(int position, View v) {
                        TextView txtWord = v.findViewById(R.id.tvlarge);
                        final String word = txtWord.getText().toString();


                        SharedPreferences.Editor editor = prefs.edit();

                        prefs.getString("learningListWords", null);

                        AlertDialog.Builder builder = new AlertDialog.Builder(LearningListActivity.this);
                        builder.setMessage("Are you sure you want to remove '" + word + "'?")
                                .setCancelable(false)
                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Removes by value from the shared list, then refreshes
                                        // the large adapter.
                                        stringArrayLocal.remove(word);


                                        mAdapterLarge.notifyDataSetChanged();

                                        if (stringArrayLocal.size() < 1) {
                                            editor.putString("learningListWords", null);
                                            editor.commit();

                                        } else {

                                            // The same reverse rebuild as in the other sizes; for
                                            // a single remaining word "x" it stores "x" and then
                                            // "x,x", which loads back as [x].
                                            int k = stringArrayLocal.size();

                                            editor.putString("learningListWords", stringArrayLocal.get(k - 1));
                                            editor.commit();

                                            for (int i = 0, j = k; i < k; i++, j--) {
                                                String savedwords = prefs.getString("learningListWords", null);

                                                String learningwords = savedwords + "," + stringArrayLocal.get(j - 1);

                                                editor.putString("learningListWords", learningwords);
                                                editor.commit();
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

        }
        // Runs whether or not a list was loaded. The screen name is set before the screen-view hit
        // is sent, so that hit carries it.
        MyApplication application = (MyApplication) getApplication();
        mTracker = application.getDefaultTracker();

        mTracker.setScreenName("Learning Screen");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        // An "Action"/"Share" event is also sent each time this screen is created.
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction("Share").build());

        // A missing key defaults to "false", so ads are set up unless the purchase flag is stored
        // as true.
        if (!prefs.getString(KEY_PURCHASED, "false").equalsIgnoreCase("true")) {
            setupAds();
        }

    }

    /**
     * Starts the ads SDK with the app id resource, then loads a banner into the bottom ad view.
     * The view is shown only once an ad has arrived.
     */
    private void setupAds() {
        MobileAds.initialize(this, getResources().getString(R.string.ad_app_id));

        mAdView = findViewById(R.id.adViewHistoryBottom);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mAdView.loadAd(adRequest);
        // Hidden while the request is pending, so an empty slot takes no space. The listener shows
        // the view only after a successful load.
        mAdView.setVisibility(View.GONE);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

                super.onAdLoaded();
                // The banner is shown only once an ad is ready.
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
                // Code to be executed when an ad request fails.
                super.onAdFailedToLoad(errorCode);
                // A failed load keeps the banner collapsed.
                mAdView.setVisibility(View.GONE);

            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.historymenu, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Clearing asks for confirmation first. On Yes the stored string becomes null and the
        // activity closes, so the list still on screen isn't shown again.
        if (id == R.id.action_clear_history) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to clear Learning List?")
                    .setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putString("learningListWords", null);
                            // commit writes synchronously, so the null is stored before finish
                            // runs.
                            editor.commit();
                            Toast.makeText(LearningListActivity.this, "Learning List cleared!",
                                    Toast.LENGTH_SHORT).show();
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
            // Consumed here, so the superclass call at the end doesn't see the clear item.
            return true;
        }

        // Settings and Up are handled and then still passed on to the superclass call.
        if (id == R.id.action_settings) {
            Intent settingsIntent = new Intent(
                    getApplicationContext(),
                    SettingsActivity.class);
            startActivity(settingsIntent);
        }else if (id == android.R.id.home) {
            // Up closes this screen instead of going to a declared parent.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Works because dialog is never null: onCreate seeds it, and each tap replaces it with the
        // meaning dialog.
        if (dialog.isShowing())
            dialog.dismiss();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the engine from the last speak tap; engines from earlier taps were shut down
        // when they were replaced.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }
}
