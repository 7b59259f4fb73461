/*
 * Injection contract that supplies dependencies to the patient profile screen.
 */
package app.profile;

import com.draveno.patientportal.features.newprofile.activities.PatientProfileActivity;

public interface ProfileActivityInjector {
    void inject(PatientProfileActivity context);
}
