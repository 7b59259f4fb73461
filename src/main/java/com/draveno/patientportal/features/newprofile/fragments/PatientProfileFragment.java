/*
 * Shows the patient's profile details with links to password change, audit log and logout, and
 * lets the user turn biometric login on or off. Turning the switch on runs a BiometricPrompt
 * around an encrypt cipher. On success the stored credentials are saved again under that
 * authenticated cipher and the biometric terms screen opens; errors or missing data turn the
 * switch and the feature back off. The injected presenter fills the name fields through
 * showAddress or showSelectedItem, and is attached in onStart and detached in onStop.
 */
package com.draveno.patientportal.features.newprofile.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.utils.Navigator;
import com.draveno.patientportal.features.biometric.model.LoginCredentials;
import com.draveno.patientportal.features.newprofile.activities.PatientChangePasswordActivity;
import com.draveno.patientportal.features.options.auditlog.activities.AuditLogActivity;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

import biometric.BiometricLoginHelper;

import dialog.view.FragmentHost;

import app.contact.ContactSelectionView;

public class PatientProfileFragment extends Hilt_PatientProfileFragment implements ContactSelectionView {
    private TextView fullNameText, usernameText, emailText;
    private SwitchMaterial biometricSwitch;

    public FragmentHost presenter;

    private void bindViews(View view) {
        CardView cardProfileInfo = view.findViewById(R.id.card_profile_info);
        fullNameText = cardProfileInfo.findViewById(R.id.user_full_name_text);
        usernameText = cardProfileInfo.findViewById(R.id.username_text);
        emailText = cardProfileInfo.findViewById(R.id.email_text);

        Button logoutButton = view.findViewById(R.id.logout_button_profile);
        CardView cardChangePassword = view.findViewById(R.id.card_change_password);
        // The inner lookup uses the card's own id, and a view's findViewById matches itself first,
        // so the click listener lands on the whole card.
        View changePasswordInnerView = cardChangePassword.findViewById(R.id.card_change_password);
        changePasswordInnerView.setOnClickListener(this::openChangePassword);
        logoutButton.setOnClickListener(this::logout);

        Button showAuditLogButtonAction = view.findViewById(R.id.show_audit_log_action);
        showAuditLogButtonAction.setOnClickListener(this::openAuditLog);

        // biometricSwitch stays null when biometrics are unavailable, which is why onResume checks
        // it before use.
        setupBiometricLogin(view);
    }

    private void startBiometricAuth() {
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode,
                                              @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // The prompt ended with an error such as cancellation, so the switch is turned
                // back off; because the switch was on, that also fires onBiometricToggled, which
                // disables biometric login.
                showError((String) errString);
                biometricSwitch.setChecked(false);
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // A rejected attempt is only logged; the prompt stays open for another try and the
                // switch stays on.
                Log.d("APPatientDebug", "Biometric onAuthenticationFailed()");
            }

            @Override
            public void onAuthenticationSucceeded(
                    @NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);

                // Success needs both stored credentials and the cipher unlocked by the prompt; if
                // either is missing, setup ends here.
                LoginCredentials loadedCredentials = BiometricLoginHelper.loadCredentials(requireContext());
                //noinspection ConstantConditions
                if (loadedCredentials == null || result.getCryptoObject() == null || result.getCryptoObject().getCipher() == null) {
                    // Without stored credentials or a cipher, biometric login is switched off again

                    biometricSwitch.setChecked(false);
                    BiometricLoginHelper.disableBiometricLogin(requireContext());
                    showError(getString(R.string.general_error_message));
                    return;
                }

                // Saves the loaded credentials again through the authenticated cipher, then opens
                // the biometric terms of use.
                BiometricLoginHelper.saveCredentials(loadedCredentials,
                        result.getCryptoObject().getCipher(),requireContext());
                Navigator.openBiometricTermsOfUse(requireContext());
            }
        };

        BiometricPrompt.PromptInfo promptInfo = BiometricLoginHelper.createPromptInfo(requireContext(), null);

        // The main-thread executor makes the callbacks run on the UI thread, so they can touch the
        // switch and views directly.
        Executor executor = ContextCompat.getMainExecutor(requireContext());
        BiometricPrompt biometricPrompt = new BiometricPrompt(this,
                executor, authenticationCallback);
        // Cipher creation or authenticate may throw; the switch and stored setting are then reset,
        // and the error is logged but not shown.
        try {
            Cipher cipher = BiometricLoginHelper.createEncryptCipher();
            biometricPrompt.authenticate(promptInfo, new BiometricPrompt.CryptoObject(cipher));
        } catch (Exception exception) {
            biometricSwitch.setChecked(false);
            BiometricLoginHelper.disableBiometricLogin(requireContext());
            Log.e("APPatientDebug", "Throws " + exception.toString());
        }
    }

    private void openChangePassword(View view) {
        startActivity(new Intent(getContext(), PatientChangePasswordActivity.class));
    }

    private void logout(View view) {
        // Logout is left entirely to the presenter, which receives the host activity.
        presenter.showFragment(requireActivity());
    }

    private void openAuditLog(View view) {
        Intent intent = new Intent(requireActivity(), AuditLogActivity.class);
        requireActivity().startActivity(intent);
    }

    private void onBiometricToggled(CompoundButton buttonView, boolean isChecked) {
        // Checking starts the prompt, whose outcome may flip the switch back off; unchecking
        // disables biometric login at once.
        if (isChecked) {
            startBiometricAuth();
        } else {
            BiometricLoginHelper.disableBiometricLogin(requireContext());
        }
    }

    private void setupBiometricLogin(View view) {
        View biometricCard = view.findViewById(R.id.biometricLoginCard);
        if (BiometricLoginHelper.isBiometricLoginAvailable(requireContext())) {
            biometricCard.setVisibility(View.VISIBLE);
            biometricSwitch =  view.findViewById(R.id.switchButtonBiometric);
            // The stored state is applied before the listener is set, so this initial value does
            // not start a prompt.
            biometricSwitch.setChecked(BiometricLoginHelper.isBiometricLoginEnabled());
            biometricSwitch.setOnCheckedChangeListener(this::onBiometricToggled);
        } else {
            biometricCard.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAddress(String fullName, String username, String email) {
        // Fills all three fields and makes email visible again, undoing the hide done by
        // showSelectedItem.
        fullNameText.setText(fullName);
        emailText.setVisibility(View.VISIBLE);
        usernameText.setText(username);
        emailText.setText(email);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onResume() {
        presenter.popFragment();
        super.onResume();

        if (biometricSwitch != null) {
            // The listener is already set, so if the stored setting differs from the switch this
            // fires onBiometricToggled, which either starts a prompt or disables the feature.
            biometricSwitch.setChecked(BiometricLoginHelper.isBiometricLoginEnabled());
        }
    }

    @Override
    public void onStart(){
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop(){
        // Detaches before super.onStop, the reverse of the order in onStart.
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void showSelectedItem(String selectedItem, String secondSelectedItem) {
        // Puts the two values into the name and username fields and hides the email line.
        fullNameText.setText(selectedItem);
        usernameText.setText(secondSelectedItem);
        emailText.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        showError2(error);
    }

    @Override
    public void showLoading() {
        setProgressVisible(true);
    }

    @Override
    public void stopLoading() {
        setProgressVisible(false);
    }

    @Override
    public void showRetryAlert() {

    }

}
