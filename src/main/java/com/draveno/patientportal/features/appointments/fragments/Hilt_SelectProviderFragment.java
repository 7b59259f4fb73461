/*
 * Adds Hilt wiring to SelectProviderFragment. It wraps the base context in a component context on
 * attach, serves that wrapper from getContext and the layout inflater, and injects fields. The
 * wrapper is made once, and a flag keeps injection from repeating when both onAttach overloads
 * run.
 */
package com.draveno.patientportal.features.appointments.fragments;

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

abstract class Hilt_SelectProviderFragment extends BaseFragment {
    /**
     * Set the first time it is needed and then kept unchanged.
     */
    private ContextWrapper componentContext7;

    /**
     * When true, getContext still hands out the wrapper after the base context is cleared.
     */
    private boolean contextReady4;

    /**
     * Marked before injecting, so later calls to injectOnce skip injection.
     */
    private boolean injected17 = false;

    private void ensureComponentContext() {
        if (componentContext7 == null) {
            componentContext7 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady4 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        if (!injected17) {
            injected17 = true;
            ((SelectProviderFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSelectProviderFragment((SelectProviderFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady4) {
            return null;
        }
        ensureComponentContext();
        return componentContext7;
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
        // The component context must belong to the activity the fragment is attached to.
        ContextWrapper wrapper = componentContext7;
        // Fails when the stored wrapper was built for another activity than the one now attaching.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
