/*
 * Wires dependency injection into the message list fragment. It wraps the fragment's base context
 * in a component context and hands that wrapper out from getContext and to the layout inflater.
 * Both onAttach overloads build the wrapper first and then call injectOnce, which fills the
 * fragment's members from the component.
 */
package com.draveno.patientportal.features.mail.messages.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.fragments.RecyclerListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MessagesListFragment<T extends NewRecyclerViewAdapter<V>, V> extends RecyclerListFragment<T, V> {

  /** The ContextWrapper for this component manager. */
  private ContextWrapper componentContext;
  /**
   * Set from the base context when the wrapper is built; getContext reads it to decide whether a
   * missing base context yields null.
   */
  private boolean isHiltContext;

  /** A boolean to track if {@link #injectOnce()} has been called or not. */
  private boolean injected = false;

  /**
   * Builds the wrapper on the first call only, so later calls keep the wrapper that already
   * exists.
   */
  private void initComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects the members of the fragment once.
   */
  @Override
  protected void injectOnce() {
    // The flag is set before injecting, so both onAttach overloads calling injectOnce() still inject
    // only once.
    if (!injected) {
      injected = true;
      ((MessagesListFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectMessagesListFragment((MessagesListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Before attach the base context is null and this flag is still false, so null is returned
    // instead of wrapping nothing.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initComponentContext();
    injectOnce();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflate the fragment's views with the wrapped component context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeat attach passes only for the activity the existing wrapper was built from; a
    // different activity fails the state check.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initComponentContext();
    injectOnce();
  }
}
