/*
 * A wizard page that shows a page's choices as a multi-select list and records which of them are
 * checked. onCreateView binds the title and the list, reads the page key and subscribes to the
 * host's wizard model. Each emission looks up the page, copies its choices into the list adapter,
 * switches the list to multiple choice and posts a step that checks again the choices saved
 * earlier. Every tap then rebuilds the saved selection from all checked positions and stores it in
 * the page data.
 */
package com.tech.freak.wizardpager.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.xml.hpi.VarOption;
import com.draveno.patientportal.core.utils.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.wizard.AbstractWizardModel;
import app.wizard.MultipleChoiceWizardPage;
import app.wizard.SingleChoiceWizardPage;
import app.wizard.WizardPage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pager.ModelProvider;

import io.reactivex.observers.DisposableObserver;

/**
 * A fragment that lets the user choose any of the given choices in a pick list.
 * <p>
 * Activities containing this fragment MUST implement the {@link ModelProvider}
 * interface.
 */
public class MultipleChoiceFragment extends ListFragment {
    String pageKey;
    WizardPage page;
    /**
     * Choice labels copied from the page on each model emission, in the same order as the list
     * rows.
     */
    List choices;
    TextView titleView;
    ListView listView;
    private ModelProvider callbacks;

    private CompositeDisposable disposables = new CompositeDisposable();

    private void addSubscription(Disposable subscription) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        disposables.add(subscription);
    }

    public static MultipleChoiceFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);

        MultipleChoiceFragment fragment = new MultipleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(android.R.id.title);
        listView = (ListView) rootView.findViewById(android.R.id.list);
    }

    private void disposeSubscriptions() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            if (!(context instanceof ModelProvider)) {
                throw new ClassCastException("Activity must implement PageFragmentCallbacks");
            }
        }
        // The cast turns the context into the ModelProvider that onCreateView subscribes through.
        this.callbacks = (ModelProvider) context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page, container, false);

        bindViews(rootView);

        Bundle args = getArguments();
        if (args != null) {
            pageKey = args.getString("key");
        }

        addSubscription(callbacks.observeWizardModel()
            .compose(RxSchedulers.singleSchedulers())
            .subscribeWith(new DisposableObserver<Object>() {
                @Override
                public void onNext(Object o) {
                    onModelLoaded((AbstractWizardModel) o);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {

                }

                public void onModelLoaded(AbstractWizardModel model) {
                    page = model.findPage(pageKey);

                    // The page must be a MultipleChoiceWizardPage; it is read through the
                    // SingleChoiceWizardPage type to get its choice count and labels.
                    SingleChoiceWizardPage singleChoicePage = (MultipleChoiceWizardPage)page;
                    choices = new ArrayList<String>();
                    for (int i = 0; i < singleChoicePage.getChoiceCount(); i++) {
                        choices.add(singleChoicePage.getChoice(i));
                    }

                    titleView.setText(page.getName());
                    setListAdapter(new ArrayAdapter(
                            getActivity(),
                            R.layout.simple_list_item_default_multiple_choice,
                            android.R.id.text1,
                            choices));

                    // Multiple-choice mode makes the list track a checked state for each position,
                    // which onListItemClick reads back.
                    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

                    // Pre-select currently selected items, if any
                    new Handler().post(() -> selectSavedChoices());
                }

                // Runs from the posted message, after onModelLoaded has returned and the new
                // adapter is in place. Saved labels under "_" are matched by text, so with choices
                // A, B, C and saved [C], only row 2 is checked.
                private void selectSavedChoices() {
                    ArrayList<String> selections = page.getData().getStringArrayList("_");

                    // A missing or empty saved list checks nothing.
                    if (selections != null && !selections.isEmpty()) {
                        Set<String> set = new HashSet<String>(selections);

                        for (int i = 0; i < choices.size(); i++) {
                            if (set.contains(choices.get(i))) {
                                listView.setItemChecked(i, true);
                            }
                        }
                    }
                }
            }));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposeSubscriptions();
    }

    @Override
    public void onListItemClick(ListView lv, View v, int position, long id) {
        // Rows that were unchecked can still appear here with a false value, which is why valueAt
        // is tested below.
        SparseBooleanArray sp = getListView().getCheckedItemPositions();
        ArrayList<String> selectedChoices = new ArrayList<>();
        ArrayList<VarOption> choiceOptions = new ArrayList<>();

        // For example, with choices A, B, C and rows 0 and 2 checked, selectedChoices becomes [A,
        // C], and when the page has choice values, choiceOptions gets the values at indexes 0 and
        // 2.
        for (int i = 0; i != sp.size(); ++i) {
            if (sp.valueAt(i)) {
                selectedChoices.add(getListAdapter().getItem(sp.keyAt(i)).toString());
                // Choice values are matched to rows by position, so a non-empty list needs an
                // entry for every checked row.
                List<VarOption> options = ((MultipleChoiceWizardPage)page).getChoiceValues();
                if (!options.isEmpty()) {
                    choiceOptions.add(options.get(sp.keyAt(i)));
                }
            }
        }

        // The whole selection is rewritten on each tap, so "_" holds the labels checked after this
        // tap, which is what selectSavedChoices reads back.
        page.getData().putStringArrayList("_", selectedChoices);
        // The choice values for the same rows are stored alongside under "single_multiple_choice";
        // this list is empty when the page has no values.
        page.getData().putSerializable("single_multiple_choice", choiceOptions);
        page.notifyChanged();
    }
}
