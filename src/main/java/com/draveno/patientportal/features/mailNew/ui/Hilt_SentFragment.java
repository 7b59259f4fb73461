/*
 * Connects SentFragment to the Dagger Hilt component. Attaching through either onAttach overload
 * creates a single context wrapper for this fragment and injects members via SentFragmentInjector.
 * getContext and onGetLayoutInflater both build on that wrapper. The fields are set once on first
 * attach and not reset, so the fragment belongs to one host activity.
 */
package com.draveno.patientportal.features.mailNew.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

/**
 * Fragment injection and lifecycle wiring.
 */
public abstract class Hilt_SentFragment extends BaseListFragment {
  private ContextWrapper componentContext;

  private boolean contextInjected;

  private boolean injected = false;

  /**
   * Creates the component context wrapper once.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      // Wrapper is made only on the first call and reused afterwards.
      componentContext = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects the members once. Can be used in inherited classes for injection.
   */
  @Override
  protected void injectOnce() {
    if (!injected) {
      // Flag is raised before injecting, so a second attach callback finds it set and skips
      // injection.
      injected = true;
      ((SentFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSentFragment((SentFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach, and also after detach when the get-context fix is enabled.
    if (super.getContext() == null && !contextInjected) {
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper around the inflater's own context is made on each call, so views inflated
    // through it resolve through this fragment's component.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // A first attach passes because no wrapper exists; a later attach to another activity instance
    // throws.
    Preconditions.checkState(componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
