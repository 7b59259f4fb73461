/*
 * Gives the business-unit payment fragment its dependencies and a context tied to it. Attaching
 * caches a context wrapper around this fragment once; then injectOnce takes the component from
 * this instance and passes it, cast to BusinessUnitPaymentFragment, to
 * BusinessUnitPaymentFragmentInjector. getContext and onGetLayoutInflater return contexts wrapped
 * around this fragment instead of the host's own.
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

public abstract class Hilt_BusinessUnitPaymentFragment extends BaseFragment {
    private ContextWrapper contextWrapper;
    private boolean contextFixEnabled;
    private boolean injected25 = false;

    /**
     * Only the first call builds the wrapper and records contextFixEnabled; later calls find a
     * cached wrapper and leave both as they are.
     */
    private void ensureComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        // Inject only once
        if (!injected25) {
            // The flag is set before the call, so the injector runs at most once, whichever
            // onAttach overload arrives first.
            injected25 = true;
            ((BusinessUnitPaymentFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBusinessUnitPaymentFragment((BusinessUnitPaymentFragment) UnsafeCasts.unsafeCast(this));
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
        // Views inflated through the cloned inflater see a context wrapped around this fragment
        // rather than the host's own.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments" +
                " should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
