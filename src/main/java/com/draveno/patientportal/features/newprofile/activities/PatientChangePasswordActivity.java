/*
 * Shows the change-password screen: after base setup and injection it inflates the password layout
 * and titles the action bar "Change Password".
 */
package com.draveno.patientportal.features.newprofile.activities;

import android.os.Bundle;

import com.draveno.patientportal.R;

public class PatientChangePasswordActivity extends PatientChangePasswordActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_change_password);
        setActionBarTitle("Change Password");
    }

}
