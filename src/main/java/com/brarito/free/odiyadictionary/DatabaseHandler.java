/*
 * Builds an SQLite table of word and meaning rows from a bundled text asset on first open, then
 * answers exact lookups against it. SQLiteOpenHelper runs onCreate on the first
 * getReadableDatabase call, which GetMeaning makes, so the asset is read at the first lookup
 * rather than when the handler is constructed.
 */
package com.brarito.free.odiyadictionary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The English to Odia dictionary. On first open it makes its table from the asset
 * dictionary.txt, one "word, tab, meanings" line a row, the meanings joined by commas.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "dictionary.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_WORDS = "words";

    private final Context context;

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No key or unique constraint is declared, so the same word may appear in several rows and
        // every one is kept and later returned.
        db.execSQL("CREATE TABLE " + TABLE_WORDS + " (English TEXT NOT NULL, Hindi TEXT NOT NULL)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("dictionary.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the first two tab-separated fields are stored, and each line needs text
                // after its first tab.
                String[] fields = line.split("\t");
                ContentValues row = new ContentValues();
                row.put("English", fields[0]);
                row.put("Hindi", fields[1]);
                db.insert(TABLE_WORDS, null, row);
            }
        } catch (IOException e) {
            // onCreate cannot throw a checked exception, so the read failure is wrapped and
            // creating the database fails with it.
            throw new IllegalStateException("Cannot read the dictionary", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WORDS);
        onCreate(db);
    }

    /**
     * Every row for the word, with its meanings in the column "Hindi".
     */
    public Cursor GetMeaning(String word) {
        // The word is bound as a parameter and matched exactly; the caller owns the returned
        // Cursor and must close it.
        return getReadableDatabase().rawQuery(
                "SELECT Hindi FROM " + TABLE_WORDS + " WHERE English = ?", new String[]{word});
    }
}
