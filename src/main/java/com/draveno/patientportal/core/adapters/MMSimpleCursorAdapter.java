/*
 * Builds search suggestion rows from a cursor. Each row inflates search_item, and its label shows
 * the row's SearchManager.SUGGEST_COLUMN_TEXT_1 text.
 */
package com.draveno.patientportal.core.adapters;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.draveno.patientportal.R;

/**
 * Creates list items based on a cursor. Matches with the xml file search_item
 */
public class MMSimpleCursorAdapter extends CursorAdapter {
    public MMSimpleCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    /**
     * The lint check is suppressed because getColumnIndex returns -1 for a missing column, so the
     * cursor must supply SUGGEST_COLUMN_TEXT_1.
     */
    @SuppressLint("Range")
    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        TextView autocompleteEntryView = view.findViewById(R.id.label);
        autocompleteEntryView.setText(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.search_item, parent, false);
    }
}
