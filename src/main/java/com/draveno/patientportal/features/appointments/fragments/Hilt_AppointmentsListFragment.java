/*
 * Supplies Hilt wiring for AppointmentsListFragment while keeping RecyclerListFragment's adapter
 * and item type parameters. On attach it creates a component context around the base context once,
 * then injects fields once. Both getContext and the layout inflater go through that context. The
 * flag guards injection because both onAttach overloads call injectOnce.
 */
package com.draveno.patientportal.features.appointments.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.fragments.RecyclerListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

abstract class Hilt_AppointmentsListFragment<T extends NewRecyclerViewAdapter<V>, V> extends RecyclerListFragment<T, V> {
    /**
     * Created lazily on first need and reused for the fragment's lifetime.
     */
    private ContextWrapper componentContext6;

    /**
     * Captured with the wrapper. When true, the wrapper is still returned after the base context
     * goes away.
     */
    private boolean contextReady3;

    /**
     * Flipped before injection runs, so repeated injectOnce calls return immediately.
     */
    private boolean injected16 = false;

    private void ensureComponentContext() {
        if (componentContext6 == null) {
            componentContext6 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady3 = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        if (!injected16) {
            injected16 = true;
            ((AppointmentsListFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAppointmentsListFragment((AppointmentsListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady3) {
            return null;
        }
        ensureComponentContext();
        return componentContext6;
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
        ContextWrapper wrapper = componentContext6;
        // Rejects a second attach to a different activity than the one the existing wrapper was
        // built for.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
