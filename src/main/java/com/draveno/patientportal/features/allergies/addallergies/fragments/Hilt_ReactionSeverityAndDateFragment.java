/*
 * Gives the reaction severity and date fragment a Hilt context wrapper and injects its members
 * once on attach. Both onAttach overloads build the wrapper lazily from the host context and then
 * call injectOnce, whose flag makes repeat calls harmless. getContext and the layout inflater both
 * hand out wrapped contexts, so views inflated by this fragment see the fragment's component.
 */
package com.draveno.patientportal.features.allergies.addallergies.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import allergyfragmentinjection.ReactionSeverityInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ReactionSeverityAndDateFragment
        extends com.draveno.patientportal.core.fragments.BaseFragment {
    /**
     * Cached wrapper around the host context. It is created once in ensureComponentContext and
     * never cleared in this class.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the host context when the wrapper is built. Until then it is false, so getContext
     * returns null whenever the host context is null.
     */
    private boolean disableGetContextFix;
    private boolean injected = false;

    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void injectOnce() {
        if (!injected) {
            injected = true;

            ReactionSeverityInjector injector =
                    (ReactionSeverityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectReactionSeverityAndDateFragment((ReactionSeverityAndDateFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, this returns null rather than a wrapper. With
        // the flag true, it falls through and returns the cached wrapper.
        if ((super.getContext() == null) && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Fails if a wrapper already exists for a different activity, meaning the fragment was
        // re-attached to a new host.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureComponentContext();
        injectOnce();
    }
}
