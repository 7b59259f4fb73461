/*
 * Base fragment that injects SearchFamilyConditionFragment on attach and hands callers a wrapped
 * context. Both onAttach overrides create the shared context wrapper, then call injectOnce.
 * injectOnce gets the component through GeneratedComponentManager and passes the fragment to
 * SearchFamilyConditionFragmentInjector. The type parameters only pass through to
 * SearchAndResultsFragment.
 */
package com.draveno.patientportal.features.familyhistory.addcondition.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.SearchAndResultsFragment;

import conditionfragmentinjectors.SearchFamilyConditionFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import presenters.SearchPresenter;

import views.SearchResultsView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_SearchFamilyConditionFragment<P extends SearchPresenter, V extends SearchResultsView, F> extends SearchAndResultsFragment<P, V, F> {
  /**
   * Built lazily from the host context and never cleared, so later attaches still see the first
   * host's wrapper.
   */
  private ContextWrapper contextWrapper;
  /**
   * False until the wrapper exists. True means FragmentGetContextFix is disabled, and getContext
   * then keeps returning the wrapper after the host context is gone.
   */
  private boolean needsContextFix;

  private void ensureComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean injected = false;

  @Override
  protected void injectOnce() {
    if (injected) return;
    injected = true;
    SearchFamilyConditionFragmentInjector injector = (SearchFamilyConditionFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectSearchFamilyConditionFragment((SearchFamilyConditionFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public Context getContext() {
    // Example: after detach the super context is null. With needsContextFix false the result is
    // null. With it true, the cached wrapper is returned.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    } else {
      ensureComponentContext();
      return contextWrapper;
    }
  }




  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper from the inflater rather than reusing contextWrapper, so inflated
    // views get a context wrapped for this fragment.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.contextWrapper;
    // Read before ensureComponentContext, so the first attach, with no wrapper yet, skips the
    // check. Reattaching to a different activity throws IllegalStateException.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureComponentContext();
    injectOnce();
  }

}
