package app.providers;

import checks.NullChecks;
import injection.ProviderFactory;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import prescriptions.RefillRequestContract;

public abstract class TimeZoneProvider implements ProviderFactory {

    /**
     * Uses the shared ApiModule.INSTANCE. Its result passes through NullChecks.requireProvided and
     * is cast to RefillRequestContract.
     */
    public static RefillRequestContract provide(PatientPortalApi portalApi, AppPreferences preferences) {
        return (RefillRequestContract) NullChecks.requireProvided(ApiModule.INSTANCE.providesTimeZoneApi(portalApi, preferences));
    }
}
