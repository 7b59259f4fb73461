/*
 * The login presenter drives the screen through these calls: loading state, messages, prefilled
 * credentials, easy login, field errors, practice change, GDPR, blocked or expired login, app
 * updates and the end of sign-in.
 */
package ui;

import androidx.annotation.StringRes;

import com.draveno.patientportal.core.model.login.EasyLoginType;

import base.BaseView;

/**
 * The login screen as {@link app.login.LoginPresenter} drives it.
 */
public interface LoginView extends BaseView {

    void showLoading();

    void stopLoading();

    void showError(String message);

    void setVersionText(String version);

    void fillCredentials(String username, String firmUrl, String password);

    void showEasyLogin(EasyLoginType easyLoginType);

    void resetLoginForm();

    /**
     * Unlike showError, which takes ready text, the per-field errors take a string resource id for
     * the view to resolve.
     */
    void showUrlError(@StringRes int message);

    void showUsernameError(@StringRes int message);

    void showPasswordError(@StringRes int message);

    void showDateOfBirthError(@StringRes int message);

    void showFirmChanged(String clinicName, String firmUrl);

    void showGdprQuestion();

    void showGdprRestricted();

    void showLoginNotAllowed();

    void showPasswordExpired();

    void showForceUpdate();

    void showOptionalUpdate();

    void onLoginCompleted();

    void closeLogin();
}
