/*
 * Adapts strings for a spinner. The closed spinner shows the custom spinner_item layout, while the
 * dropdown rows keep the platform simple_spinner_dropdown_item layout given to the superclass.
 */
package com.draveno.patientportal.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draveno.patientportal.R;

import java.util.List;

/**
 * Adapter for a spinner. Matches with the xml file spinner_item
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

    public SpinnerAdapter(Context context, String[] data) {
        super(context, android.R.layout.simple_spinner_dropdown_item, data);
    }

    public SpinnerAdapter(Context context, List<String> data) {
        super(context, android.R.layout.simple_spinner_dropdown_item, data);
    }

    /**
     * The result is cast straight to TextView, so the root view of spinner_item must be a
     * TextView.
     */
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled view is reused as is; the layout is inflated only when no view is supplied.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, parent, false);
        }
        ((TextView) convertView).setText(getItem(position));
        return convertView;
    }
}
