/*
 * Generic base for PharmaciesFragment that passes its adapter and item types on to
 * RecyclerListFragment and adds one-time injection. Both onAttach overloads create the component
 * context wrapper lazily, then call injectOnce, which gets the PharmaciesFragmentInjector from the
 * component. getContext and the layout inflater both use the wrapper. The injected flag blocks
 * repeat injection, and reattaching to a different activity fails with IllegalStateException.
 */
package com.draveno.patientportal.features.pharmacies.fragments;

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

public abstract class Hilt_PharmaciesFragment<T extends NewRecyclerViewAdapter<V>, V> extends RecyclerListFragment<T, V> {
  private ContextWrapper componentContext;

  private boolean contextReady;

  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // contextReady is set only here, so before the first wrapper exists it is false.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((PharmaciesFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPharmaciesFragment(
          (PharmaciesFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach, the host context is null and contextReady is still false, so null is returned
    // instead of a wrapper around null.
    if (super.getContext() == null && !contextReady) {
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
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get the component wrapper as their context instead of the
    // plain host inflater's.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A second attach to a different activity throws IllegalStateException; attaching again to the
    // same activity passes.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

}
