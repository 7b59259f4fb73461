/*
 * Gives the change-password fragment a component-aware context and injects its members when it
 * attaches. Both onAttach overloads build the wrapped context and call injectOnce. Since
 * androidx's onAttach(Context) itself calls onAttach(Activity), the flag keeps injection to a
 * single run. getContext and the layout inflater hand out the wrapped context instead of the raw
 * host.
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

abstract class Hilt_ChangePasswordFragment extends BaseFragment {
  private ContextWrapper componentContext;
  private boolean canUseContext;

  private void ensureComponentContext() {
    if (componentContext == null) {
      // The wrapper is built once and kept, so a later attach reuses it; onAttach(Activity)
      // therefore checks that it still points at the same activity.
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
    // The flag is set before the component call, so a failing inject is not retried.
    injected = true;
    ((ChangePasswordFragmentSubcomponent) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
            .inject((ChangePasswordFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public Context getContext() {
    // Once detached with the context fix on, this returns null like a plain fragment; with the fix
    // disabled it falls through to the kept wrapper.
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
    // componentContext is null only before the first attach, so this fails only when the fragment
    // is attached again to a different activity.
    Preconditions.checkState(wrappedActivityContext == null
        || FragmentComponentManager.findActivity(wrappedActivityContext) == activity,
        "onAttach called multiple times with different Context! " +
    "Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }
}
