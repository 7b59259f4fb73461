/*
 * Gives the add-card fragment its dependencies and a context tied to it. Each onAttach first
 * caches a context wrapper around this fragment; then injectOnce takes the component from this
 * instance and passes it, cast to BillingAddCardFragment, to BillingAddCardFragmentInjector.
 * getContext and onGetLayoutInflater hand out contexts wrapped around this fragment instead of the
 * bare host.
 */
package com.draveno.patientportal.features.billing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BillingAddCardFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    private boolean contextFixEnabled;
    private boolean injected19 = false;

    private void ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed only with the first wrapper and false until then, so getContext returns
            // null while no host context exists.
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        // Inject only once
        if (!injected19) {
            // Set before the call, so the injector runs at most once even when both onAttach
            // overloads run.
            injected19 = true;
            ((BillingAddCardFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBillingAddCardFragment((BillingAddCardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFixEnabled) {
            return null;
        }
        ensureComponentContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper cached by an earlier attach must point at this same activity; otherwise the
        // check fails instead of reusing the old wrapper.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
