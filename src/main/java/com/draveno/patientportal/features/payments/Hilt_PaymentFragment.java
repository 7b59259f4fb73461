/*
 * Fragment base that attaches the payment fragment to Hilt injection: on attach it wraps the host
 * context in a component context tied to this fragment and injects fields once through
 * PaymentFragmentInjector. getContext returns that wrapper rather than the raw host context, and
 * onGetLayoutInflater clones the inflater onto a new wrapper so inflated views share the
 * component. The componentContext, injected and hasParentContext fields are shared across both
 * onAttach overloads and getContext, so call order decides only which path does the one-time
 * setup.
 */
package com.draveno.patientportal.features.payments;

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

public abstract class Hilt_PaymentFragment extends BaseFragment {
   private ContextWrapper componentContext;
   private boolean injected = false;
   private boolean hasParentContext;

   private void ensureComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         // The flag is read from the raw host context at the moment the wrapper is built and is
         // not refreshed later.
         this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   protected void injectOnce() {
      if (!this.injected) {
         // Flag first, then inject: repeated attach calls become no-ops, and a failed injection is
         // not attempted again.
         this.injected = true;
         ((PaymentFragmentInjector)((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PaymentFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // Returns null only before a context ever existed, or after detach when the flag is off;
      // otherwise the cached wrapper is returned.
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
      // Rejects a re-attach to a different activity when a wrapper already exists from an earlier
      // attach.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureComponentContext();
      this.injectOnce();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }
}
