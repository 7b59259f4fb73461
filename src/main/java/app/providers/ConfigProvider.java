package app.providers;

import checks.NullChecks;
import injection.ProviderFactory;
import prescriptions.ProviderGroupContract;

public abstract class ConfigProvider implements ProviderFactory {

    /**
     * Takes no inputs; the shared ApiModule.INSTANCE supplies the value.
     */
    public static ProviderGroupContract provide() {
        return (ProviderGroupContract) NullChecks.requireProvided(ApiModule.INSTANCE.providesSmartConfig());
    }
}
