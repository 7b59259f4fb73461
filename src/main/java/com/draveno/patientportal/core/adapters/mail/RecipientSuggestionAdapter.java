/*
 * Feeds recipient suggestions to an autocomplete text view. The adapter keeps its own copy of the
 * list and serves count, items, ids and rows from it. Each row is inflated to show the name and a
 * staff or group label. Its filter never narrows the list, so every suggestion in the copy stays
 * available whatever is typed. Its only work is turning a chosen suggestion into the name written
 * into the text box.
 */
package com.draveno.patientportal.core.adapters.mail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType;
import com.draveno.patientportal.core.model.melvovel.RecipientSuggestionUIData;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used for recipient suggestions for autocomplete
 */
public class RecipientSuggestionAdapter extends ArrayAdapter<RecipientSuggestionUIData> {

    /**
     * getCount, getItem and getView read this copy rather than ArrayAdapter's own list.
     * ArrayAdapter's add or remove therefore do not change what is shown.
     */
    private List<RecipientSuggestionUIData> suggestionUIData;
    /**
     * One filter instance is returned by every getFilter call.
     */
    private RecipientSuggestionFilter filter = new RecipientSuggestionFilter();
    private LayoutInflater inflater;

    public RecipientSuggestionAdapter(@NonNull Context context, @NonNull List<RecipientSuggestionUIData> objects) {
        // The resource id is 0 because getView is overridden and inflates its own layout.
        super(context, 0, objects);
        suggestionUIData = new ArrayList<>(objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return suggestionUIData.size();
    }


    @NonNull
    @Override
    public Filter getFilter() {
        return filter;
    }


    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates a row only when there is no recycled view to reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message_recipient_suggestion, parent, false);
        }
        RecipientSuggestionUIData sug = suggestionUIData.get(position);
        //populate name in text view
        TextView name = convertView.findViewById(R.id.suggestion_name);
        name.setText(sug.getName());
        // Populate type in text view
        TextView type = convertView.findViewById(R.id.suggestion_type);
        // Any type other than STAFF, including null, is labelled as a group.
        type.setText(sug.getType() == MelvovelRecipientType.STAFF ? R.string.staff : R.string.group);
        return convertView;
    }

    @Override
    public RecipientSuggestionUIData getItem(int position) {
        return suggestionUIData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable across changes to the list.
        return position;
    }

    public class RecipientSuggestionFilter extends Filter {

        /**
         * Nothing is computed or removed, so the suggestion list is never narrowed by the typed
         * text.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            //no filtering
            return null;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //do nothing
        }

        /**
         * this method is used by autocomplete-text view to populate text in the edit text box
         *
         * @param resultValue - this is the value which is selected from suggestion list in auto complete
         */
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Any other value, including null, puts an empty string in the text box.
            if (resultValue instanceof RecipientSuggestionUIData) {
                return ((RecipientSuggestionUIData) resultValue).getName();
            } else {
                return "";
            }
        }
    }

}
