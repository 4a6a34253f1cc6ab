/*
 * Binds meaning lines to the rowlarge layout, the same row file the large word list uses, with the
 * caller's typeface.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Meaning lines at the large text size.
 */
public class CustomAdapterLarge extends CustomAdapter {

    public CustomAdapterLarge(Context context, ArrayList<String> lines, Typeface typeface) {
        super(context, lines, typeface, R.layout.rowlarge);
    }
}
