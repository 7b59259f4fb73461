/*
 * Backs a list of providers that can be narrowed by typed text. It keeps two lists: mProviders
 * holds every provider, and mFilteredData holds what the list shows. ItemFilter searches
 * mProviders and swaps its result into mFilteredData. getCount, getItem and getView all read
 * mFilteredData, so positions always refer to the filtered list.
 */
package com.draveno.patientportal.core.adapters.telehealth.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.json.staff.Staff;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filterable adapter listing providers by formatted name.
 */
public class ProviderAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater mInflater;
    /**
     * The full list that every filter pass searches; it only changes in the constructor and in
     * setNewData.
     */
    List<Staff> mProviders;
    /**
     * Starts as a full copy and is replaced by each filter result.
     */
    List<Staff> mFilteredData;

    /**
     * A single filter instance is reused for every query.
     */
    private final ProviderAdapter.ItemFilter mFilter = new ProviderAdapter.ItemFilter();

    public ProviderAdapter(Context context, List<Staff> data) {
        mInflater = LayoutInflater.from(context);
        mProviders = new ArrayList<>(data);
        mFilteredData = new ArrayList<>(data);
    }

    @Override
    public int getCount() {
        return mFilteredData.size();
    }

    /**
     * Positions index the filtered list, not mProviders.
     */
    public Staff getItem(int i) {
        return mFilteredData.get(i);
    }

    /**
     * The id is just the position, so it is not stable across filtering.
     */
    public long getItemId(int i) {
        return i;
    }

    @Override
    public Filter getFilter() {
        return mFilter;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TeleHealthListViewHolder holder;

        // A new row is inflated only when there is no recycled view; its TextView is stored in the
        // tag so reuse skips findViewById.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_single_item, viewGroup, false);
            holder = new TeleHealthListViewHolder();
            holder.setTextView((TextView) ((ViewGroup)view).findViewById(R.id.provider));
            view.setTag(holder);
        } else {
            holder = (TeleHealthListViewHolder) view.getTag();
        }
        ((ViewGroup)view).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        holder.setText(mFilteredData.get(i).getFormattedName());
        return view;
    }

    // replaces both lists with independent copies of the given data
    public void setNewData(List<Staff> data) {
        // Any filter in effect is dropped; the full list shows until the filter runs again.
        mProviders = new ArrayList<>(data);
        mFilteredData = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence filterSequence) {
            //convert the filter text to lower case
            String filterString = filterSequence.toString().toLowerCase(Locale.getDefault());
            FilterResults results = new FilterResults();

            ArrayList<Staff> filteredList = new ArrayList<>();
            for (Staff provider : mProviders) {
                String name = provider.getFormattedName().toLowerCase(Locale.getDefault());
                if (name.contains(filterString)) {
                    filteredList.add(provider);
                }
            }
            results.values = filteredList;
            results.count = filteredList.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence condition, FilterResults results) {
            // Replaces the displayed list with the new filter result and then refreshes the list.
            mFilteredData = (ArrayList<Staff>) results.values;
            notifyDataSetChanged();
        }

    }
}
