/*
 * Gives the lab and test results list fragment a context wrapped by its injection component, and
 * fills the fragment's fields once. Both onAttach overloads build the wrapper lazily through
 * ensureComponentContext and then call injectOnce. getContext returns that same cached wrapper,
 * and onGetLayoutInflater wraps the inflater so that inflated views see the component too.
 */
package com.draveno.patientportal.features.labandtestsresults.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter;
import com.draveno.patientportal.core.fragments.RecyclerListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

/**
 * Base for the lab and test results list fragment. Every override here makes the fragment's context,
 * inflater and injected fields come from its injection component.
 */
public abstract class Hilt_LabAndTestResultsFragment<T extends NewRecyclerViewAdapter<V>, V> extends RecyclerListFragment<T, V> {
   private ContextWrapper componentContext;
   private boolean injected = false;
   private boolean hasParentContext;

   /**
    * The wrapper is built once and then reused; the flag read alongside it decides whether
    * getContext may still return the wrapper after detach.
    */
   private void ensureComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   protected void injectOnce() {
      // The flag is set before injecting, so a second onAttach call skips injection.
      if (!this.injected) {
         this.injected = true;
         ((LabAndTestResultsFragmentInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLabAndTestResultsFragment((LabAndTestResultsFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // Returns null only while detached with the flag false; otherwise it returns the cached
      // wrapper, even after detach.
      if (super.getContext() == null && !this.hasParentContext) {
         return null;
      } else {
         this.ensureComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureComponentContext();
      this.injectOnce();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this.componentContext;
      // The wrapper belongs to the first activity, so attaching to a different one fails this
      // check.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      this.injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning leaves the original inflater untouched, while views this fragment inflates get the
      // component's context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
