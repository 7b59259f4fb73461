/*
 * Base fragment that injects InsuranceVerificationFragment during attach and supplies a wrapped
 * context. Each onAttach builds the cached wrapper, then injectOnce gets the component via
 * GeneratedComponentManager and passes this fragment to InsuranceVerificationFragmentInjector.
 * getContext and onAttach(Activity) both rely on that single cached wrapper.
 */
package com.draveno.patientportal.features.insurance;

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

public abstract class Hilt_InsuranceVerificationFragment extends BaseFragment {
  /**
   * Made from super.getContext() on first need and kept, so it never follows a new host.
   */
  private ContextWrapper contextWrapper;
  /**
   * True when FragmentGetContextFix is disabled. In that case getContext keeps returning the old
   * wrapper after detach instead of null.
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
    // Guards against the double call when both onAttach overrides fire for the same attach.
    if (injected) return;
    injected = true;
    InsuranceVerificationFragmentInjector injector = (InsuranceVerificationFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectInsuranceVerificationFragment((InsuranceVerificationFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public Context getContext() {
    // Example: before attach, super context is null and needsContextFix is still false, so null
    // comes back.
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
    // Uses a new wrapper around the inflater, separate from contextWrapper, so views inflated here
    // get a context tied to this fragment.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.contextWrapper;
    // The wrapper is captured before ensureComponentContext. A null wrapper skips the check, and a
    // mismatched activity throws IllegalStateException.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureComponentContext();
    injectOnce();
  }

}
