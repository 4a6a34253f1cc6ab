/*
 * Word-list adapter fixed to the rowsmall layout; each row gets the typeface when created, and the
 * layout sets its size.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Word rows at the small text size, in the TextView tvsmall.
 */
public class RecyclerViewSmallAdapter extends RecyclerViewAdapter {

    public RecyclerViewSmallAdapter(Context context, ArrayList<String> words, Typeface typeface) {
        super(context, words, typeface, R.layout.rowsmall);
    }
}
