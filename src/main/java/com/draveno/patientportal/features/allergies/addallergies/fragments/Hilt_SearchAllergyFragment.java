/*
 * Hilt base for the allergy search fragment: on attach it wraps the host context for the fragment
 * component and injects members once. The type parameters pass unchanged to
 * SearchAndResultsFragment. ensureComponentContext caches the wrapper and injectOnce guards
 * injection with a flag. getContext and onGetLayoutInflater expose wrapped contexts, so inflation
 * resolves through the fragment's component.
 */
package com.draveno.patientportal.features.allergies.addallergies.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.SearchAndResultsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import allergyfragmentinjection.SearchAllergyInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import presenters.SearchPresenter;

import views.SearchResultsView;

public abstract class Hilt_SearchAllergyFragment
        <P extends SearchPresenter, V extends SearchResultsView, F>
        extends SearchAndResultsFragment<P, V, F> {
    private ContextWrapper componentContext;
    /**
     * Captured alongside the wrapper; it is false until ensureComponentContext first runs.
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

            SearchAllergyInjector injector =
                    (SearchAllergyInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
            injector.injectSearchAllergyFragment((SearchAllergyFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Example: before attach, super.getContext() is null and the flag is still false, so this
        // returns null instead of building a wrapper around a null context.
        if ((super.getContext() == null) && !disableGetContextFix) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        // In androidx, super.onAttach(context) may itself invoke the Activity overload. The
        // componentContext null check and the injected flag keep that second pass from rebuilding
        // the wrapper or injecting again.
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper so views inflated for this fragment get the
        // component-aware context.
        return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        ensureComponentContext();
        injectOnce();
    }
}
