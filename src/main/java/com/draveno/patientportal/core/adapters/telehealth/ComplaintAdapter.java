/*
 * Backs a list widget with HPI complaint titles and narrows them as the user types. It keeps two
 * lists. complaintList is the full set, and filteredData is what getCount, getItem and getView
 * read. ItemFilter builds a new list from complaintList in performFiltering, then publishResults
 * swaps it into filteredData and notifies. setNewData resets both lists to copies of the new
 * input, clearing any narrowing.
 */
package com.draveno.patientportal.core.adapters.telehealth;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.telehealth.viewholder.TeleHealthListViewHolder;
import com.draveno.patientportal.core.extensions.StringExtensionsKt;
import com.draveno.patientportal.core.model.xml.hpi.Complaint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Filterable BaseAdapter used to show a list of HPI complaints
 *
 */
public class ComplaintAdapter extends BaseAdapter implements Filterable {

    /**
     * This full set is where every filter pass starts, so typing fewer characters can bring items
     * back.
     */
    List<Complaint> complaintList;
    private final LayoutInflater layoutInflater;
    /**
     * Rows are read from this list, and it is replaced whenever filter results are published.
     */
    List<Complaint> filteredData;
    private final ItemFilter itemFilter = new ItemFilter();

    public ComplaintAdapter(Context context, List<Complaint> data) {
        layoutInflater = LayoutInflater.from(context);
        // Both lists are copies, so later changes to the caller's list do not reach the adapter.
        complaintList = new ArrayList<>(data);
        filteredData = new ArrayList<>(data);
    }

    @Override
    public int getCount() {
        return filteredData.size();
    }

    @Override
    public Complaint getItem(int position) {
        return filteredData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TeleHealthListViewHolder holder;
        // A holder is inflated and tagged once per row view. Recycled views get their holder back
        // from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.list_single_item, parent, false);
            holder = new TeleHealthListViewHolder();
            holder.setTextView(convertView.findViewById(R.id.provider));
            convertView.setTag(holder);
        }
        else {
            holder = (TeleHealthListViewHolder) convertView.getTag();
        }

        // keep focus off the row's child views
        ((ViewGroup) convertView).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        holder.setText(filteredData.get(position).telemedicineTitle);

        return convertView;
    }

    public void setNewData(List<Complaint> data) {
        complaintList = new ArrayList<>(data);
        // filteredData becomes the whole new set, so any earlier filter result is dropped.
        filteredData = new ArrayList<>(complaintList);
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        return itemFilter;
    }

    class ItemFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The constraint is lowercased with the default locale and matched as a substring of
            // normalize(telemedicineTitle). Example: typing "Hea" looks for "hea".
            String filterString = constraint.toString().toLowerCase(Locale.getDefault());
            ArrayList<Complaint> filtered = new ArrayList<>();

            // An empty constraint keeps every complaint.
            if (!TextUtils.isEmpty(filterString)) {
                for (Complaint result : complaintList) {
                    if (StringExtensionsKt.normalize(result.telemedicineTitle).contains(filterString)) {
                        filtered.add(result);
                    }
                }
            } else {
                filtered.addAll(complaintList);
            }

            FilterResults results = new FilterResults();
            results.values = filtered;
            results.count = filtered.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter delivers results on the UI thread. The list the adapter reads is replaced
            // before the widget is told to redraw.
            filteredData = (ArrayList<Complaint>) results.values;
            notifyDataSetChanged();
        }
    }
}
