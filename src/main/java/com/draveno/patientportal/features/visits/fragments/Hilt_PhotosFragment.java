/*
 * Connects PhotosFragment to Hilt. On attach it wraps the host context in a component-aware
 * wrapper and then injects once through PhotosFragmentInjector. getContext and the cloned layout
 * inflater both return that wrapper rather than the raw host context. Both onAttach overloads
 * share the same order, wrap then inject, and the injected flag stops the second overload from
 * repeating the injection.
 */
package com.draveno.patientportal.features.visits.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

abstract class Hilt_PhotosFragment extends BaseFragment {
  private boolean contextReady;

  private ContextWrapper componentContextWrapper;

  private boolean injected = false;

  private void ensureComponentContext() {
    if (componentContextWrapper == null)

    {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // contextReady is recorded only when the wrapper is first built and decides getContext's
      // behavior after detach.
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectOnce() {
    if (!injected) {
      // The flag is set before the call, so an injection that throws is not retried.
      injected = true;
      ((PhotosFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectPhotosFragment(UnsafeCasts.<PhotosFragment>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      // Before the first attach both values are unset, so this returns null.
      return null;
    }

    ensureComponentContext();
    return componentContextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated with this clone use the component-aware wrapper as their context.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrapper = componentContextWrapper;
    // The wrapper is built once, so a reattach to a different activity fails here instead of
    // keeping a stale activity.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureComponentContext();
    injectOnce();
  }
}
