/*
 * Binds meaning lines to the rowmedium layout, the same row file the medium word list uses, with
 * the caller's typeface.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Meaning lines at the medium text size.
 */
public class CustomAdapterMedium extends CustomAdapter {

    public CustomAdapterMedium(Context context, ArrayList<String> lines, Typeface typeface) {
        super(context, lines, typeface, R.layout.rowmedium);
    }
}
