/*
 * Sets up dependency injection for MyHealthFragment: on attach it wraps the host context in a
 * component context and injects the fragment once. getContext and the layout inflater both hand
 * out that wrapped context, so views and lookups see the fragment's component. The injected flag
 * and componentContext are the shared state; ensureComponentContext creates componentContext
 * lazily and nothing here ever clears it.
 */
package com.draveno.patientportal.features.myhealth.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MyHealthFragment extends BaseFragment {
  /**
   * Holds the wrapped context once created; since it is never reset, a later attach reuses the
   * same wrapper.
   */
  private ContextWrapper componentContext;
  private boolean disableGetContextFallback;
  // Set once fragment injection has run.
  private boolean injected = false;

  // Creates the component context on first use.
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read at the same moment the wrapper is built, so the flag is fixed from then on and
      // getContext sees false until the first call.
      disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectOnce() {
    if (!injected) {
      // Guard against ever calling Fragment injection more than once.
      injected = true;
      ((MyHealthFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
              .injectFragment((MyHealthFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached the base context is null, and this returns null unless the flag disables the
    // fallback; in that case it falls through and returns the wrapper.
    if (super.getContext() == null && !disableGetContextFallback) {
      return null;
    }
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Wrapper first, then injection, so the component context already exists when injection runs.
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clone the inflater so it uses the component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Copied before ensureComponentContext runs, so the check below sees the wrapper from any
    // earlier attach and not one built by this call.
    ContextWrapper componentContext = this.componentContext;
    // A first attach passes because no wrapper exists yet; a later attach passes only if the
    // wrapper's activity is the same instance as the one passed in.
    Preconditions.checkState(componentContext == null
                    || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
