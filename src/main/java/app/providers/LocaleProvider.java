package app.providers;

import checks.NullChecks;
import injection.ProviderFactory;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import prescriptions.RxSelectionContract;

public abstract class LocaleProvider implements ProviderFactory {

    /**
     * Uses the shared ApiModule.INSTANCE. Its result passes through NullChecks.requireProvided and
     * is cast to RxSelectionContract.
     */
    public static RxSelectionContract provide(PatientPortalApi portalApi, AppPreferences preferences) {
        return (RxSelectionContract) NullChecks.requireProvided(ApiModule.INSTANCE.providesPinVerificationApi(portalApi, preferences));
    }
}
