/*
 * Connects the fragment to Hilt dependency injection: it wraps the fragment's context in a
 * component context, builds a FragmentComponentManager lazily, and injects the fragment once
 * through FragmentAttachListener on first attach. Both onAttach overloads prepare the context
 * wrapper before injecting, and getContext and onGetLayoutInflater hand out wrapped contexts so
 * views inflated here resolve through the component. It also supplies Hilt's default ViewModel
 * factory.
 */
package com.draveno.patientportal.core.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

abstract class Hilt_BaseFragment extends CommonFragment implements GeneratedComponentManager {
    /**
     * Created once on first attach and kept afterwards; the Activity overload of onAttach compares
     * against it to reject attachment to a different activity.
     */
    private ContextWrapper componentContext;
    private boolean contextReady;
    private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    // Call to initialize the hilt context exactly once.
    private void ensureComponentContext() {
        if (componentContext == null) {
            componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether the library's getContext fix is disabled; when true, getContext
            // keeps returning the wrapper even after the base context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Returns null while the fragment has no context, unless the context check allows otherwise.
    @Override
    public Context getContext() {
        // Before attach, or after detach while contextReady is false, this returns null as a plain
        // fragment would.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureComponentContext();
            return componentContext;
        }
    }

    /**
     * Returns the {@link dagger.hilt.android.internal.managers.FragmentComponentManager} associated with this fragment.
     * <p>
     * This method is thread-safe.
     */
    public final dagger.hilt.android.internal.managers.FragmentComponentManager getComponentManager() {
        // Use two if statements to avoid locking overhead in steady state.
        if (componentManager == null) {
            // The volatile field plus the second check inside the lock mean only one manager is
            // ever stored, even when two threads pass the first check together.
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates the component manager for this fragment.
     */
    protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
    }

    /**
     * Injects the fragment exactly once.
     */
    protected void injectOnce() {
        // The flag is set before injecting, so when both onAttach overloads call this during one
        // attach, injection still happens only once for the instance.
        if (!injected) {
            injected = true;
            ((FragmentAttachListener) this.generatedComponent()).onFragmentAttached((BaseFragment)UnsafeCasts.unsafeCast(this));
        }
    }

    /** Returns the generated component. */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt-aware ViewModels can be created, falling back to
        // that factory for others.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Ensures the wrapper exists before injection, so getContext during injection returns the
        // component context.
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrap the inflater's context with the component context.
        return baseLayoutInflater
                .cloneInContext(
                        dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentContext so a wrapper from an earlier attach can be compared
        // with the new activity; on first attach it is null and the check passes.
        final ContextWrapper wrappedActivity = componentContext;
        // Fails if the fragment was attached before to a different activity.
        Preconditions.checkState(
                wrappedActivity == null
                        || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureComponentContext();
        injectOnce();
    }
}
