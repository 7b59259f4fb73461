package app.providers;

import checks.NullChecks;
import injection.ProviderFactory;
import medications.MedicationListPresenter;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

public abstract class MetricsProvider implements ProviderFactory {

    /**
     * Uses the shared ApiModule.INSTANCE. Its result passes through NullChecks.requireProvided and
     * is cast to MedicationListPresenter.
     */
    public static MedicationListPresenter provide(PatientPortalApi portalApi, AppPreferences preferences) {
        return (MedicationListPresenter) NullChecks.requireProvided(ApiModule.INSTANCE.providesDiagnosticsApi(portalApi, preferences));
    }
}
