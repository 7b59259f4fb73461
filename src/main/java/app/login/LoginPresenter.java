/*
 * Drives the patient login screen. It checks the entered address and credentials, then sends
 * either a password login or an easy login (last name, date of birth and token). After that it
 * runs a fixed chain of follow-up requests whose results are written into AppPreferences.
 * routeAfterLogin then chooses between the expired-password, GDPR and version-update paths, and
 * finishLogin may save credentials and reports the login. State is shared through instance fields:
 * easyLoginType selects the login mode throughout, firmChanged records a redirected host, and
 * biometricPending and passwordPromptPending track logins that start from or drive the biometric
 * flow.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import app.api.ApiHostManager;
import app.portal.AppPreferences;
import app.portal.ErrorReporter;
import app.portal.PatientPortalApi;
import app.rules.NetworkStatus;
import app.rules.StringPolicy;
import app.rules.StringProvider;

import base.BasePresenter;

import biometric.BiometricCrypto;
import biometric.BiometricLoginHelper;

import com.google.gson.Gson;
import com.draveno.patientportal.R;
import com.draveno.patientportal.core.LogoutManager;
import com.draveno.patientportal.core.extensions.StringExtensionsKt;
import com.draveno.patientportal.core.model.featureflag.MaverickFlag;
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO;
import com.draveno.patientportal.core.model.login.EasyLoginType;
import com.draveno.patientportal.core.model.login.FeatureFlagsPatientEntity;
import com.draveno.patientportal.core.model.login.GDPRRequestBody;
import com.draveno.patientportal.core.model.login.OnlineCheckInSettingsEntity;
import com.draveno.patientportal.core.model.login.PatientWithFlagsEntity;
import com.draveno.patientportal.core.model.login.newlogin.ApplicationConfigEntity;
import com.draveno.patientportal.core.model.login.newlogin.LoginEntity;
import com.draveno.patientportal.core.model.login.newlogin.Message;
import com.draveno.patientportal.core.model.login.newlogin.UserType;
import com.draveno.patientportal.core.utils.LoginPreferences;
import com.draveno.patientportal.core.utils.Navigator;
import com.draveno.patientportal.core.utils.RxErrorHandler;
import com.draveno.patientportal.features.biometric.model.LoginCredentials;
import com.draveno.patientportal.features.login.errormodels.LoginErrorModel;

import ui.LoginView;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import chime.meeting.JoinMeetingResponse;

import okhttp3.ResponseBody;

import retrofit2.Response;

import io.reactivex.Single;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.observers.DisposableSingleObserver;

public class LoginPresenter extends BasePresenter<LoginView> {

    private final AppPreferences session;
    private final StringProvider stringUtils;
    private final NetworkStatus tracker;
    private final StringPolicy firmValidator;
    private final PatientPortalApi loginRepository;
    private final ErrorReporter deviceTracker;
    private final LogoutManager navigator;
    /**
     * Credentials of the current attempt, set by validateAndLogin, onIntentReceived,
     * showDefaultCredentials or loginWithBiometricPrompt, and read by requestLogin, persistSession
     * and resumeAfterBiometric.
     */
    private String firmUrl;
    private String username;
    private String password;
    /**
     * Result of the last successful login chain; routeAfterLogin reads its messages, so it must be
     * set before that call.
     */
    private LoginEntity loginEntity;
    /**
     * Non-null means easy-login mode: submitForm, requestLogin, parseLoginResponse,
     * routeAfterLogin and the biometric checks all branch on it; resetToLoginForm clears it.
     */
    private EasyLoginType easyLoginType;
    private String easyLoginToken;
    /**
     * Set by loginWithBiometricPrompt and consumed once by resumeAfterBiometric; while it is true,
     * shouldPromptBiometric returns false.
     */
    private boolean biometricPending = false;
    /**
     * True when the login came from stored credentials (loginWithCredentials). It makes password
     * errors clear the biometric login and stops credentials being re-stored unless the host
     * changed. submitForm and resumeAfterBiometric reset it.
     */
    private boolean passwordPromptPending;
    /**
     * Counts every failed login chain in either mode; it is only ever incremented.
     */
    private int loginAttempts = 0;
    /**
     * Set by handlePatientResponse when the response came from a different host than the one
     * requested.
     */
    private boolean firmChanged = false;

    public LoginPresenter(AppPreferences session,
                          PatientPortalApi loginRepository,
                          StringProvider stringUtils,
                          StringPolicy firmValidator,
                          ErrorReporter deviceTracker,
                          NetworkStatus tracker,
                          LogoutManager navigator) {
        this.session = session;
        this.stringUtils = stringUtils;
        this.tracker = tracker;
        this.firmValidator = firmValidator;
        this.loginRepository = loginRepository;
        this.deviceTracker = deviceTracker;
        this.navigator = navigator;
    }

    /**
     * Last step of the chain. The join-meeting fetch falls back to an empty response on error, so
     * this step does not fail the login.
     */
    private Single applyPermissions(LoginEntity entity) {
        return fetchJoinMeeting().map(pm -> mergeBiometric(entity, (JoinMeetingResponse) pm));
    }

    /**
     * Every merge helper returns the login entity unchanged. The paired fetch exists for its side
     * effect on the session, so the chain just carries the entity along.
     */
    private static LoginEntity mergeList(LoginEntity loginEntity, List patientList) {
        return loginEntity;
    }

    private Single fetchPatientLists(LoginEntity entity) {
        return fetchPatientList().map(values -> mergeList(entity, (List) values));
    }

    private static LoginEntity mergeRestricted(LoginEntity loginEntity, Boolean restrictedResponse) {
        return loginEntity;
    }

    private Single fetchGdprState(LoginEntity entity) {
        return fetchRestrictedFlag().map(resp -> mergeRestricted(entity, (Boolean) resp));
    }

    private static LoginEntity mergePatientInfo(LoginEntity loginEntity, PPMyInfoDTO patientInfo) {
        return loginEntity;
    }

    private Single fetchPatientInfo(LoginEntity entity) {
        return fetchPatientDetails("" + entity.getUserId())
                .map(det -> mergePatientInfo(entity, (PPMyInfoDTO) det));
    }

    private static LoginEntity mergeMaverickFlag(LoginEntity loginEntity, MaverickFlag flag) {
        return loginEntity;
    }

    private Single fetchMaverickFlag(LoginEntity entity) {
        return fetchMaverick().map(m -> mergeMaverickFlag(entity, (MaverickFlag) m));
    }

    /**
     * On error a fixed default flags entity is used. Because doOnSuccess comes after the fallback,
     * those defaults are also written to the session by storeFeatureFlags.
     */
    private Single fetchPatientWithFlags() {
        return ((Single<PatientWithFlagsEntity>) loginRepository.fetchFirmSettings())
                .onErrorReturnItem(new PatientWithFlagsEntity(new FeatureFlagsPatientEntity(true,
                        true,
                        new OnlineCheckInSettingsEntity(),
                        true,
                        false)))
                .doOnSuccess(this::storeFeatureFlags);
    }

    private static LoginEntity mergeAppConfig(LoginEntity loginEntity, ApplicationConfigEntity appConfig) {
        return loginEntity;
    }

    private Single loadFirmConfig(LoginEntity entity) {
        return fetchAppConfig().map(cfg -> mergeAppConfig(entity, (ApplicationConfigEntity) cfg));
    }

    private static LoginEntity mergePatientFlags(LoginEntity loginEntity, PatientWithFlagsEntity patientWithFlags) {
        return loginEntity;
    }

    private Single fetchFeatureFlags(LoginEntity entity) {
        return fetchPatientWithFlags().map(pf -> mergePatientFlags(entity, (PatientWithFlagsEntity) pf));
    }

    private void showVersionGate(boolean mobileAppForceUpdate) {
        // The minimum version defaults to "1.0.0" when the config has none. For example, force
        // flag true and matchesSuffix false gives the force-update screen; force flag false and a
        // failed match gives the optional prompt; a successful match completes the login whatever
        // the flag says.
        String minVersion = stringUtils.getString(session.getAppConfig().getMobileAppVersion(), "1.0.0");
        StringPolicy firmValidator = this.firmValidator;
        boolean mobileVersionValid = firmValidator.matchesSuffix(firmValidator.getSuffix(), minVersion);
        if (mobileAppForceUpdate && !mobileVersionValid)
            view.showForceUpdate();
        else if (!mobileVersionValid)
            view.showOptionalUpdate();
        else {
            finishLogin();
            notifyLoggedIn();
        }
    }

    /**
     * Delegates to the LogoutManager with false as its first argument and passes reset through
     * unchanged.
     */
    public void requestBiometricLogin(boolean reset, Activity activity) {
        navigator.startLogout(false, reset, activity);
    }

    private void performLogin(String firmUrl, String dateOfBirth, String lastName) {
        view.showLoading();

        // Proceeds only when firmValidator.isEmpty returns true, the same result validateAndLogin
        // treats as a valid address.
        if (firmValidator.isEmpty(firmUrl)) {
            ApiHostManager.setHostUrl(firmUrl);
            // The host is set and the session cleared before any request, so the chain starts from
            // a cleared session and every call goes to the new host.
            session.clearSession();
            // Runs in sequence: login, app config, patient list, GDPR state, patient details,
            // maverick flag, feature flags, join meeting. App config and patient details have no
            // fallback, so their failure, like a login error, ends in onError. The other steps
            // substitute defaults and continue.
            addDisposable(
                    (Disposable) requestLogin(dateOfBirth, lastName)
                            .flatMap(entity -> loadFirmConfig((LoginEntity) entity))
                            .flatMap(entity -> fetchPatientLists((LoginEntity) entity))
                            .flatMap(entity -> fetchGdprState((LoginEntity) entity))
                            .flatMap(entity -> fetchPatientInfo((LoginEntity) entity))
                            .flatMap(entity -> fetchMaverickFlag((LoginEntity) entity))
                            .flatMap(entity -> fetchFeatureFlags((LoginEntity) entity))
                            .flatMap(entity -> applyPermissions((LoginEntity) entity))
                            .compose(RxErrorHandler.observableSchedulers())
                            .subscribeWith(new DisposableSingleObserver() {
                                @Override
                                public void onSuccess(Object value) {
                                    handleLoginSuccess((LoginEntity) value);
                                }

                                private void handleLoginSuccess(LoginEntity entity) {
                                    view.stopLoading();
                                    loginEntity = entity;
                                    // A redirected host is reported to the view first, and only in
                                    // password mode; otherwise routing starts at once.
                                    if (!hasEasyLoginType() && isFirmChanged(LoginPresenter.this)) {
                                        String clinicName = StringExtensionsKt.formatFirmUrl(firmUrl);
                                        view.showFirmChanged(clinicName, getFirmUrl(LoginPresenter.this));
                                    } else {
                                        routeAfterLogin();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    view.stopLoading();
                                    // Every failure is counted; on the fourth, easy login falls
                                    // back to the regular form.
                                    countLoginStep(LoginPresenter.this);
                                    // Any other throwable, such as the IOException from
                                    // parseLoginResponse, gets the generic message.
                                    if (e instanceof LoginErrorModel)
                                        handleLoginError(LoginPresenter.this, (LoginErrorModel) e);
                                    else
                                        view.showError("Login Error. Unknown Error");
                                }
                            })
            );
        } else {
            view.showError("Invalid firm address.");
        }
    }

    /**
     * Receives the POCKET_PATIENT permission as restricted. True clears the onboarding flag and
     * goes to the version gate; false denies access.
     */
    private void handleRestrictedLogin(Boolean restricted, Boolean mobileAppForceUpdate) {
        if (restricted) {
            session.setOnboardingShown(false);
            showVersionGate(mobileAppForceUpdate);
        } else {
            showAccessDenied();
        }
    }

    private void saveCredentials() {
        session.setFirmId(firmUrl);
        session.setLastUsername(username);
    }

    /**
     * Compares the host the response finally came from (after redirects) with the host the request
     * was sent to, ignoring case: host with host, since the entered URL may carry a port or
     * scheme. On a mismatch that host becomes the API host for later calls. The session is stored
     * either way.
     */
    private void handlePatientResponse(Response response) {
        final String hostUrl = response.raw().request().url().host();
        if (!hostUrl.equalsIgnoreCase(ApiHostManager.getHost().host())) {
            firmUrl = hostUrl;
            ApiHostManager.setHostUrl(firmUrl);
            firmChanged = true;
        }
        storeSessionFromResponse(response);
    }

    /**
     * Taken by logins without POCKET_PATIENT that have telemedicine or fingerprint enabled. Unlike
     * handleRestrictedLogin, it marks onboarding as shown before the version gate.
     */
    private void setForceUpdateAndCheck(Boolean mobileAppForceUpdate) {
        session.setOnboardingShown(true);
        showVersionGate(mobileAppForceUpdate);
    }

    // After the fourth failed easy login, fall back to the regular login form.
    private void checkLoginCount() {
        loginAttempts++;
        if (loginAttempts == 4 && hasEasyLoginType()) {
            resetToLoginForm();
        }
    }

    /**
     * Only the first message is inspected. An empty message list shows nothing, although loading
     * has already stopped.
     */
    private void showLoginMessage(LoginErrorModel error) {
        if (!error.getLoginEntity().getMessages().isEmpty()) {
            Message message = (Message) error.getLoginEntity().getMessages().get(0);
            // Runs before the key checks, so a password-related message can clear the stored
            // biometric login whichever branch then shows it.
            maybeHandlePasswordExpired(message);
            if ("password.expired".equals(message.getKey())) {
                view.showPasswordExpired();
            } else if ("loginDisabled".equals(message.getKey())) {
                showAccessDenied();
            } else if ("staffLogin".equals(message.getKey())) {
                showAccessDenied();
            } else if ("tokenExpired".equals(message.getKey())) {
                view.showError("The sms link to log into APPatient has expired. Please contact your practice for further instructions.");
            } else if (!stringUtils.isEmpty(message.getMessage())) {
                view.showError(message.getMessage());
            } else {
                view.showError("Login Error. Unknown Error");
            }
        }
    }

    public void submitForm(String firmUrl, String lastNameOrUserName, String passwordOrToken, String dob) {
        // A manual submit is not a stored-credential login, so later password errors no longer
        // clear biometrics.
        passwordPromptPending = false;
        if (hasEasyLoginType()) {
            if (lastNameOrUserName.isEmpty()) {
                view.showUsernameError(R.string.error_edittext_empty_last_name);
                return;
            }
            if (dob.isEmpty()) {
                view.showDateOfBirthError(R.string.error_empty_date_of_birth);
                return;
            }
            // Easy login uses the host set from the intent, not the typed address; the username
            // and token also come from onIntentReceived.
            performLogin(ApiHostManager.getHost().toString(), dob, lastNameOrUserName);
        } else {
            validateAndLogin(firmUrl, lastNameOrUserName, passwordOrToken);
        }
    }

    public void onIntentReceived(EasyLoginType easyLoginType,
                                 String firmUrl,
                                 String easyLoginToken,
                                 String userName) {
        view.setVersionText(firmValidator.getVersionText());
        // All four values select easy login, while firm and user alone only prefill the form. If
        // the host cannot be set, the method returns without filling the form.
        if (easyLoginType != null && firmUrl != null && easyLoginToken != null && userName != null) {
            if (!ApiHostManager.setHostUrl(firmUrl.trim())) return;
            this.firmUrl = firmUrl.trim();
            session.setFirmId(this.firmUrl);
            this.easyLoginType = easyLoginType;
            this.easyLoginToken = easyLoginToken;
            this.username = userName;
            openEasyLogin(easyLoginType);
        } else if (firmUrl != null && userName != null) {
            if (!ApiHostManager.setHostUrl(firmUrl.trim())) return;
            this.firmUrl = firmUrl.trim();
            session.setFirmId(this.firmUrl);
            this.username = userName;
            showDefaultCredentials();
        } else {
            showDefaultCredentials();
        }
    }

    public void resumeAfterBiometric() {
        // The pending flag is consumed first, so a second resume does nothing. The method also
        // returns silently if any stored credential is null.
        if (!biometricPending) return;
        biometricPending = false;
        passwordPromptPending = false;
        String loginEntityFirmUrl = firmUrl;
        if (loginEntityFirmUrl == null) return;
        String loginEntityUsername = username;
        if (loginEntityUsername == null) return;
        String loginEntityPassword = password;
        if (loginEntityPassword == null) return;
        validateAndLogin(loginEntityFirmUrl,
                loginEntityUsername,
                loginEntityPassword);
    }

    /**
     * Matching is case-sensitive, unlike handleGdprAnswer; any other answer leaves the screen
     * unchanged.
     */
    private void handleEasyAnswer(String answer) {
        if ("YES".equals(answer)) {
            goToRestrictedScreen();
        } else if ("NO".equals(answer) || "OTHER".equals(answer)) {
            continueAfterGdpr();
        }
    }

    private void openEasyLogin(EasyLoginType easyLoginType) {
        view.showEasyLogin(easyLoginType);
    }

    /**
     * Keeps the response headers as the cookie store and the user id from the body. Used directly
     * for easy logins, and after the host check for password logins.
     */
    private void storeSessionFromResponse(Response response) {
        session.setAnalyticsEnabled(true);
        session.setCookieStore(response.headers());
        session.setRetryCount(((LoginEntity) response.body()).getUserId());
    }

    private void maybeHandlePasswordExpired(Message message) {
        // Acts only for logins from stored credentials. A password.expired key, or any message
        // text containing "password", clears the stored biometric login.
        if (!passwordPromptPending) return;
        boolean blocked = "password.expired".equals(message.getKey()) ||
                (!stringUtils.isEmpty(message.getMessage()) && message.getMessage().contains("password"));
        if (blocked) BiometricLoginHelper.clearBiometricLogin();
    }

    public void routeAfterLogin() {
        // Missing messages default to "undetermined" and "UNANSWERED".
        final String restricted = stringUtils.getString(loginEntity.getMessage("gdpr.restricted.state"), "undetermined");
        final String answer = stringUtils.getString(loginEntity.getMessage("gdpr.answer"), "UNANSWERED");
        // An expired password takes precedence over GDPR. In easy login the create-password screen
        // opens and the flow continues; in both modes the biometric login is cleared.
        if (loginEntity.getMessage("password.expired") != null) {
            if (hasEasyLoginType()) {
                Navigator.openCreatePasswordScreen();
                continueAfterGdpr();
            } else {
                view.showPasswordExpired();
            }
            BiometricLoginHelper.clearBiometricLogin();
            return;
        }
        // For example, "undetermined" with answer "NO" continues; with "UNANSWERED" it shows the
        // GDPR question. Easy login continues for any value other than "restricted". In password
        // mode, a value other than these three does nothing.
        if ("restricted".equals(restricted)) {
            goToRestrictedScreen();
        } else if ("unrestricted".equals(restricted) || hasEasyLoginType()) {
            continueAfterGdpr();
        } else {
            if ("undetermined".equals(restricted)) {
                handleGdprAnswer(answer);
            }
        }
    }

    private void handleGdprAnswer(String answer) {
        // Case-insensitive; an answer outside these four leaves the screen unchanged.
        if (answer.equalsIgnoreCase("NO") || answer.equalsIgnoreCase("OTHER")) {
            continueAfterGdpr();
        } else if (answer.equalsIgnoreCase("YES")) {
            goToRestrictedScreen();
        } else if (answer.equalsIgnoreCase("UNANSWERED")) {
            view.showGdprQuestion();
        }
    }

    private void goToRestrictedScreen() {
        view.showGdprRestricted();
    }

    private void continueAfterGdpr() {
        boolean mobileAppForceUpdate = stringUtils.toPrimitive(session.getAppConfig().getMobileAppForceUpdate());
        boolean telemedicineEnabled = session.getMyInfo() != null &&
                stringUtils.toPrimitive(session.getMyInfo().getFirm().getTelemedicineEnabled());
        boolean pocketPatientRequest = session.hasPermission("POCKET_PATIENT");
        boolean fingerprintEnabled = session.getFingerprintEnabled();
        // Writes the computed flag back to the stored firm before the decision below.
        session.getMyInfo().getFirm().setTelemedicineEnabled(telemedicineEnabled);
        // For example, no POCKET_PATIENT with telemedicine on gives the version gate with
        // onboarding marked shown. POCKET_PATIENT present gives handleRestrictedLogin(true) and
        // the gate with onboarding cleared. No permission and both features off gives access
        // denied.
        boolean restricted = !pocketPatientRequest && (telemedicineEnabled || fingerprintEnabled);
        if (restricted) {
            setForceUpdateAndCheck(mobileAppForceUpdate);
        } else {
            handleRestrictedLogin(pocketPatientRequest, mobileAppForceUpdate);
        }
    }

    private void showDefaultCredentials() {
        // Only missing values are filled from the session; the password is always blanked.
        if (firmUrl == null) {
            firmUrl = session.getFirmId();
        }
        if (username == null) {
            username = session.getClinicName();
        }
        password = "";
        view.fillCredentials(username, firmUrl, password);
    }

    private void resetToLoginForm() {
        view.resetLoginForm();
        showDefaultCredentials();
        // Cleared last; afterwards submitForm and requestLogin take the password path.
        easyLoginType = null;
    }

    private void showAccessDenied() {
        view.showLoginNotAllowed();
    }

    private void parseLoginResponse(Response response) throws LoginErrorModel, IOException {

        // A non-200 error body is parsed as a LoginEntity. Without messages it becomes an
        // IOException; otherwise it becomes a LoginErrorModel that showLoginMessage displays.
        if (response.code() != 200 && response.errorBody() != null) {
            String rawJson = response.errorBody().string();
            LoginEntity result = new Gson().fromJson(rawJson, LoginEntity.class);
            if (result == null || result.getMessages() == null) {
                throw new IOException("Login Error. Unknown Error");
            }
            throw new LoginErrorModel(result);
        } else if (UserType.PATIENT == ((LoginEntity) response.body()).getUserType()) {
            // Only password-mode patient logins go through the redirected-host check.
            if (!hasEasyLoginType()) {
                handlePatientResponse(response);
            } else {
                storeSessionFromResponse(response);
            }
        } else {
            // Any other user type is reduced to a single staffLogin message, which
            // showLoginMessage maps to access denied.
            final LoginEntity model = (LoginEntity) response.body();
            Message staffLoginMessage = new Message("staffLogin", "");
            model.getMessages().clear();
            model.getMessages().add(staffLoginMessage);
            throw new LoginErrorModel(model);
        }
    }


    private Single fetchAppConfig() {
        // Stores the app config that continueAfterGdpr and showVersionGate read later. There is no
        // fallback, so a failure aborts the login.
        return ((Single<ApplicationConfigEntity>) loginRepository.fetchNotificationsList()).doOnSuccess(session::setAppConfig);
    }

    private void persistSession() {
        // If the firm or username differ from the saved ones, both are saved and an enabled
        // biometric login is cleared.
        if (credentialsChanged()) {
            saveCredentials();
            if (BiometricLoginHelper.isBiometricLoginEnabled()) {
                BiometricLoginHelper.clearBiometricLogin();
            }
        }
        // Current credentials are then stored for biometric login when shouldStoreCredentials
        // allows it.
        if (shouldStoreCredentials()) {
            BiometricLoginHelper.storeCredentials(new LoginCredentials(firmUrl, username, password));
        }
    }

    private Single fetchPatientList() {
        // On error the session list is emptied and an empty list is passed on, so the chain
        // continues.
        return ((Single<List>) (Single) loginRepository.fetchVitals())
                .doOnSuccess(session::setRecentPatients)
                .doOnError(this::clearPatientList)
                .onErrorReturnItem(new ArrayList<>());
    }

    private void finishLogin() {
        // Reached from a passing version gate or from onResumeLogin.
        persistSession();
        tracker.isOnline();
        String usernameValue = session.getUserName();
        deviceTracker.reportEvent(session.getSessionId(), ApiHostManager.getHost().toString(), usernameValue);
    }

    private Single requestLogin(String dateOfBirth, String lastName) {
        // Easy login sends username, date of birth, last name and token; password login sends
        // username and password. parseLoginResponse runs on the raw response and can throw,
        // failing the chain before the body is mapped.
        return ((Single<Response>) (Single) (hasEasyLoginType() ? loginRepository.submitSurvey(username, dateOfBirth, lastName, easyLoginToken) : loginRepository.fetchBills(username, password)))
                .doOnSuccess(this::parseLoginResponse)
                .map(Response::body);
    }

    public boolean shouldOfferBiometric(Context context) {
        // Offers enrolment when biometrics are available but not yet enabled; always false in easy
        // login.
        return !hasEasyLoginType() && BiometricCrypto.isBiometricAvailable(context) && !LoginPreferences.isBiometricEnabled(context);
    }

    public boolean shouldPromptBiometric(Context context) {
        // Prompts only when biometrics are enabled and no biometric login is already pending;
        // always false in easy login.
        return !hasEasyLoginType() && BiometricCrypto.isBiometricAvailable(context) && LoginPreferences.isBiometricEnabled(context) && !biometricPending;
    }

    private boolean shouldStoreCredentials() {
        // For example, after loginWithCredentials with an unchanged host nothing is re-stored, but
        // if the host was redirected the new firm address is stored.
        return !hasEasyLoginType() && password != null && !password.trim().isEmpty() &&
                (!passwordPromptPending || firmChanged);
    }

    private Single fetchPatientDetails(String userId) {
        // Stores the patient info that continueAfterGdpr reads; there is no fallback, so a failure
        // aborts the login.
        return ((Single<PPMyInfoDTO>) loginRepository.setSmsOptIn(userId, true))
                .doOnSuccess(session::setMyInfo);
    }

    private Single fetchMaverick() {
        return ((Single<MaverickFlag>) loginRepository.fetchTerms())
                .onErrorReturnItem(new MaverickFlag(false))
                .doAfterSuccess(this::storeMaverickEnabled);
    }

    private void notifyLoggedIn() {
        if (view != null) {
            view.onLoginCompleted();
        }
    }

    private boolean hasEasyLoginType() {
        return easyLoginType != null;
    }

    private boolean credentialsChanged() {
        // Case-insensitive comparison with the stored firm id and clinic name.
        return !session.getFirmId().equalsIgnoreCase(firmUrl) ||
                !session.getClinicName().equalsIgnoreCase(username);
    }

    private Single fetchRestrictedFlag() {
        // The value is stored on success; on error the flag is cleared and false is passed on.
        return ((Single<Boolean>) loginRepository.fetchUserInfo())
                .doOnSuccess(session::setRememberMe)
                .doOnError(this::clearLoginOnError)
                .onErrorReturnItem(false);
    }

    private void clearPatientList(Throwable ignored) {
        session.setRecentPatients(new ArrayList<>());
    }

    private void storeMaverickEnabled(MaverickFlag flag) {
        session.setLoggedIn(flag.getMaverickMasterEnabled());
    }

    private static LoginEntity mergeBiometric(LoginEntity loginEntity, JoinMeetingResponse patientDetails) {
        return loginEntity;
    }

    private Single fetchJoinMeeting() {
        // Success stores whether a meeting is present. The empty fallback comes after doOnSuccess,
        // so on error only disableBiometricOnError writes the flag.
        return ((Single<JoinMeetingResponse>) loginRepository.fetchMedicationList())
                .doOnSuccess(this::storeBiometricEnabled)
                .doOnError(this::disableBiometricOnError)
                .onErrorReturnItem(new JoinMeetingResponse(null, null));
    }

    private void storeBiometricEnabled(JoinMeetingResponse details) {
        session.setNotificationsEnabled(details != null && details.getMeeting() != null);
    }

    private void disableBiometricOnError(Throwable ignored) {
        session.setNotificationsEnabled(false);
    }

    private void clearLoginOnError(Throwable ignored) {
        session.setRememberMe(false);
    }

    private void storeFeatureFlags(PatientWithFlagsEntity patientWithFlags) {
        FeatureFlagsPatientEntity flags = patientWithFlags.getFlags();
        // Nothing is written when flags are absent, and the check-in settings are replaced only
        // when new ones exist.
        if (flags != null) {
            if (flags.getOnlineCheckInSettingsEntity() != null) {
                session.setOnlineCheckInSettings(flags.getOnlineCheckInSettingsEntity());
            }
            session.setSmsEnabled(flags.getRequestAppointmentEnabled());
            session.setTouchIdEnabled(flags.getRequestRefillEnabled());
            session.setDebugMode(flags.getUpcomingAppointmentsDisplay());
            session.setPushEnabled(flags.getBillingStatementsEnabled());
        }
    }

    public void onResumeLogin() {
        // Repeats the completion steps of a passing version gate.
        finishLogin();
        notifyLoggedIn();
    }

    public void onRetryRequested() {
        if (hasEasyLoginType()) {
            resetToLoginForm();
        } else {
            view.closeLogin();
        }
    }

    public void loginWithBiometricPrompt(String password, Activity activity) {
        // The password is kept for resumeAfterBiometric, which logs in once it consumes the
        // pending flag.
        this.password = password;
        biometricPending = true;
        requestBiometricLogin(true, activity);
    }

    public void loginWithCredentials(LoginCredentials decrypted) {
        // Marks the login as coming from stored credentials before validation, which changes
        // persistSession and password-error handling.
        passwordPromptPending = true;
        validateAndLogin(decrypted.getFirmUrl(),
                decrypted.getUsername(),
                decrypted.getPassword());
    }

    public void submitGdprAnswer(String answer) {
        view.showLoading();
        GDPRRequestBody eulaEntity = new GDPRRequestBody();
        eulaEntity.setAnswer(answer);
        addDisposable((Disposable) loginRepository.submitGdprRequest(eulaEntity, session.getSessionId())
                .compose(RxErrorHandler.singleSchedulers())
                .subscribeWith(new DisposableObserver() {
                    private void handleResponse(ResponseBody response) {
                        view.stopLoading();
                        // After the server accepts the answer it is applied through
                        // handleEasyAnswer, which matches case-sensitively.
                        applyGdprAnswer(LoginPresenter.this, answer);
                    }

                    @Override
                    public void onNext(Object value) {
                        handleResponse((ResponseBody) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleError(view, e);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void validateAndLogin(String firmUrl, String username, String password) {
        // The address is trimmed before all checks. Only the first failing check is shown, in this
        // order: empty address, invalid address, isNumeric match, empty username, empty password.
        firmUrl = firmUrl.trim();
        if (stringUtils.isEmpty(firmUrl)) {
            view.showUrlError(R.string.error_edittext_url_empty);
        } else if (!firmValidator.isEmpty(firmUrl)) {
            view.showUrlError(R.string.error_edittext_url_not_valid);
        } else if (firmValidator.isNumeric(firmUrl)) {
            view.showUrlError(R.string.error_edittext_url_extra_characters);
        } else if (stringUtils.isEmpty(username)) {
            view.showUsernameError(R.string.error_edittext_empty_username);
        } else if (stringUtils.isEmpty(password)) {
            view.showPasswordError(R.string.error_edittext_empty_password);
        } else {
            this.firmUrl = firmUrl;
            this.username = username;
            this.password = password;
            // The host is set here and again inside performLogin from its string form.
            ApiHostManager.setHostUrl(firmUrl);
            performLogin(ApiHostManager.getHost().toString(), "", "");
        }
    }

    public boolean isCurrentDevice() {
        // Tests the username against the current host string with matchesPrefix.
        return firmValidator.matchesPrefix(username, ApiHostManager.getHost().toString());
    }

    /**
     * Package-level accessors let the anonymous observers in performLogin and submitGdprAnswer
     * reach private state and methods.
     */
    static void countLoginStep(LoginPresenter presenter) {
        presenter.checkLoginCount();
    }

    static String getFirmUrl(LoginPresenter presenter) {
        return presenter.firmUrl;
    }

    static void setLoginEntity(LoginPresenter presenter, LoginEntity loginEntity) {
        presenter.loginEntity = loginEntity;
    }

    static boolean isFirmChanged(LoginPresenter presenter) {
        return presenter.firmChanged;
    }

    static boolean isEasyLoginActive(LoginPresenter presenter) {
        return presenter.hasEasyLoginType();
    }

    static void applyGdprAnswer(LoginPresenter presenter, String answer) {
        presenter.handleEasyAnswer(answer);
    }

    static void handleLoginError(LoginPresenter presenter, LoginErrorModel error) {
        presenter.showLoginMessage(error);
    }
}
