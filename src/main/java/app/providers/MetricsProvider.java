package app.providers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import contract.MedicationListPresenter;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;

public abstract class MetricsProvider implements Factory {

    /**
     * Uses the shared ApiModule.INSTANCE. Its result is checked to be non-null and
     * is cast to MedicationListPresenter.
     */
    public static MedicationListPresenter provide(PatientPortalApi portalApi, AppPreferences preferences) {
        return (MedicationListPresenter) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesDiagnosticsApi(portalApi, preferences));
    }
}
