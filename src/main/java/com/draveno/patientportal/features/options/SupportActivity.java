/*
 * Hosts the support settings screen: onCreate puts a SupportFragment into the content container,
 * and that fragment wires two preferences loaded from XML to click handlers. One handler opens the
 * audit log screen. The other shows a terms-of-service dialog or opens the consent screen
 * read-only, depending on ApiHostManager.isEyefinityHost().
 */
package com.draveno.patientportal.features.options;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.draveno.patientportal.R;
import com.draveno.patientportal.features.options.auditlog.activities.AuditLogActivity;
import com.draveno.patientportal.features.telehealth.activities.ConsentActivity;

import app.api.ApiHostManager;

/**
 * Shows the support preferences (audit log and consents).
 */
public class SupportActivity extends OptionsBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        setActionBarTitle(getString(R.string.activity_title_support));

        // Uses replace with no savedInstanceState check, so each creation, including a recreation
        // after rotation, puts a fresh SupportFragment in the container in place of any restored
        // one.
        getSupportFragmentManager().beginTransaction().replace(R.id.support_content, new SupportFragment()).commit();
    }

    @SuppressWarnings("WeakerAccess")
    public static class SupportFragment extends PreferenceFragmentCompat {
        private boolean openAuditLog(Preference preference) {
            Intent intent = new Intent(getActivity(), AuditLogActivity.class);
            requireActivity().startActivity(intent);
            // Returning true marks the click as handled, so the preference does not go on to its
            // default action.
            return true;
        }

        /**
         * On Eyefinity hosts shows the terms of service in a dialog with only a close button,
         * otherwise opens the consents screen read-only.
         */
        private boolean showConsentDialog(Preference preference) {
            if (ApiHostManager.isEyefinityHost()) {
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
                alert.setView(R.layout.dialog_consent_video_visit);
                alert.setCancelable(true);
                AlertDialog dialog = alert.create();
                dialog.show();
                // Views are looked up after show(), because the dialog installs its layout only
                // then; before that, findViewById would return null.
                Button disagreeButton = (Button) dialog.findViewById(R.id.action_disagree);
                // With the disagree button hidden, the agree button or cancelling the dialog are
                // the only ways to close it.
                disagreeButton.setVisibility(View.GONE);
                Button agreeButton = (Button) dialog.findViewById(R.id.action_agree);
                TextView consentContent = (TextView) dialog.findViewById(R.id.consent_text);
                String display = getString(R.string.eyefinity_consent_content);
                TextView consentSubtitle = (TextView) dialog.findViewById(R.id.consent_subtitle);
                consentSubtitle.setText(getString(R.string.activity_title_terms_of_service));
                consentContent.setText(display);

                // The agree button only dismisses the dialog.
                agreeButton.setOnClickListener(v -> {
                    dismissDialog(dialog, v);
                });
            } else {
                Intent intent = new Intent(getActivity(), ConsentActivity.class);
                Bundle bundle = new Bundle();
                // ConsentActivity receives read_only set to true as an intent extra.
                bundle.putBoolean("read_only", true);
                intent.putExtras(bundle);
                requireActivity().startActivity(intent);
            }
            return true;
        }

        private static void dismissDialog(AlertDialog dialog, View v) {
            dialog.dismiss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Preferences are added here rather than in onCreatePreferences, which is left empty.
            // The findPreference calls below rely on app_prefs_support declaring keys that match
            // these string resources.
            addPreferencesFromResource(R.xml.app_prefs_support);

            Preference auditLog = findPreference(getString(R.string.audit_log_preference));

            auditLog.setOnPreferenceClickListener(this::openAuditLog);

            Preference consent =
                    findPreference(getString(R.string.consent_prefs_support));
            consent.setOnPreferenceClickListener(this::showConsentDialog);
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {}
    }
}
