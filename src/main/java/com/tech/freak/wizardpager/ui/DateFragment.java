/*
 * A wizard page that lets the user pick one date, with a switch that turns the picker on or off.
 * The page key comes from the arguments set in newInstance. Once onCreateView has bound the views,
 * it subscribes to the host's wizard model, and on each emission it looks up the page, sets the
 * title and attaches the listeners. A tap on the date text opens a date picker that is created on
 * first use; the picker returns its result through onDateFormatted, which stores it in the page
 * data. Turning the switch off erases the stored date, and the subscription lasts from
 * onCreateView to onDestroyView.
 */
package com.tech.freak.wizardpager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.utils.DialogUtils;
import com.draveno.patientportal.core.utils.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import app.wizard.AbstractWizardModel;
import app.wizard.WizardPage;

import pager.ModelProvider;

import io.reactivex.observers.DisposableObserver;

public class DateFragment extends Fragment implements DialogUtils.DateFormattedCallback {
    String pageKey;
    /**
     * Stays null until the model emits, and the date listeners are attached only after it is set.
     */
    WizardPage page;
    TextView titleView;
    private ModelProvider callbacks;
    private Switch enablePicker;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Built on first use and reset by clearDate, so the first tap after a clear builds a new
     * picker.
     */
    private MaterialDatePicker datePicker;
    private TextView dateTextView;

    private void onDateClicked(View v) {
        showDatePicker();
    }

    private void onEnableChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking erases the stored date before the text is disabled; checking only re-enables
        // the text.
        if (!isChecked) {
            clearDate();
        }

        dateTextView.setEnabled(isChecked);
    }

    private void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(android.R.id.title);
        dateTextView = (TextView) rootView.findViewById(R.id.dateTextView);
        enablePicker = (Switch) rootView.findViewById(R.id.enable_picker);
        // With focus turned off, a tap goes straight to the click listener instead of first giving
        // the view focus.
        dateTextView.setFocusable(false);
        dateTextView.setFocusableInTouchMode(false);
    }

    private void showDatePicker() {
        if (datePicker == null) {
            // Passing this as the callback sends the chosen date to onDateFormatted.
            datePicker = DialogUtils.createMaterialDatePicker("", this, Boolean.FALSE);
        }

        datePicker.show(requireActivity().getSupportFragmentManager(), "datePicker");
    }

    private void disposeSubscriptions() {
        // Setting the field to null after dispose makes addSubscription build a fresh composite
        // for the next subscription.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }
    }

    private void addSubscription(Disposable subscription) {
        // A disposed composite disposes anything added to it at once, so after onDestroyView a new
        // one is created before subscribing again.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        disposables.add(subscription);
    }

    private void clearDate() {
        // Both keys are cleared because onDateFormatted writes the same date to both.
        page.getData().putString("_", null);
        page.getData().putString("other", null);
        datePicker = null;
        dateTextView.setText(null);
    }

    public static DateFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);

        DateFragment fragment = new DateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    void setupListeners() {
        dateTextView.setOnClickListener(v -> onDateClicked(v));
        enablePicker.setOnCheckedChangeListener((buttonView, isChecked) -> onEnableChanged(buttonView, isChecked));
        // The change listener only reports later changes, so the starting enabled state is copied
        // from the switch here.
        dateTextView.setEnabled(enablePicker.isChecked());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onCreateView calls observeWizardModel through this reference, so a host without
        // ModelProvider fails here rather than later.
        if (!(activity instanceof ModelProvider)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        this.callbacks = (ModelProvider) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_date, container, false);

        Bundle args = getArguments();
        if (args != null) {
            pageKey = args.getString("key");
        }

        bindViews(rootView);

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
                     // On error the page stays null and no listeners are attached, so tapping the
                     // date text does nothing.
                     Log.e("DateFragment", "Wizard model failed to load", e);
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
    public void onDateFormatted(String date) {
        dateTextView.setText(date);
        page.getData().putString("_", date);
        page.getData().putString("other", date);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
    }
}
