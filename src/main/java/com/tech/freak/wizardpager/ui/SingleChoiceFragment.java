/*
 * Shows one wizard page's choices as a single-selection list that follows the wizard model stream
 * supplied by the host activity. Each onCreateView subscribes to the stream; every emitted model
 * looks up the page by the "key" argument, reloads its choices into a new adapter, and posts a
 * task that re-checks the stored answer. A tap writes the chosen label under "_" and the matching
 * option object under "single_multiple_choice", then notifies the page. Subscriptions live in a
 * CompositeDisposable that onDestroyView disposes and addSubscription recreates on demand.
 */
package com.tech.freak.wizardpager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import app.wizard.AbstractWizardModel;
import app.wizard.SingleChoiceWizardPage;
import app.wizard.WizardPage;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.model.xml.hpi.VarOption;
import com.draveno.patientportal.core.utils.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import pager.ModelProvider;

import io.reactivex.observers.DisposableObserver;

public class SingleChoiceFragment extends ListFragment {
    TextView titleView;
    ListView listView;
    WizardPage page;
    String pageKey;
    List choices = new ArrayList();
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private ModelProvider callbacks;

    /**
     * A disposed CompositeDisposable disposes anything added to it at once, so a new container is
     * built after clearSubscriptions has disposed or nulled the old one.
     */
    private void addSubscription(Disposable subscription) {
        if (subscriptions == null || subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

    /**
     * Keeps the page key in the arguments so onCreateView can read it again when the fragment is
     * recreated.
     */
    public static SingleChoiceFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View v) {
        titleView = v.findViewById(android.R.id.title);
        listView = v.findViewById(android.R.id.list);
    }

    /**
     * Nulling after dispose is what tells addSubscription that a new container is needed.
     */
    private void clearSubscriptions() {
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
            subscriptions = null;
        }
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ModelProvider)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }
        // Held until onDetach; onCreateView subscribes through it, so attach must happen first.
        callbacks = (ModelProvider) activity;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page, container, false);
        bindViews(rootView);
        Bundle args = getArguments();
        if (args != null) {
            pageKey = args.getString("key");
        }
        // Disposed in onDestroyView; each onCreateView adds a new subscription.
        addSubscription((Disposable) callbacks.observeWizardModel()
                .compose(RxSchedulers.singleSchedulers())
                .subscribeWith(new DisposableObserver<Object>() {
                    public void populate(AbstractWizardModel m) {
                        page = m.findPage(SingleChoiceFragment.this.pageKey);
                        // Shadows the field with a SingleChoiceWizardPage-typed alias of the same
                        // object; the cast throws if the key names a page of another kind.
                        SingleChoiceWizardPage page = (SingleChoiceWizardPage) SingleChoiceFragment.this.page;
                        choices = new ArrayList<>();
                        setListAdapter(new ArrayAdapter<String>    (getActivity(),
                                R.layout.simple_list_item_default_single_choice,
                                android.R.id.text1, choices));
                        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        // Fills choices in index order, so list position i matches getChoice(i)
                        // and, in onListItemClick, getChoiceValues().get(i).
                        for (int i = 0; i < page.getChoiceCount(); i++) {
                            choices.add(page.getChoice(i));
                        }
                        setListAdapter(new ArrayAdapter<String>
                                (getActivity(), R.layout.simple_list_item_default_single_choice,
                                        android.R.id.text1, choices));
                        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                        titleView.setText(page.getName());
                        Handler handler = new Handler();
                        // Checking is posted to run after this callback returns, once the list
                        // holds the new adapter. Only the first row equal to the stored "_" string
                        // is checked; a null or unmatched selection leaves nothing checked.
                        handler.post(() -> {
                            String selection = SingleChoiceFragment.this.page.getData().getString("_");
                            for (int i = 0; i < choices.size(); i++) {
                                if (((String) choices.get(i)).equals(selection)) {
                                    listView.setItemChecked(i, true);
                                    break;
                                }
                            }
                        });
                    }
                    @Override
                    public void onNext(Object m) {
                        populate((AbstractWizardModel) m);
                    }
                    @Override
                    public void onError(Throwable e) { }
                    @Override
                    public void onComplete() { }
                }));
        return rootView;
    }

    @Override public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override public void onPause() {
        super.onPause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Disposing here keeps later model emissions from touching listView and titleView after
        // they are gone.
        clearSubscriptions();
    }

    @Override public void onListItemClick(ListView l, View v, int position, long id) {
        // page is set only by populate, so taps rely on the model having emitted at least once.
        page.getData().putString("_",
                getListAdapter().getItem(position).toString());
        ArrayList<Object> values = new ArrayList<>();
        List<VarOption> choiceValues = ((SingleChoiceWizardPage) this.page).getChoiceValues();
        // An empty value list stores an empty list; otherwise the option at the tapped index, so
        // tapping row 2 stores a one-element list holding choiceValues.get(2).
        if (!choiceValues.isEmpty()) {
            values.add(choiceValues.get(position));
        }
        page.getData().putSerializable("single_multiple_choice", values);
        page.notifyChanged();
    }
}
