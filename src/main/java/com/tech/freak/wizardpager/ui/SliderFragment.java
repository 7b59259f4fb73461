/*
 * Shows one wizard page as a seek bar whose range and start come from a SliderWizardPage found in
 * the host's model stream. onCreate reads the page key from the arguments; onCreateView subscribes
 * to the stream, and each emission re-reads the page's min, max and default value and resets the
 * bar. The bar works in offsets from the page minimum, because a SeekBar's range starts at zero.
 * Hiding the fragment's menu also hides the soft keyboard.
 */
package com.tech.freak.wizardpager.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.wizard.AbstractWizardModel;
import app.wizard.SliderWizardPage;
import app.wizard.WizardPage;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.utils.RxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import pager.ModelProvider;

import io.reactivex.observers.DisposableObserver;

public class SliderFragment extends Fragment {
    TextView titleView;
    protected SeekBar seekBar;
    WizardPage page;
    String pageKey;
    /**
     * These three fields hold the page's max, min and default from the last populate, in page
     * units rather than bar units.
     */
    int maxProgress;
    int initialProgress;
    int stepProgress;
    private CompositeDisposable subscriptions = new CompositeDisposable();
    private ModelProvider callbacks;

    /**
     * Rebuilds the container after clearSubscriptions, since adding to a disposed or null one
     * would not keep the subscription alive.
     */
    private void addSubscription(Disposable subscription) {
        if (subscriptions == null || subscriptions.isDisposed()) {
            subscriptions = new CompositeDisposable();
        }
        subscriptions.add(subscription);
    }

    /**
     * Stores the key in the arguments so onCreate can recover it when the fragment is recreated.
     */
    public static SliderFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        SliderFragment fragment = new SliderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View v) {
        titleView = v.findViewById(android.R.id.title);
        seekBar = v.findViewById(R.id.seekBarInput);
    }

    private void clearSubscriptions() {
        if (subscriptions != null && !subscriptions.isDisposed()) {
            subscriptions.dispose();
            // Nulling signals addSubscription to create a fresh container on the next
            // onCreateView.
            subscriptions = null;
        }
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!(activity instanceof ModelProvider)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }
        callbacks = (ModelProvider) activity;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments pageKey stays null and is passed to findPage as is.
        if (args != null) {
            pageKey = args.getString("key");
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_page_slider, container, false);
        bindViews(rootView);
        addSubscription((Disposable) callbacks.observeWizardModel()
                .compose(RxSchedulers.singleSchedulers())
                .subscribeWith(new DisposableObserver<Object>() {
                    public void populate(AbstractWizardModel m) {
                        page = m.findPage(SliderFragment.this.pageKey);
                        // The cast throws if the key names a page that is not a slider page.
                        SliderWizardPage page = (SliderWizardPage) SliderFragment.this.page;
                        initialProgress = page.getMin();
                        maxProgress = page.getMax();
                        stepProgress = page.getDefaultValue();
                        titleView.setText(SliderFragment.this.page.getName());
                        // Shifts to zero-based values: with min 10, max 50 and default 30, the bar
                        // gets max 40 and progress 20.
                        seekBar.setMax(maxProgress - initialProgress);
                        seekBar.setProgress(stepProgress - initialProgress);
                    }
                    @Override
                    public void onNext(Object model) {
                        // Each emission is cast to AbstractWizardModel before populate runs.
                        populate((AbstractWizardModel) model);
                    }
                    @Override
                    public void onError(Throwable throwable) { }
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
        // Disposing here keeps later emissions from touching views after they are destroyed.
        clearSubscriptions();
    }

    /**
     * Whenever the menu is hidden, closes the keyboard bound to the seek bar's window; before
     * onCreateView seekBar is null and nothing happens. getActivity must be non-null once seekBar
     * is set.
     */
    @Override public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (seekBar != null) {
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!menuVisible) {
                imm.hideSoftInputFromWindow(seekBar.getWindowToken(), 0);
            }
        }
    }
}
