/*
 * Word-list adapter fixed to the rowlarge layout; each row gets the typeface when created, and the
 * layout sets its size.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Word rows at the large text size, in the TextView tvlarge.
 */
public class RecyclerViewLargeAdapter extends RecyclerViewAdapter {

    public RecyclerViewLargeAdapter(Context context, ArrayList<String> words, Typeface typeface) {
        super(context, words, typeface, R.layout.rowlarge);
    }
}
