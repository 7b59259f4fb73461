/*
 * Base AppCompatActivity wired into Hilt. It lazily creates one ActivityComponentManager per
 * activity and injects BaseActivity's fields the first time a context becomes available. Default
 * ViewModel creation is routed through Hilt's activity factory, with the platform factory as the
 * fallback.
 */
package com.draveno.patientportal.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

abstract class GeneratedComponentActivity extends AppCompatActivity
    implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile so the double-checked locking in componentManager publishes a fully built manager to
   * other threads.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  GeneratedComponentActivity() {
    registerInjectionListener();
  }

  private void registerInjectionListener() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectMembers();
          }
        });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
    // The unlocked read skips locking once the manager exists, and the second check inside the
    // lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses may override this to supply another manager; the locking above calls it at most
   * once per instance.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void injectMembers() {
    // Subclasses that override injectMembers keep their own flag; this one only guards the
    // BaseActivity injection.
    if (!injected) {
      injected = true;
      ((BaseActivityInjector) generatedComponent())
          .injectBaseActivity((BaseActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
