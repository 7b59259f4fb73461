/*
 * Wraps the host context and injects the allergy reactions selection fragment once when it
 * attaches. Each onAttach overload calls ensureComponentContext, which caches the wrapper, then
 * injectOnce, which runs the generated SelectAllergyReactionsInjector behind a flag. getContext
 * returns the cached wrapper, or null before attach. onGetLayoutInflater clones the inflater into
 * a fresh wrapper.
 */
package com.draveno.patientportal.features.allergies.addallergies.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import allergyfragmentinjection.SelectAllergyReactionsInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SelectAllergyReactionsFragment
        extends com.draveno.patientportal.core.fragments.BaseFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Set before the injector runs, so repeated onAttach calls inject at most once.
     */
    private boolean injected = false;

    /**
     * Builds the wrapper and reads the fix flag only on the first call. Both values then stay
     * fixed for the fragment's life.
     */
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

            SelectAllergyReactionsInjector injector =
                    (SelectAllergyReactionsInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectSelectAllergyReactionsFragment(
                    (SelectAllergyReactionsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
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
        // A new wrapper is made on each call, wrapping the inflater itself rather than reusing
        // componentContext.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Guards against retained fragments: a cached wrapper whose activity differs from the new
        // host throws IllegalStateException.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureComponentContext();
        injectOnce();
    }
}
