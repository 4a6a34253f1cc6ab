/*
 * Word-list adapter fixed to the rowmedium layout; each row gets the typeface when created, and
 * the layout sets its size.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Word rows at the medium text size, in the TextView tvmedium.
 */
public class RecyclerViewMediumAdapter extends RecyclerViewAdapter {

    public RecyclerViewMediumAdapter(Context context, ArrayList<String> words, Typeface typeface) {
        super(context, words, typeface, R.layout.rowmedium);
    }
}
