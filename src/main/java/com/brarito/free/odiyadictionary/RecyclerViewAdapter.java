/*
 * Feeds a list of words into RecyclerView rows and forwards row taps and long presses to one
 * optional listener. The adapter holds the caller's list itself, not a copy, so a caller that
 * changes that list must notify the adapter before the rows reflect it. WordHolder is an inner
 * class, so it reads the adapter's current listener at click time rather than the one set when the
 * row was made.
 */
package com.brarito.free.odiyadictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows one word a row in a TextView of the given row layout, and reports taps and long
 * presses with the row's position and view. The small, medium and large adapters pick the layout.
 */
abstract class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.WordHolder> {

    public interface MyClickListener {
        void onItemClick(int position, View v);

        void onItemLongClick(int position, View v);
    }

    private final LayoutInflater inflater;
    private final ArrayList<String> words;
    private final Typeface typeface;
    private final int rowLayout;
    private MyClickListener listener;

    RecyclerViewAdapter(Context context, ArrayList<String> words, Typeface typeface, int rowLayout) {
        this.inflater = LayoutInflater.from(context);
        this.words = words;
        this.typeface = typeface;
        this.rowLayout = rowLayout;
    }

    public void setOnItemClickListener(MyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public WordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The typeface is set once here, not on bind, because a reused holder keeps its typeface
        // and only its text changes.
        TextView row = (TextView) inflater.inflate(rowLayout, parent, false);
        row.setTypeface(typeface);
        return new WordHolder(row);
    }

    @Override
    public void onBindViewHolder(WordHolder holder, int position) {
        ((TextView) holder.itemView).setText(words.get(position));
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    class WordHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        WordHolder(View row) {
            super(row);
            row.setOnClickListener(this);
            row.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps before a listener is set are ignored; the position may be
            // RecyclerView.NO_POSITION if the row is being removed.
            if (listener != null)
                listener.onItemClick(getAdapterPosition(), v);
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null)
                listener.onItemLongClick(getAdapterPosition(), v);
            // Returning true consumes the long press, so no tap follows it.
            return true;
        }
    }
}
