/*
 * Base fragment that injects HomeFragment on attach and returns a wrapped context from getContext.
 * onAttach creates the shared wrapper from the host context, then injectOnce fetches the component
 * through GeneratedComponentManager and calls HomeFragmentInjector with this fragment. The
 * inflater is cloned onto its own wrapper.
 */
package com.draveno.patientportal.features.home.fragments;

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

public abstract class Hilt_HomeFragment extends BaseFragment {
  /**
   * Lazily set from the host context and never reset, so it always reflects the first attach.
   */
  private ContextWrapper contextWrapper;
  /**
   * Holds whether FragmentGetContextFix is disabled. It is read at the same moment the wrapper is
   * first built.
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
    // Setting the flag first means that even when both onAttach overrides run, injection happens
    // once.
    injected = true;
    HomeFragmentInjector injector = (HomeFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectHomeFragment((HomeFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public Context getContext() {
    // When unattached and the flag is off, the result is null. Otherwise the cached wrapper is
    // returned, even after detach when the flag is on.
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
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.contextWrapper;
    // On first attach the wrapper is still null and the check passes. A later attach with another
    // activity throws IllegalStateException.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureComponentContext();
    injectOnce();
  }

}
