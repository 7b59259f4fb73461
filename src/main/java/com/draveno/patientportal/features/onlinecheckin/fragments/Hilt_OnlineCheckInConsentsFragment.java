/*
 * Gives the online check-in consents fragment a Hilt context wrapper and injects it as an
 * OnlineCheckInConsentsFragment when it attaches. Both onAttach overloads create the wrapper
 * lazily through ensureComponentContext and then call injectOnce, whose flag makes every later
 * call a no-op. getContext and onGetLayoutInflater hand out wrapper contexts, so lookups and
 * inflated views reach this fragment's component.
 */
package com.draveno.patientportal.features.onlinecheckin.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseFragment;

import checkininjection.OnlineCheckInConsentsFragmentInjector;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_OnlineCheckInConsentsFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean injectedContextAvailable;

  private boolean injected = false;

  @Override
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((OnlineCheckInConsentsFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((OnlineCheckInConsentsFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While the flag is false, a fragment with no host context reports null like a plain fragment.
    // Once the flag is true, the existing wrapper is returned even with no host context.
    if (super.getContext() == null && !injectedContextAvailable) {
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper _hiltContainContext = componentContext;
    // Throws IllegalStateException when a wrapper already exists for a different activity, as
    // happens if the same fragment instance is attached to a new host.
    Preconditions.checkState(_hiltContainContext == null || FragmentComponentManager.findActivity(_hiltContainContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag is read only once, when the wrapper is created, and decides how getContext
      // behaves after detach.
      injectedContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
