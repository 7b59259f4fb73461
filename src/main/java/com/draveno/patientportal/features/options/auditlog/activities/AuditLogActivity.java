package com.draveno.patientportal.features.options.auditlog.activities;

import android.os.Bundle;

import com.draveno.patientportal.R;
import com.draveno.patientportal.features.options.auditlog.fragments.AuditLogFragment;

public class AuditLogActivity extends AuditLogBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_actions);
        setActionBarTitle(getString(R.string.audit_log));
        // A new AuditLogFragment is added only on first creation; a recreated activity
        // keeps the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.support_action_fragment, new AuditLogFragment())
                    .commit();
        }
    }
}
