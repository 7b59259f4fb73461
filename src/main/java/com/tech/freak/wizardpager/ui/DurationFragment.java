/*
 * A wizard page for entering a duration as separate counts of days, weeks, months and years, each
 * picked from its own spinner. onCreateView binds the four spinners, reads the page key from the
 * arguments and subscribes to the host's wizard model; onViewCreated then fills each spinner with
 * its range of numbers. When the model emits, the page is looked up, the title is set and the
 * selection listeners are attached. From then on, each selection writes its count into the page
 * data under its own key and notifies the page. The subscription is disposed in onDestroyView.
 */
package com.tech.freak.wizardpager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.utils.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.wizard.AbstractWizardModel;
import app.wizard.WizardPage;

import java.util.ArrayList;
import java.util.List;

import pager.ModelProvider;

import io.reactivex.observers.DisposableObserver;

public class DurationFragment extends Fragment {
    String pageKey;
    WizardPage page;
    TextView titleView;
    /**
     * Protected, so subclasses can reach the spinners; all four are null until bindViews runs in
     * onCreateView.
     */
    protected Spinner daysSpinner;
    protected Spinner weeksSpinner;
    protected Spinner monthsSpinner;
    protected Spinner yearsSpinner;
    private ModelProvider callbacks;
    /**
     * Holds the model subscription; addSubscription replaces it with a new composite when it is
     * null or disposed.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private void setupMonthsSpinner() {
        List<String> items = new ArrayList<>();
        // Items are the strings "0" to "12", thirteen entries, so a spinner position equals the
        // month count it shows.
        for (int i = 0; i < 13; i++) {
            items.add(String.valueOf(i));
        }
        // Called from onViewCreated, when the fragment is attached and getActivity() supplies the
        // adapter's context.
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                                         items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        monthsSpinner.setAdapter(dataAdapter);
    }

    private void setupWeeksSpinner() {
        List<String> items = new ArrayList<>();
        // Fifty-three entries, "0" through "52"; for example, picking position 8 shows and stores
        // "8".
        for (int i = 0; i < 53; i++) {
            items.add(String.valueOf(i));
        }
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                                         items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weeksSpinner.setAdapter(dataAdapter);
    }

    private void setupYearsSpinner() {
        List<String> items = new ArrayList<>();
        // One hundred entries, "0" through "99".
        for (int i = 0; i < 100; i++) {
            items.add(String.valueOf(i));
        }
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                                         items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        yearsSpinner.setAdapter(dataAdapter);
    }

    private void disposeSubscriptions() {
        // Setting the field to null after dispose lets addSubscription create a new composite if
        // the view is created again, since a disposed composite would dispose anything added to
        // it.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    private void addSubscription(Disposable subscription) {
        // A disposed composite disposes anything added to it at once, so one that is null or
        // disposed is replaced before adding.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        disposables.add(subscription);
    }

    public static DurationFragment newInstance(String key) {
        Bundle args = new Bundle();
        // The key is kept in the arguments bundle, which the framework restores along with a
        // recreated fragment, and onCreateView reads it back from there.
        args.putString("key", key);

        DurationFragment fragment = new DurationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(android.R.id.title);
        daysSpinner = (Spinner) rootView.findViewById(R.id.days);
        monthsSpinner = (Spinner) rootView.findViewById(R.id.months);
        weeksSpinner = (Spinner) rootView.findViewById(R.id.weeks);
        yearsSpinner = (Spinner) rootView.findViewById(R.id.years);
    }

    private void setupDaysSpinner() {
        List<String> items = new ArrayList<>();
        // Thirty-two entries, "0" through "31"; for example, the last position, 31, stores the
        // string "31" under "days".
        for (int i = 0; i < 32; i++) {
            items.add(String.valueOf(i));
        }
        ArrayAdapter<String> dataAdapter =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item,
                                         items);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daysSpinner.setAdapter(dataAdapter);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ModelProvider)) {
            // A host that is not a ModelProvider is rejected here, since onCreateView subscribes
            // through this reference.
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        this.callbacks = (ModelProvider) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_page_duration, container, false);

        bindViews(rootView);

        Bundle args = getArguments();
        if (args != null) {
            pageKey = args.getString("key");
        }
        // Each emission replaces page and attaches all four listeners again; errors are only
        // logged, which leaves page null and the spinners without listeners.
        addSubscription(callbacks.observeWizardModel()
                             .compose(RxSchedulers.singleSchedulers())
                             .subscribeWith(new DisposableObserver<Object>() {
                                 public void onModelLoaded(AbstractWizardModel model) {
                                     page = model.findPage(pageKey);
                                     titleView.setText(page.getName());
                                     setupListeners();
                                 }

                                 @Override
                                 public void onNext(Object o) {
                                     onModelLoaded((AbstractWizardModel) o);
                                 }

                                 @Override
                                 public void onComplete() {

                                 }

                                 @Override
                                 public void onError(Throwable e) {
                                     Log.e("DurationFragment", "Failed to load wizard model", e);
                                 }
                             }));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no host reference while detached; a later onAttach sets it
        // again.
        callbacks = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposeSubscriptions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs right after onCreateView returns, so the spinners found by bindViews are already
        // set.
        setupDaysSpinner();
        setupWeeksSpinner();
        setupMonthsSpinner();
        setupYearsSpinner();
    }

    /**
     * Each listener stores the text of the selected item, which equals its position because the
     * adapters hold String.valueOf(i); for example, picking the fifth weeks entry stores "4" under
     * "weeks". The listener then calls notifyChanged to tell the page its data changed.
     */
    void setupListeners() {
        daysSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // parent.getSelectedItem() returns the adapter's string, so the stored value is
                // text such as "3", not a number.
                page.getData().putString("days", parent.getSelectedItem().toString());
                page.notifyChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        weeksSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                page.getData().putString("weeks", parent.getSelectedItem().toString());
                page.notifyChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        monthsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                page.getData().putString("months", parent.getSelectedItem().toString());
                page.notifyChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        yearsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                page.getData().putString("years", parent.getSelectedItem().toString());
                page.notifyChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
