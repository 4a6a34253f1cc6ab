/*
 * Renders each string as a row whose root TextView gets the adapter's typeface; subclasses supply
 * only the row layout.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one line a row of a ListView in the given row layout and typeface. The small, medium
 * and large adapters pick the layout.
 */
abstract class CustomAdapter extends ArrayAdapter<String> {

    private final Typeface typeface;

    CustomAdapter(Context context, ArrayList<String> lines, Typeface typeface, int rowLayout) {
        super(context, rowLayout, lines);
        this.typeface = typeface;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter, given no text view id, treats the whole inflated or reused row as the
        // TextView and sets the string at position on it, so each row layout must be a bare
        // TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setTypeface(typeface);
        return row;
    }
}
