/*
 * Holds the splash activity's own component, since it extends AppCompatActivity rather than
 * BaseActivity. componentManager creates an ActivityComponentManager on first use, and
 * generatedComponent returns its component. injectMembers uses that component once to fill
 * SplashActivity's fields when a context becomes available. The default ViewModel factory is
 * wrapped so ViewModels can be built from the same component.
 */
package com.draveno.patientportal.features.login.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects {@link SplashActivity} once a context is available. The splash screen is no
 * BaseActivity: it needs no login, since it is what leads to the login.
 */
public abstract class SplashActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile, so a thread that sees it as non-null also sees a fully built manager.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    SplashActivityBase() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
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

    public final ActivityComponentManager componentManager() {
        // Double-checked: the lock is taken only while the field is null, and the second check
        // makes sure only one manager is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void injectMembers() {
        // The flag is set before injecting, so a repeated call returns without injecting again.
        if (!injected) {
            injected = true;
            ((SplashActivityInjector) generatedComponent()).inject((SplashActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The super factory is passed in as the fallback for ViewModels that this component does
        // not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
