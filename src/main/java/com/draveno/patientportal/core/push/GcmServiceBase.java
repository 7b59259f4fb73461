package com.draveno.patientportal.core.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import serviceinjection.ServiceComponent;

/**
 * Injectable Service base
 */
abstract class GcmServiceBase extends FirebaseMessagingService implements GeneratedComponentManager {
  private final Object componentLock = new Object();

  private volatile ServiceComponentManager componentManagerHolder;

  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection happens before super.onCreate, so session and pushApi are set before any messaging
    // callback.
    inject();
    super.onCreate();
  }

  /**
   * Returns the component manager, creating it once under {@code componentLock}.
   */
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets other threads see a fully built manager
    // without taking the lock.
    if (componentManagerHolder == null) {
      synchronized (componentLock) {
        if (componentManagerHolder == null) {
          componentManagerHolder = createComponentManager();
        }
      }
    }
    return componentManagerHolder;
  }

  /**
   * Creates the component manager for this service.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /**
   * The injection method called during {@code onCreate}; injects this service only once.
   */
  protected void inject() {
    // The flag prevents a second injection if inject is called again.
    if (!injected) {
      injected = true;
      ((ServiceComponent) generatedComponent()).injectService(((GcmService) UnsafeCasts.unsafeCast(this)));
    }
  }
}
