/*
 * Declares the settings and session contract callers read and write: feature and consent flags,
 * ids, a cached ApplicationConfigEntity and PPMyInfoDTO, stored credentials, cookies, and several
 * reset calls. It holds no state of its own, so whatever implements it decides where values are
 * kept and what each reset clears.
 */
package app.portal;

import android.content.Context;

import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO;
import com.draveno.patientportal.core.model.login.OnlineCheckInSettingsEntity;
import com.draveno.patientportal.core.model.login.newlogin.ApplicationConfigEntity;
import com.draveno.patientportal.core.model.xml.m2.XmlM2;
import com.squareup.picasso.Picasso;

import java.util.List;

import okhttp3.Headers;

import storage.Storage;

public interface AppPreferences
{
    void setTouchIdEnabled( boolean value );

    void setSmsEnabled( boolean value );

    String getUserName();

    String getLanguage();

    void setAppConfig( ApplicationConfigEntity config );

    void setOnboardingShown(boolean varyTimezone);

    String getFirmId();

    /**
     * Takes a Context because a Picasso instance is built from one.
     */
    Picasso getImageLoader( Context context );

    void setRetryCount( int count );

    ApplicationConfigEntity getAppConfig();

    void setDebugMode( boolean jaegerEnabled );

    /**
     * Boxed Boolean, so the result may be null and must be checked before unboxing into a boolean.
     */
    Boolean getFingerprintEnabled();

    void setAnalyticsEnabled( boolean value );

    String getXmlValue( XmlM2 xmlM2 );


    void setMyInfo( PPMyInfoDTO myInfo );

    void setNotificationsEnabled( boolean quiet );

    void setPushEnabled( boolean value );

    boolean isBillingEnabled();

    boolean isFirstLaunch();

    boolean isRegistered();

    /**
     * Raw List, so the element type is not checked at compile time.
     */
    void setRecentPatients( List recentPatients );

    /**
     * Also boxed, so null is a possible value.
     */
    Boolean getAutoLoginFlag();

    void setShowTutorial( boolean isChecked );

    boolean getShowTutorial();


    boolean isOnlineCheckInEnabled();

    void setOnlineCheckInSettings( OnlineCheckInSettingsEntity onlineCheckInSettingsEntity );

    boolean isUnlocked();


    boolean hasCredentials( String decodedUserId, String encodedPassword );


    String getClinicName();

    PPMyInfoDTO getMyInfo();

    OnlineCheckInSettingsEntity getOnlineCheckInSettings();

    void setFirmId( String value );

    String getDeviceId();

    void clearCache();

    void resetPreferences();

    boolean isLoggedIn();

    boolean isSessionExpired();

    boolean hasPendingVideoCall();

    Storage getStorage();

    void saveCredentials( String userId, String user, String password );

    void setCookieStore( Headers headers );

    /**
     * Raw List like setRecentPatients, so callers cast each element.
     */
    List getSessionCookies();

    String getCookiesAsString();

    boolean hasPermission(String name);

    void setLoggedIn(boolean loggedIn);

    boolean isMaverickEnabled();

    void setRememberMe( boolean selected );


    void clearAll();

    void setLastUsername(String matches);


    boolean isOptedIn();


    boolean isFeatureEnabled(String featureName);

    void clearSession();

    boolean isPasswordSaved();

    String getSessionId();

    String getRefreshToken();

    String getUserId();

    String getPatientId();
}
