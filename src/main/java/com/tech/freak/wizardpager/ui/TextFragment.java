/*
 * Shows one wizard page as an editable text field kept in step with the page's data. onCreateView
 * subscribes to the host's model stream; each emission finds the page by key, sets the title,
 * loads the stored "_" text into the field and installs a fresh TextWatcher. That watcher writes
 * every edit back under "_" and "other" and notifies the page. The subscription is disposed in
 * onDestroyView, and hiding the menu hides the keyboard.
 */
package com.tech.freak.wizardpager.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.wizard.AbstractWizardModel;
import app.wizard.WizardPage;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.utils.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pager.ModelProvider;

import io.reactivex.observers.DisposableObserver;

public class TextFragment extends Fragment {
    TextView titleView;
    protected EditText editText;
    WizardPage page;
    String pageKey;
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private ModelProvider callbacks;
    /**
     * The watcher currently attached to editText, kept so populate can detach it before reloading
     * text.
     */
    private TextWatcher textWatcher;

    /**
     * Nulling after dispose lets addSubscription build a new container for the next onCreateView.
     */
    private void unsubscribe() {
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
            subscriptions = null;
        }
    }

    private void addSubscription(Disposable subscription) {
        if (subscriptions == null || subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

    /**
     * Stores the key in the arguments so onCreateView can read it back after recreation.
     */
    public static TextFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        TextFragment fragment = new TextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View v) {
        titleView = v.findViewById(android.R.id.title);
        editText = v.findViewById(R.id.editTextInput);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ModelProvider)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }
        callbacks = (ModelProvider) activity;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_text, container, false);
        bindViews(rootView);
        Bundle args = getArguments();
        if (args != null) {
            pageKey = args.getString("key");
        }
        addSubscription((Disposable) callbacks
                .observeWizardModel()
                .compose(RxSchedulers.singleSchedulers())
                .subscribeWith(new DisposableObserver<Object>() {
                    public void populate(AbstractWizardModel m) {
                        page = m.findPage(TextFragment.this.pageKey);
                        titleView.setText(page.getName());
                        // Detaching first keeps setText from firing afterTextChanged, and keeps
                        // repeated emissions from stacking several watchers on the field.
                        if (textWatcher != null) {
                            editText.removeTextChangedListener(textWatcher);
                        }
                        // When nothing is stored getString returns null, which TextView shows as
                        // empty text.
                        editText.setText(page.getData().getString("_"));
                        watchText();
                    }
                    @Override
                    public void onNext(Object abstractWizardModel) {
                        populate((AbstractWizardModel) abstractWizardModel);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Logs the failure; the field keeps its last populated text.
                        Log.e("TextFragment", "Wizard model stream failed", e);
                    }
                    @Override
                    public void onComplete() { }
                }));
        return rootView;
    }

    @Override public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unsubscribe();
    }

    /**
     * Whenever the menu is hidden, closes the keyboard bound to the text field's window; before
     * onCreateView editText is null and nothing happens.
     */
    @Override public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!menuVisible) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    /**
     * Subclasses may override this to change the input type; the default allows multi-line text
     * and is reapplied each time watchText installs a watcher.
     */
    protected void applyInputType() {
        editText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
    }

    void watchText() {
        applyInputType();
        textWatcher = new TextWatcher() {
            @Override public void afterTextChanged(Editable editable) {
                // Fires after each edit, including every keystroke, writing the same text to both
                // keys before notifying so listeners see both updated.
                page.getData().putString("_", editable != null ? editable.toString() : null);
                page.getData().putString("other", editable != null ? editable.toString() : null);
                page.notifyChanged();
            }
            @Override public void beforeTextChanged(CharSequence s, int i, int i2, int i3) { }
            @Override public void onTextChanged(CharSequence s, int i, int i2, int i3) { }
        };
        editText.addTextChangedListener(textWatcher);
    }
}
