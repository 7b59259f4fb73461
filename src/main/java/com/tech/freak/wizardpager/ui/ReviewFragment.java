/*
 * Lists a summary of every page in the wizard model's current sequence and lets the user jump back
 * to a page by tapping its row. On attach it takes the model from the host, registers as a model
 * listener and builds its items at once. Each later onPageChanged rebuilds the whole list by
 * asking every page to append its review items, then sorts them by depth. ReviewAdapter reads the
 * shared items field directly, and onDetach unregisters from the model.
 */
package com.tech.freak.wizardpager.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import app.wizard.AbstractWizardModel;
import app.wizard.ModelCallbacks;
import app.wizard.ReviewItem;
import app.wizard.WizardPage;

import com.draveno.patientportal.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewFragment extends ListFragment implements ModelCallbacks {
    private ReviewFragmentCallbacks callbacks;
    private ReviewAdapter adapter;
    private AbstractWizardModel store;
    List<ReviewItem> items;

    public interface ReviewFragmentCallbacks {
        AbstractWizardModel getStore();
        void selectItem(String key);
    }

    /**
     * Orders by depth only, ascending; Collections.sort is stable, so items of equal depth keep
     * the order in which pages appended them.
     */
    private static int compareItems(ReviewItem a, ReviewItem b) {
        return Integer.compare(a.getDepth(), b.getDepth());
    }

    /**
     * The page argument is ignored, so passing null is fine; onPageChanged always rebuilds from
     * the full sequence.
     */
    public void refresh() {
        onPageChanged(null);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof ReviewFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement fragment's callbacks");
        }
        callbacks = (ReviewFragmentCallbacks)context;
        // store must be set before refresh because onPageChanged reads it; the adapter does not
        // exist yet here, which the null check in onPageChanged allows for.
        store = callbacks.getStore();
        store.addCallbacks(this);
        refresh();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ReviewAdapter();
    }

    @Override public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_page, container, false);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(R.string.review);
        // getContext is null while the fragment is not attached; the title colour then stays as
        // inflated.
        if(getContext() != null) {
            ((TextView) rootView.findViewById(android.R.id.title)).setTextColor(getContext().getColor(R.color.review_green));
        }
        AbsListView listView = rootView.findViewById(android.R.id.list);
        setListAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return rootView;
    }

    @Override public void onDetach() {
        super.onDetach();
        callbacks = null;
        // Unregistering stops the model from calling onPageChanged on a detached fragment; store
        // still holds the model from onAttach.
        store.removeCallbacks(this);
    }

    @Override
    public void onPageChanged(WizardPage page) {
        ArrayList<ReviewItem> reviewItems = new ArrayList<>();
        // Rebuilding from scratch means pages that left the sequence drop out of the list and the
        // changed page need not be known.
        for (WizardPage pg : (List<WizardPage>) store.getCurrentPageSequence()) {
            pg.addReviewItems(reviewItems);
        }
        Collections.sort(reviewItems, (a, b) -> compareItems(a,b));
        this.items = reviewItems;
        if (adapter != null) {
            // Invalidated rather than merely changed, so the list redraws every row from the new
            // items.
            adapter.notifyDataSetInvalidated();
        }
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes the same sorted items list the adapter shows, so the tapped row maps to
        // its item's key.
        ReviewItem item = items.get(position);
        callbacks.selectItem(item.getKey());
    }

    class ReviewAdapter extends BaseAdapter {
        @Override
        public Object getItem(int position){
            return items.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }
        @Override
        public View getView(int position, View view, ViewGroup container) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View rootView;
            // Reuses a recycled row when one is given and inflates only otherwise; all rows share
            // one view type.
            if (view == null) {
                rootView = inflater.inflate(R.layout.list_item_review, container, false);
            } else {
                rootView = view;
            }
            ReviewItem reviewItem = items.get(position);
            String value = reviewItem.getValue();
            // A null or empty value shows "(None)" instead of a blank line.
            String displayText = TextUtils.isEmpty(value) ? "(None)" : value;
            ((TextView)rootView.findViewById(android.R.id.text1)).setText(reviewItem.getName());
            ((TextView)rootView.findViewById(android.R.id.text2)).setText(displayText);
            return rootView;
        }
        @Override
        public boolean areAllItemsEnabled() { return true; }
        @Override
        public int getCount() { return items.size(); }
        @Override
        public int getItemViewType(int position) { return 0; }
        @Override
        public int getViewTypeCount() { return 1; }
        @Override
        public boolean hasStableIds() { return true; }
    }
}
