/*
 * Exposes the smart config from the shared ApiModule.INSTANCE as a ProviderGroupContract, failing
 * the provides check on null.
 */
package app.providers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import contracts.ProviderGroupContract;

public abstract class ConfigProvider implements Factory {

    public static ProviderGroupContract provide() {
        return (ProviderGroupContract) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesSmartConfig());
    }
}
