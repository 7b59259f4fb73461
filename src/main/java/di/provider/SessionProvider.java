package di.provider;

import inject.Component;
import app.portal.PatientPortalApi;
import patientportal.remote.PatientPortalRepositoryImpl;
import dagger.internal.Preconditions;

public abstract class SessionProvider implements Component {
    public static PatientPortalApi provideSession(PatientPortalRepositoryImpl api) {
        // The cast assumes resolve hands back a PatientPortalApi; otherwise ClassCastException.
        PatientPortalApi session = ProviderModule.INSTANCE.createSession(api);
        return (PatientPortalApi) Preconditions.checkNotNullFromProvides(session);
    }
}
