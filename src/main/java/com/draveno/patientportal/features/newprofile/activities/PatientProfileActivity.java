/*
 * Shows the patient profile screen: after base setup and injection it inflates the profile layout
 * and sets the action bar to "My Profile".
 */
package com.draveno.patientportal.features.newprofile.activities;

import android.os.Bundle;

import com.draveno.patientportal.R;

public class PatientProfileActivity extends PatientProfileActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        applyActionBar("My Profile", true);
    }
}
