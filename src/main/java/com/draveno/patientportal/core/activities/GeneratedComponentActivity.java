package com.draveno.patientportal.core.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Injects members once when the context becomes available, and lazily creates one component
 * manager per activity.
 */
abstract class GeneratedComponentActivity extends AppCompatActivity
    implements td.c_2 {
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards against a second injection, because subclass constructors register more listeners that
   * call the same overridden method.
   */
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
  public final Object L() {
    return getComponentManager().L();
  }

  /**
   * Double-checked locking: the volatile field and the lock ensure only one manager is ever
   * created, even under concurrent first calls.
   */
  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      ((BaseActivityInjector) L())
          .injectBaseActivity((BaseActivity) td.e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return rd.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }
}
