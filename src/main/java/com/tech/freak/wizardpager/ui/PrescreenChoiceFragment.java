/*
 * Shows a wizard page's choices as a multiple-selection list and writes the checked labels back
 * into the page's data bundle under "_". The host activity supplies the page by key through
 * ModelProvider, which onAttach captures before onCreate looks the page up. onCreateView binds an
 * adapter over the shared choices list and posts a Handler task that restores the saved checks.
 * onListItemClick keeps the last row exclusive of all others, then stores the selection, reports
 * to the host whether anything is selected, and notifies the page.
 */
package com.tech.freak.wizardpager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.session.b_2;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import app.wizard.WizardPage;

import com.draveno.patientportal.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pager.ModelProvider;

public class PrescreenChoiceFragment extends ListFragment {
    private ModelProvider callbacks;
    private WizardPage page;
    private List choices;

    /**
     * Re-checks each row whose label appears in the saved "_" list, matching by equality, so
     * duplicate labels all get checked; an absent or empty list leaves every row unchecked.
     */
    private void restoreCheckedItems(ListView listView) {
        ArrayList<String> savedValues = page.getData().getStringArrayList("_");
        if (savedValues != null && !savedValues.isEmpty()) {
            Set<String> restored = new HashSet<>(savedValues);
            for (int i = 0; i < choices.size(); i++) {
                if (restored.contains(choices.get(i))) {
                    listView.setItemChecked(i, true);
                }
            }
        }
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host cannot provide pages, since every later lookup goes
        // through callbacks.
        if (!(activity instanceof ModelProvider)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }
        callbacks = (ModelProvider) activity;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // argument bundle.
        String key = args.getString("key");
        page = callbacks.getPage(key);
        b_2.a(page);
        // The adapter built in onCreateView wraps this same list, so rows appear only for items
        // added to it.
        choices = new ArrayList<String>();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_page, container, false);
        // page is null when the key lookup finds nothing; the header texts then stay as inflated.
        if (page != null) {
            ((TextView) rootView.findViewById(android.R.id.title)).setText(page.getName());
            ((TextView) rootView.findViewById(android.R.id.message)).setText(page.getParentKey());
        }
        final ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        setListAdapter(new ArrayAdapter<String>
                (getActivity(), R.layout.simple_list_item_default_multiple_choice, android.R.id.text1, choices));
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // Restore checked state after view is ready
        new Handler().post(() -> restoreCheckedItems(listView));
        return rootView;
    }

    @Override public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        // This is the list's live checked-state map, so the setItemChecked and clearChoices calls
        // below change what the later loop reads.
        SparseBooleanArray checks = getListView().getCheckedItemPositions();
        ArrayList<String> selectedItems = new ArrayList<String>();
        ArrayList values = new ArrayList();
        // The last row is exclusive: with four rows, tapping row 3 while rows 0 and 1 are checked
        // clears both and leaves only row 3 checked, and tapping it again unchecks it. Tapping any
        // other row unchecks row 3.
        if (position == l.getCount() - 1) {
            int lastChoiceIndex = checks.indexOfKey(position);
            boolean checked = checks.valueAt(lastChoiceIndex);
            if (checked) {
                l.clearChoices();
            }
            l.setItemChecked(position, checked);
            l.requestLayout();
        } else {
            l.setItemChecked(l.getCount() - 1, false);
            l.requestLayout();
        }
        // Positions the map holds as false are skipped, so only rows still checked are collected,
        // in ascending position order.
        for (int i = 0; i < checks.size(); i++) {
            if (checks.valueAt(i)) {
                selectedItems.add(getListAdapter().getItem(checks.keyAt(i)).toString());
                b_2.a(page);
            }
        }
        // Tells the host whether at least one row is now selected.
        callbacks.onSelectionChanged(!selectedItems.isEmpty());
        if (page != null) {
            page.getData().putStringArrayList("_", selectedItems);
            page.getData().putSerializable("single_multiple_choice", values);
            // Runs after both keys are stored, so listeners see the new selection.
            page.notifyChanged();
        }
    }
}
