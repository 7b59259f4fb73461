/*
 * Builds a LogoutManager from a PatientPortalApi and an AppPreferences supplied by the caller,
 * delegating creation to ProviderModule.INSTANCE and throwing NullPointerException through
 * checkNotNullFromProvides if it returns null.
 */
package di.provider;

import com.draveno.patientportal.core.LogoutManager;
import dagger.internal.Factory;
import app.portal.AppPreferences;
import app.portal.PatientPortalApi;
import dagger.internal.Preconditions;

public abstract class ProfileProvider implements Factory {
    public static LogoutManager provideProfile(PatientPortalApi patientPortalSession, AppPreferences appPreferences) {
        LogoutManager logoutManager = ProviderModule.INSTANCE.createProfile(patientPortalSession, appPreferences);
        return (LogoutManager) Preconditions.checkNotNullFromProvides(logoutManager);
    }
}
