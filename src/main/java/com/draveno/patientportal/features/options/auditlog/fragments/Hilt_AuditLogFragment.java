/*
 * Adds Hilt injection to the paginated audit log list fragment and passes its adapter, item and
 * message type parameters straight through to SwipeRefreshPaginatedRecyclerListFragment. On
 * attach, either overload lazily builds a component context wrapper and calls injectOnce.
 * injectOnce casts the component to AuditLogFragmentInjector and injects the concrete
 * AuditLogFragment, and its flag makes later calls no-ops. getContext and onGetLayoutInflater
 * return wrapper contexts, so views inflated by this fragment can reach its component.
 */
package com.draveno.patientportal.features.options.auditlog.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.core.fragments.SwipeRefreshPaginatedRecyclerListFragment;
import com.draveno.patientportal.core.model.json.patientportal.BaseMessage;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

/* package */ abstract class Hilt_AuditLogFragment<T extends RecyclerView.Adapter, V extends Parcelable, S extends BaseMessage> extends SwipeRefreshPaginatedRecyclerListFragment<T, V, S> {
  private ContextWrapper componentContext;

  private boolean injectedContextAvailable;
  private boolean injected = false;

  @Override
  protected void injectOnce() {
    if (!injected) {
      injected = true;
      ((AuditLogFragmentInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((AuditLogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // Returns null when there is no host context and the flag is false. Once the flag read in
    // ensureComponentContext is true, the existing wrapper is returned even after detach.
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
    // Throws IllegalStateException if a wrapper already exists for a different activity, which
    // happens when the same fragment instance is attached to a new host.
    Preconditions.checkState(_hiltContainContext == null || FragmentComponentManager.findActivity(_hiltContainContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectOnce();
  }

  private void ensureComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      injectedContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

}
