/*
 * Adds shared UI helpers on top of the injection and lazy-load bases: colored snackbars shown
 * through the host BaseActivity's snackbar view, an RxJava disposable container cleared when the
 * view is destroyed, a two-column grid whose span depends on item type, and keyboard hiding.
 * setUserVisibleHint sets the first-visibility flag that CommonFragment's tryLazyLoad checks, so
 * lazy loading starts once the view exists and the fragment has become visible.
 */
package com.draveno.patientportal.core.fragments;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.activities.BaseActivity;
import com.draveno.patientportal.core.model.ui.UIDataContainer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public abstract class BaseFragment extends Hilt_BaseFragment {
    /**
     * Created on demand by ensureDisposables; a disposed container rejects new items, so the next
     * addDisposable after onDestroyView replaces it.
     */
    private CompositeDisposable disposables;

    public void showError2(String errorMessage) {
        showSnackbar(errorMessage, Snackbar.LENGTH_LONG, R.color.modmed_red_200);
    }

    public final void showErrorWithDuration(String errorMessage, int duration) {
        showSnackbar(errorMessage, duration, R.color.modmed_red_200);
    }

    public final void showInfo(String message) {
        showSnackbar(message, Snackbar.LENGTH_SHORT, R.color.modmed_blue_400);
    }

    /**
     * Does nothing when the host is not a BaseActivity (including when detached) or it returns no
     * snackbar view, so such messages are dropped silently.
     */
    private void showSnackbar(String message, int duration, int backgroundColorRes){
        if (getActivity() instanceof BaseActivity) {
            View v = ((BaseActivity) getActivity()).getSnackbarView();
            if (v != null) {
                Snackbar snackbar = Snackbar.make(v, message, duration);
                snackbar.getView().setBackgroundResource(backgroundColorRes);
                snackbar.show();
            }
        }
    }

    public void onDataAlreadyLoaded() {
    }

    /**
     * Subscriptions added here live until the next onDestroyView, which disposes them all at once.
     */
    protected void addDisposable(Disposable disposable) {
        ensureDisposables();
        disposables.add(disposable);
    }

    private void ensureDisposables() {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, which resets CommonFragment's viewCreated and
        // userVisible flags.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Uses two columns, and getSpanSize casts each element of items to UIDataContainer, so every
     * element must be one; with types [1, 0, 0], position 0 fills a row alone and positions 1 and
     * 2 share the next row.
     */
    public GridLayoutManager setupGridLayout(RecyclerView recyclerView, final List items) {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (((UIDataContainer) items.get(position)).getType()) {
                    // items of type 1 take both columns
                    case 1:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);

        return layoutManager;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // userVisible is reset when the view is destroyed, so onFirstVisible and tryLazyLoad run
        // again on the first visible hint after the view is recreated; repeated true hints in
        // between do nothing.
        if (!userVisible && isVisibleToUser) {
            userVisible = true;
            onFirstVisible();
            tryLazyLoad();
        }
        // Called on every hint, whether the fragment became visible or hidden.
        onUserVisibilityChanged(isVisibleToUser);
    }

    /**
     * Flag 0 requests hiding without the implicit-only or not-always restrictions.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
