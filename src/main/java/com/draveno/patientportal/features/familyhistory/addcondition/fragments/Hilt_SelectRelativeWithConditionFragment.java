/*
 * Base fragment that injects SelectRelativeWithConditionFragment when attached and exposes a
 * wrapped context. Either onAttach override builds the cached wrapper and calls injectOnce.
 * injectOnce resolves the component via GeneratedComponentManager and passes the fragment to
 * SelectRelativeWithConditionFragmentInjector. The injected flag turns every later call into a
 * no-op.
 */
package com.draveno.patientportal.features.familyhistory.addcondition.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.fragments.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import conditionfragmentinjectors.SelectRelativeWithConditionFragmentInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_SelectRelativeWithConditionFragment extends BaseFragment {
  /**
   * Created once from super.getContext() and kept for the fragment's life, which
   * onAttach(Activity) relies on to detect a different host.
   */
  private ContextWrapper contextWrapper;
  /**
   * Captured only alongside the wrapper, so it stays false until the first ensureComponentContext
   * call.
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
    SelectRelativeWithConditionFragmentInjector injector = (SelectRelativeWithConditionFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent();
    injector.injectSelectRelativeWithConditionFragment((SelectRelativeWithConditionFragment) UnsafeCasts.unsafeCast(this));
  }

  @Override
  public Context getContext() {
    // Returns null only while the fragment is unattached and the legacy flag is off. Otherwise it
    // returns the wrapper, building it if needed.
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
    // Wraps the inflater's context for this fragment, so layouts inflated here resolve against the
    // fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = this.contextWrapper;
    // Both overrides may run for one attach, and the injected flag keeps the second injectOnce
    // from repeating. This check only fails if the cached wrapper belongs to another activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    ensureComponentContext();
    injectOnce();
  }

}
