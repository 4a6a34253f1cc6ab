/*
 * Binds meaning lines to the rowsmall layout, the same row file the small word list uses, with the
 * caller's typeface.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Meaning lines at the small text size.
 */
public class CustomAdapterSmall extends CustomAdapter {

    public CustomAdapterSmall(Context context, ArrayList<String> lines, Typeface typeface) {
        super(context, lines, typeface, R.layout.rowsmall);
    }
}
