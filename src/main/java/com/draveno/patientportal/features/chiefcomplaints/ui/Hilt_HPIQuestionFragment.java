/*
 * Base fragment that wraps its host context for Hilt and injects its members once. Both attach
 * paths first build a context wrapper once, then ask the generated component to inject the
 * HPIQuestionFragment. getContext hands out that wrapper, and the layout inflater is cloned with a
 * wrapper as well. The activity-attach path refuses to reuse a wrapper made for a different
 * activity.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui;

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

public abstract class Hilt_HPIQuestionFragment extends BaseFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * The wrapper and flag are fixed at the first call. Before any attach, getContext returns null,
   * because the flag starts false and super's context is null.
   */
  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((HPIQuestionFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectHPIQuestionFragment((HPIQuestionFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // While detached, report no context unless the fix is turned off
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // With the fix disabled, a detached fragment still gets the wrapper made at its earlier
    // attach.
    ensureComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    // Super runs first so the host context exists before the wrapper is built on it and injection
    // uses it.
    super.onAttach(context);
    ensureComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the component-aware context instead of the plain
    // host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Throws IllegalArgumentException with this message when a wrapper from an earlier attach
    // belongs to a different activity.
    Preconditions.checkArgument(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    // If both attach paths run, the injected flag makes the second injectOnce return without
    // injecting.
    injectOnce();
  }
}
