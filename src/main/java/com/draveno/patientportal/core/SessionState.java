/*
 * Holds the signed-in patient's session in memory and serves it through AppPreferences. Login
 * results from the server XML set the authenticated state, and response headers fill a cookie map
 * keyed by name. An image loader built on first use sends those cookies with every download.
 * Feature availability, feature flags, patient info and settings live in fields, while username,
 * server address and credential sets are read from and written to stored preferences through the
 * application context. reset clears most fields but leaves the timeout mark, which only a true
 * setAuthenticated clears.
 */
package com.draveno.patientportal.core;

import android.content.Context;
import android.text.TextUtils;

import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.core.enums.SessionErrors;
import com.draveno.patientportal.core.model.featureflag.FeatureAvailability;
import com.draveno.patientportal.core.model.featureflag.FeatureFlag;
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO;
import com.draveno.patientportal.core.model.login.OnlineCheckInSettingsEntity;
import com.draveno.patientportal.core.model.login.newlogin.ApplicationConfigEntity;
import com.draveno.patientportal.core.model.xml.m2.XmlFirmUser;
import com.draveno.patientportal.core.model.xml.m2.XmlM2;
import com.draveno.patientportal.core.utils.LoginPreferences;
import com.draveno.patientportal.core.utils.PreferenceUtils;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import app.api.ApiHostManager;
import app.portal.AppPreferences;
import storage.Storage;
import web.Cookie;
import web.CookieKtKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SessionState implements AppPreferences
{
    /**
     * Maps cookie name to Cookie; storeCookies rebuilds it from each response, and a later cookie
     * with the same name replaces an earlier one.
     */
    private final Map cookies;
    /**
     * FeatureFlag entries appended by addFlags and emptied only by reset; duplicates are kept.
     */
    private final ArrayList flags;
    private boolean configLoaded;
    private boolean authenticated;
    private boolean messagingEnabled;
    private boolean checkInEnabled;
    private boolean sessionActive;
    private boolean passwordReset;
    private boolean signedOut;
    private int code;
    private PPMyInfoDTO patientInfo;
    private Picasso picasso;
    private boolean dataLoaded;
    private FeatureAvailability featureAvailability;
    private OnlineCheckInSettingsEntity checkInSettings;
    private ApplicationConfigEntity appConfig;
    private boolean maverickEnabled;
    private boolean timedOut;
    /**
     * Boxed so it can be unset; getFingerprintEnabled reads null as false.
     */
    private Boolean videoStreamingEnabled;
    private boolean pendingVideoCall;
    private boolean telemedicineOnly;
    private boolean billingEnabled;
    /**
     * Starts true, and reset leaves it as it is.
     */
    private boolean showTutorial = true;

    public SessionState()
    {
        cookies = new HashMap();
        flags = new ArrayList();
        picasso = null;
        // All three features start available; reset restores this same state.
        featureAvailability = new FeatureAvailability(true, true, true);
        checkInSettings = new OnlineCheckInSettingsEntity();
        signedOut = false;
    }

    /**
     * Interceptor for the image loader's client. It reads the cookie header as each request is
     * sent, so cookies stored after the loader was built still go out.
     */
    private Response addCookieHeader(Interceptor.Chain chain) throws IOException
    {
        Request.Builder builder = chain.request().newBuilder();
        builder.addHeader("Cookie", getCookieHeader());
        builder.addHeader("Accept", "application/xml;q=0.9,image/webp,image/apng,*/*");
        return chain.proceed(builder.build());
    }

    public void setAppConfig(ApplicationConfigEntity appConfig)
    {
        this.appConfig = appConfig;
    }

    public ApplicationConfigEntity getAppConfig()
    {
        return appConfig;
    }

    private String handleSuccessfulLogin(XmlFirmUser xmlFirmUser)
    {
        // A null Boolean counts as false, and either flag being true is enough: portal null with
        // telemedicine true signs the user in.
        if ((xmlFirmUser.isPatientPortal != null && xmlFirmUser.isPatientPortal) ||
            (xmlFirmUser.telemedicineEnabled != null && xmlFirmUser.telemedicineEnabled))
        {
            setAuthenticated(true);
            return "noError";
        }
        else
        {
            setAuthenticated(false);
            return SessionErrors.LOGIN_DISABLED.toString();
        }
    }

    private String resolveLoginError(XmlM2 m2)
    {
        // Only the first firm user's message is read.
        String result = m2.xmlFirmUser.get(0).loginErrorMessage;
        if (TextUtils.isEmpty(result))
        {
            result = SessionErrors.UNKNOWN.toString();
        }

        // A password-reset answer marks the session authenticated but still returns the message,
        // so the caller sees the reset request.
        if (SessionErrors.PASSWORD_RESET.toString().equalsIgnoreCase(result))
        {
            setAuthenticated(true);
        }

        return result;
    }

    public void setPasswordReset(boolean passwordReset)
    {
        this.passwordReset = passwordReset;
    }

    public void setCode(int code)
    {
        this.code = code;
    }

    public void addFlags(List flags)
    {
        // Appends; earlier flags stay until reset.
        this.flags.addAll(flags);
    }

    public void setAuthenticated(boolean authenticated)
    {
        this.authenticated = authenticated;
        // Only signing in clears the timeout mark; setting false leaves it unchanged.
        if (authenticated) timedOut = false;
    }

    public void setConfigLoaded(boolean configLoaded)
    {
        this.configLoaded = configLoaded;
    }

    public void setCheckInSettings(OnlineCheckInSettingsEntity checkInSettings)
    {
        this.checkInSettings = checkInSettings;
    }

    public void setPatientInfo(PPMyInfoDTO patientInfo)
    {
        this.patientInfo = patientInfo;
    }

    public void setDataLoaded(boolean dataLoaded)
    {
        this.dataLoaded = dataLoaded;
    }

    public void setRequestAppointmentAvailable(boolean b)
    {
        featureAvailability.setRequestAppointmentAvailable(b);
    }

    public void setRequestRefillAvailable(boolean b)
    {
        featureAvailability.setRequestRefillAvailable(b);
    }

    public void setUpcomingAppointmentsAvailable(boolean b)
    {
        featureAvailability.setUpcomingAppointmentsAvailable(b);
    }

    public void setSignedOut(boolean b)
    {
        signedOut = b;
    }

    public void setCheckInEnabled(boolean checkInEnabled)
    {
        this.checkInEnabled = checkInEnabled;
    }

    public void setMessagingEnabled(boolean messagingEnabled)
    {
        this.messagingEnabled = messagingEnabled;
    }

    public boolean hasUpcomingAppointments()
    {
        return featureAvailability.getUpcomingAppointmentsAvailable();
    }

    public boolean isPasswordReset()
    {
        return passwordReset;
    }

    public boolean isSignedOut()
    {
        return signedOut;
    }

    public void clearCookies()
    {
        cookies.clear();
    }

    public String getCookieHeader()
    {
        StringBuilder builder = new StringBuilder();
        for (Object cookie : getCookies())
        {
            builder.append(CookieKtKt.toHeaderString((Cookie) cookie)).append(";");
        }
        // Drops the trailing separator: cookie strings A and B give "A;B". With no cookies the
        // result is empty.
        if (builder.length() > 0)
        {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    public Integer getCode()
    {
        return code;
    }

    public OnlineCheckInSettingsEntity getCheckInSettings()
    {
        return checkInSettings;
    }

    public PPMyInfoDTO getPatientInfo()
    {
        return patientInfo;
    }

    public Picasso getPicasso(Context context)
    {
        // Built once and reused; reset sets it to null, so the next call builds a new loader. The
        // context is used only for that build.
        if (picasso == null)
        {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.interceptors().add((Interceptor) this::addCookieHeader);
            picasso = new Picasso.Builder(context).downloader(new OkHttp3Downloader(builder.build()))
                    .build();
        }
        return picasso;
    }

    public List getCookies()
    {
        // Returns a fresh list on each call, in the map's unspecified order, so the header's
        // cookie order is not fixed.
        return new ArrayList(cookies.values());
    }

    public String getDeviceId()
    {
        // Returns the stored username, or an empty string when the application context is not set.
        if (EMAApplication.getAppContext() != null)
        {
            return LoginPreferences.getUsername(EMAApplication.getAppContext());
        }
        else
        {
            return "";
        }
    }

    public boolean hasFlag(String flagToFind)
    {
        Iterator iterator = flags.iterator();

        boolean result = false;

        while (iterator.hasNext())
        {
            FeatureFlag flag = (FeatureFlag) iterator.next();
            // A name match alone is not enough: the flag's status must also be true, and the first
            // such entry ends the loop.
            if (flagToFind.equals(flag.getName()) && flag.getStatus())
            {
                result = true;
                break;
            }
        }
        return result;
    }

    public boolean isDataLoaded()
    {
        return dataLoaded;
    }

    public boolean isLoggedIn()
    {
        // Needs both a true authenticated flag and a configured API host.
        return authenticated && ApiHostManager.getHost() != null;
    }

    /**
     * Gives the same result as isLoggedIn; checkInEnabled plays no part.
     */
    public boolean isOnlineCheckInEnabled() { return isLoggedIn(); }

    public boolean isConfigLoaded()
    {
        return configLoaded;
    }

    public boolean canRequestAppointments()
    {
        return featureAvailability.getRequestAppointmentAvailable();
    }

    public boolean canRequestRefills()
    {
        return featureAvailability.getRequestRefillAvailable();
    }

    public boolean isSessionActive()
    {
        return sessionActive;
    }

    public boolean isCheckInEnabled()
    {
        return checkInEnabled;
    }

    public boolean isMessagingEnabled()
    {
        return messagingEnabled;
    }

    public void markSessionActive()
    {
        sessionActive = true;
    }

    public String resolveLoginResult(XmlM2 m2)
    {
        // m2 itself must be non-null. A missing user list or a null first entry returns
        // NO_ERROR_LOGIN without changing any state.
        if (m2.xmlFirmUser == null || m2.xmlFirmUser.get(0) == null)
        {
            return "NO_ERROR_LOGIN";
        }

        XmlFirmUser xmlFirmUser = m2.xmlFirmUser.get(0);
        if (xmlFirmUser.hasLoggedInSuccessfully)
        {
            return handleSuccessfulLogin(xmlFirmUser);
        }
        else
        {
            return resolveLoginError(m2);
        }
    }

    /**
     * Fields not touched here keep their values: timedOut, dataLoaded, code, appConfig,
     * checkInSettings, showTutorial, and the billing, video and other settings flags.
     */
    public void reset()
    {
        // setAuthenticated(false) leaves timedOut set, so a timed-out session stays marked after
        // reset.
        setAuthenticated(false);
        sessionActive = false;
        cookies.clear();
        patientInfo = null;
        checkInEnabled = false;
        picasso = null;
        messagingEnabled = false;
        flags.clear();
        featureAvailability = new FeatureAvailability(true, true, true);
        LoginPreferences.setWelcomeMessageShown(EMAApplication.getAppContext(), true);
        signedOut = false;
        configLoaded = false;
        passwordReset = false;
    }

    public void storeCookies(Headers headers)
    {
        // Cleared first, so null headers or a response with no Set-Cookie leave no cookies.
        cookies.clear();
        if (headers != null)
        {
            for (int i = 0; i < headers.size(); i++)
            {
                String name = headers.name(i);
                String header = headers.value(i);
                // Header names compare case-insensitively, as HTTP defines them.
                if ("Set-Cookie".equalsIgnoreCase(name))
                {
                    Cookie cookie = new Cookie(header);
                    cookies.put(cookie.name, cookie);
                }
            }
        }
    }

    // AppPreferences: the session's members under the names its callers use.

    public void setTouchIdEnabled(boolean value) { setRequestRefillAvailable(value); }

    /**
     * Writes the appointment-request availability, which isUnlocked reads back. setTouchIdEnabled
     * and isOptedIn pair the same way with refill availability, and setDebugMode and isRegistered
     * with upcoming appointments.
     */
    public void setSmsEnabled(boolean value) { setRequestAppointmentAvailable(value); }

    public void setDebugMode(boolean value) { setUpcomingAppointmentsAvailable(value); }

    public boolean isOptedIn() { return canRequestRefills(); }

    public boolean isUnlocked() { return canRequestAppointments(); }

    public boolean isRegistered() { return hasUpcomingAppointments(); }

    /**
     * Stored only in billingEnabled, which isBillingEnabled reads.
     */
    public void setPushEnabled(boolean value) { billingEnabled = value; }

    public boolean isBillingEnabled() { return billingEnabled; }

    /**
     * This getter and the next two all return the stored username.
     */
    public String getUserName() { return getDeviceId(); }

    public String getClinicName() { return getDeviceId(); }

    public String getRefreshToken() { return getDeviceId(); }

    public void setLastUsername(String username)
    {
        LoginPreferences.setUsername(EMAApplication.getAppContext(), username);
    }

    /**
     * Returns the stored server address, or an empty string without an application context.
     */
    public String getFirmId()
    {
        Context context = EMAApplication.getAppContext();
        return context != null ? LoginPreferences.getServerAddress(context) : "";
    }

    public void setFirmId(String value)
    {
        LoginPreferences.setServerAddress(EMAApplication.getAppContext(), value);
    }

    /**
     * The patient's name as the profile shows it (first and last); "" before the patient info is loaded.
     */
    public String getLanguage()
    {
        return patientInfo != null ? patientInfo.getFirstName() + " " + patientInfo.getLastName() : "";
    }

    public void setOnboardingShown(boolean telemedicineOnly) { this.telemedicineOnly = telemedicineOnly; }

    public Picasso getImageLoader(Context context) { return getPicasso(context); }

    /**
     * The value goes into code; getUserId, getSessionId and getPatientId all return it as text,
     * "0" before any set.
     */
    public void setRetryCount(int userId) { setCode(userId); }

    public String getUserId() { return String.valueOf(code); }

    public String getSessionId() { return String.valueOf(code); }

    public String getPatientId() { return String.valueOf(code); }

    public Boolean getFingerprintEnabled() { return videoStreamingEnabled != null && videoStreamingEnabled; }

    public void setRememberMe(boolean videoStreamingEnabled) { this.videoStreamingEnabled = videoStreamingEnabled; }

    public void setNotificationsEnabled(boolean pendingVideoCall) { this.pendingVideoCall = pendingVideoCall; }

    public boolean hasPendingVideoCall() { return pendingVideoCall; }

    /**
     * Same as setAuthenticated, so true also clears the timeout mark.
     */
    public void setAnalyticsEnabled(boolean value) { setAuthenticated(value); }

    /**
     * Same login resolution as resolveLoginResult, including its effect on the authenticated
     * state.
     */
    public String getXmlValue(XmlM2 xmlM2) { return resolveLoginResult(xmlM2); }

    public void setMyInfo(PPMyInfoDTO myInfo) { setPatientInfo(myInfo); }

    public PPMyInfoDTO getMyInfo() { return getPatientInfo(); }

    public void setOnlineCheckInSettings(OnlineCheckInSettingsEntity settings) { setCheckInSettings(settings); }

    public OnlineCheckInSettingsEntity getOnlineCheckInSettings() { return getCheckInSettings(); }

    /**
     * The eVisit (telemedicine) setting of the patient's firm; false before the patient info is
     * loaded.
     */
    public boolean isFirstLaunch()
    {
        return patientInfo != null && patientInfo.getFirm() != null
                && Boolean.TRUE.equals(patientInfo.getFirm().getTelemedicineEnabled());
    }

    /**
     * Appends feature flags, which isFeatureEnabled and hasPermission then look up by name.
     */
    public void setRecentPatients(List featureFlags) { addFlags(featureFlags); }

    public boolean hasPermission(String name) { return hasFlag(name); }

    public boolean isFeatureEnabled(String featureName) { return hasFlag(featureName); }

    public void setShowTutorial(boolean showTutorial) { this.showTutorial = showTutorial; }

    public boolean getShowTutorial() { return showTutorial; }

    /**
     * Returns the signed-out flag, which clearCache sets true and reset sets false.
     */
    public Boolean getAutoLoginFlag() { return signedOut; }

    /**
     * Marks the session as timed out; the next resumed activity logs the user out.
     */
    public void clearCache() { timedOut = true; setSignedOut(true); }

    /**
     * Whether the last session ended by timing out; reset() keeps it, so the login screen that
     * follows the logout can tell, and the next sign-in clears it.
     */
    public boolean isSessionExpired() { return timedOut; }

    /**
     * clearSession and resetPreferences both run reset.
     */
    public void clearSession() { reset(); }

    public void resetPreferences() { reset(); }

    /**
     * Drops the loaded data, so the screens load it again.
     */
    public void clearAll() { setDataLoaded(false); }

    public void setCookieStore(Headers headers) { storeCookies(headers); }

    public List getSessionCookies() { return getCookies(); }

    public String getCookiesAsString() { return getCookieHeader(); }

    /**
     * Sets only maverickEnabled; authentication is not touched.
     */
    public void setLoggedIn(boolean maverickEnabled) { this.maverickEnabled = maverickEnabled; }

    public boolean isMaverickEnabled() { return maverickEnabled; }

    /**
     * True when the string set stored under key holds value, ignoring case.
     */
    public boolean hasCredentials(String key, String value)
    {
        return PreferenceUtils.setContainsIgnoreCase(EMAApplication.getAppContext(), key, value);
    }

    public void saveCredentials(String key, String value, String note)
    {
        // Adds value to the string set stored under key, the set that hasCredentials checks.
        PreferenceUtils.addToStringSet(EMAApplication.getAppContext(), key, value);
    }

    /** True when this device keeps the credentials of a password sign-in (not an easy login). */
    public boolean isPasswordSaved() {
        Context context = EMAApplication.getAppContext();
        return context != null && LoginPreferences.getLoginCredentials(context) != null;
    }

    /**
     * Returns a new Storage wrapping this session on each call.
     */
    public Storage getStorage() { return new Storage(this); }
}
