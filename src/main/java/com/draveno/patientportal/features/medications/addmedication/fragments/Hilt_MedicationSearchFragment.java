/*
 * Gives MedicationSearchFragment a component-aware context and injects its members when it
 * attaches. The presenter, view and third type parameters pass straight through to
 * SearchAndResultsFragment. Both onAttach overloads build the cached ContextWrapper and then call
 * injectOnce, whose injected flag allows one injection even when both overloads run. getContext
 * hands out that wrapper, while onGetLayoutInflater clones the inflater into a fresh wrapper so
 * inflated views see the same component.
 */
package com.draveno.patientportal.features.medications.addmedication.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.SearchAndResultsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import fragmentinjectors.MedicationSearchFragmentInjector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import presenters.SearchPresenter;

import views.SearchResultsView;

public abstract class Hilt_MedicationSearchFragment<P extends SearchPresenter, V extends SearchResultsView, F>
    extends SearchAndResultsFragment<P, V, F> {
  private ContextWrapper contextWrapper;

  private boolean isHiltFragment;

  private boolean injected = false;

  /**
   * Creates the component context wrapper on first use.
   */
  private void ensureComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The wrapper and the flag are set together only while contextWrapper is null, so a later
      // attach never rebuilds them and the wrapper keeps its first base context.
      isHiltFragment = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((MedicationSearchFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(Hilt_MedicationSearchFragment.this)).generatedComponent())
          .injectMedicationSearchFragment((MedicationSearchFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach isHiltFragment is still false, so a missing base context yields
    // null; once the flag is true, the cached wrapper is returned even after the base context is
    // gone.
    if (super.getContext() == null && !isHiltFragment) {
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
    LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // If a wrapper already exists and its activity differs from the one now attaching, this check
    // throws IllegalStateException with the message below.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureComponentContext();
    injectOnce();
  }
}
