/*
 * Gives the profile fragment a wrapped, component-aware context and injects its members once on
 * attach. androidx's onAttach(Context) calls onAttach(Activity), so both overrides run for one
 * attach; the injected flag and the null check on componentContext make the second pass a no-op.
 * getContext and onGetLayoutInflater expose the wrapper rather than the host activity.
 */
package com.draveno.patientportal.features.newprofile.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

abstract class Hilt_PatientProfileFragment extends BaseFragment {
  private ContextWrapper componentContext;
  private boolean canUseContext;

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The wrapper and the fix flag are fixed on first use and never reset, even after detach.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      canUseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  private boolean injected = false;

  @Override
  protected void injectOnce() {
    if (injected) {
      return;
    }
    // The flag is set ahead of injection, so an exception in inject leaves the fragment uninjected
    // for good.
    injected = true;
    ((PatientProfileFragmentSubcomponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
            .inject((PatientProfileFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public Context getContext() {
    // When detached, this returns null unless the context fix is disabled, in which case the
    // retained wrapper is returned.
    if (super.getContext() == null && !canUseContext) {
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
    ContextWrapper wrappedActivityContext = componentContext;
    // The first attach passes because no wrapper exists yet; reattaching this instance to another
    // activity fails the check with the given message.
    Preconditions.checkState(wrappedActivityContext == null
        || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! " +
    "Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
