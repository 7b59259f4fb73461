package app.providers;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import refillpresenter.RxSelectionContract;

public abstract class LocaleProvider implements Factory {

    /**
     * Uses the shared ApiModule.INSTANCE. Its result is checked to be non-null and
     * is cast to RxSelectionContract.
     */
    public static RxSelectionContract provide(PatientPortalApi portalApi, AppPreferences preferences) {
        return (RxSelectionContract) Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.providesPinVerificationApi(portalApi, preferences));
    }
}
