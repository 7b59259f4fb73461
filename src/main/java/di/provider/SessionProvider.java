/*
 * Builds a PatientPortalApi from a caller-supplied PatientPortalRepositoryImpl through
 * ProviderModule.INSTANCE, throwing NullPointerException through checkNotNullFromProvides if
 * creation returns null.
 */
package di.provider;

import dagger.internal.Factory;
import app.portal.PatientPortalApi;
import patientportal.remote.PatientPortalRepositoryImpl;
import dagger.internal.Preconditions;

public abstract class SessionProvider implements Factory {
    public static PatientPortalApi provideSession(PatientPortalRepositoryImpl api) {
        PatientPortalApi session = ProviderModule.INSTANCE.createSession(api);
        return (PatientPortalApi) Preconditions.checkNotNullFromProvides(session);
    }
}
