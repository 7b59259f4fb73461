/*
 * Service base for the payment drop-in flow that creates its injection component on demand and
 * fills the service's fields before the parent drop-in service starts. generatedComponent reads
 * through getComponentManager, which creates the manager at most once even under concurrent calls,
 * and inject casts that component to PaymentDropInServiceInjector to do the field injection a
 * single time.
 */
package com.draveno.patientportal.features.payments;

import com.adyen.checkout.dropin.service.DropInService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PaymentDropInService extends DropInService implements GeneratedComponentManager {
   private final Object componentLock = new Object();
   /**
    * Volatile so a thread that skips the lock still sees a fully built manager.
    */
   private volatile ServiceComponentManager componentManager;
   private boolean injected = false;

   Hilt_PaymentDropInService() {
   }

   protected ServiceComponentManager createComponentManager() {
      return new ServiceComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   // Lazily creates the component manager using double-checked locking.
   public final ServiceComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   @Override
   public void onCreate() {
      // Injection comes before super.onCreate so the fields are filled before the parent service's
      // startup runs.
      this.inject();
      super.onCreate();
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PaymentDropInServiceInjector)this.generatedComponent()).injectService((PaymentDropInService)UnsafeCasts.unsafeCast(this));
      }

   }
}
