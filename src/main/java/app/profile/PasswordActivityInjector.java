/*
 * Injection contract that supplies dependencies to the change-password screen.
 */
package app.profile;

import com.draveno.patientportal.features.newprofile.activities.PatientChangePasswordActivity;

public interface PasswordActivityInjector {
    void inject(PatientChangePasswordActivity context);
}
