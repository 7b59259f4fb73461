/*
 * Runs the change-password form as a view driven by an injected presenter. Any text change in the
 * three password fields sends all three values to presenter.showPrompt. The save button clears old
 * errors, then sends the same values to presenter.showAlert. The presenter replies through the
 * ContactDetailsView callbacks below, which place messages on the fields, the server-error text or
 * a snackbar, toggle the progress indicator and save button, or finish the screen. It is attached
 * in onStart and detached in onStop.
 */
package com.draveno.patientportal.features.newprofile.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.draveno.patientportal.R;
import com.draveno.patientportal.features.newprofile.activities.PatientChangePasswordActivity;

import dialog.view.PromptView;

import app.contact.ContactDetailsView;

public class ChangePasswordFragment extends Hilt_ChangePasswordFragment implements ContactDetailsView {

    private Button saveButton;
    private ConstraintLayout contentLayout;
    EditText currentPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    private TextView serverErrorText;

    public PromptView presenter;

    private final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads all three fields, not just the edited one, so the presenter judges the whole
            // form on every change.
            presenter.showPrompt(currentPasswordEdit.getText().toString(),
                    newPasswordEdit.getText().toString(),
                    confirmPasswordEdit.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };


    private void bindViews(View view) {
        contentLayout = view.findViewById(R.id.content_layout);
        currentPasswordEdit = view.findViewById(R.id.current_password_edit);
        newPasswordEdit = view.findViewById(R.id.new_password_edit);
        confirmPasswordEdit = view.findViewById(R.id.confirm_password_edit);
        serverErrorText = view.findViewById(R.id.server_error_text);
        // One watcher is shared by all three fields, so a change in any of them triggers the same
        // full-form check.
        currentPasswordEdit.addTextChangedListener(passwordWatcher);
        newPasswordEdit.addTextChangedListener(passwordWatcher);
        confirmPasswordEdit.addTextChangedListener(passwordWatcher);
        saveButton = view.findViewById(R.id.save_button_password);
        saveButton.setOnClickListener(this::onSaveClicked);
    }

    /**
     * Resets every place the presenter callbacks can write an error: the three inline field errors
     * and the server-error text.
     */
    private void clearErrors() {
        currentPasswordEdit.setError(null);
        newPasswordEdit.setError(null);
        confirmPasswordEdit.setError(null);
        serverErrorText.setText("");
    }

    private void onSaveClicked(View view) {
        // Errors are cleared before the presenter is asked, so messages shown afterwards belong to
        // this attempt.
        clearErrors();
        presenter.showAlert(currentPasswordEdit.getText().toString(),
                newPasswordEdit.getText().toString(), confirmPasswordEdit.getText().toString());

        if (getActivity() != null) {
            // Hides the soft keyboard after submitting; this is skipped without a host activity,
            // and a null token is passed when nothing has focus.
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus() == null ? null : getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Puts the message inline on the new-password field.
     */
    @Override
    public void showPatientName(String error) {
        newPasswordEdit.setError(error);
    }

    /**
     * Puts the message inline on the current-password field.
     */
    @Override
    public void showEmailAddress(String error) {
        currentPasswordEdit.setError(error);
    }

    @Override
    public void showError(String error) {
        showError2(error);
    }

    @Override
    public void showError2(String error) {
        // Before the view is bound there is nothing to anchor the snackbar to, so the message is
        // dropped.
        if (contentLayout != null) {
            Snackbar snackbar = Snackbar.make(contentLayout, error, Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundResource(android.R.color.holo_red_light);
            snackbar.show();
        }
    }

    /**
     * Writes the message into the server-error text, which clearErrors empties on the next save.
     */
    @Override
    public void showPhoneNumber(String error) {
        serverErrorText.setText(error);
    }

    @Override
    public void clearForm() {
        // Only when hosted by PatientChangePasswordActivity does success show a toast and close
        // the screen; in any other host this does nothing.
        if (getActivity() instanceof PatientChangePasswordActivity) {
            ((PatientChangePasswordActivity) getActivity()).showToast(R.string.status_success,
                    R.color.review_green, R.drawable.success);
            getActivity().finish();
        }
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

    @Override
    public void setSaveEnabled(boolean value) {
        saveButton.setEnabled(value);
    }

    /**
     * Puts the message inline on the confirm-password field.
     */
    @Override
    public void showErrorMessage(String message){
        confirmPasswordEdit.setError(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_change_password, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onStart(){
        super.onStart();
        // Clears any leftover progress indicator before the presenter is attached and may start
        // new work.
        setProgressVisible(false);
        presenter.attachView(this);
    }

    @Override
    public void onStop(){
        super.onStop();
        presenter.detachView();
    }

}
