/*
 * Base application that builds the application-level dependency component through a supplier and
 * field-injects the EMAApplication once, at the start of onCreate, before the platform onCreate
 * runs. The supplier builds AppComponent with this application as its context module, and
 * generatedComponent hands that component out through the manager.
 */
package com.draveno.patientportal;

import android.app.Application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base application that holds the application-level component and injects the application once.
 */
abstract class HiltApplication extends Application implements GeneratedComponentManager {

    /**
     * Set before injecting, so a repeated injectIfNeeded call, or a second onCreate, does not
     * inject again.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                            new ComponentSupplier() {
                                @Override
                                public Object get() {
                                    return AppComponent.builder()
                                            .appContextModule(new ApplicationContextModule(HiltApplication.this))
                                            .build();
                                }
                            });

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Returns the manager of the application-level component.
     */
    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    /**
     * Performs field injection for {@code this} if it is not already injected.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent())
                    .injectEMAApplication(
                            (EMAApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so a subclass that calls super.onCreate first
        // already sees its injected fields.
        injectIfNeeded();
        super.onCreate();
    }
}
