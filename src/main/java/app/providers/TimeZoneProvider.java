package app.providers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import refillpresenter.RefillRequestContract;

public abstract class TimeZoneProvider implements Factory {

    /**
     * Uses the shared ApiModule.INSTANCE. Its result is checked to be non-null and
     * is cast to RefillRequestContract.
     */
    public static RefillRequestContract provide(PatientPortalApi portalApi, AppPreferences preferences) {
        return (RefillRequestContract) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesTimeZoneApi(portalApi, preferences));
    }
}
