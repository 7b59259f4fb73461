/*
 * Holds the OAuth configuration response and works out from it which sign-in path and environment
 * apply. It is Parcelable, so it can travel between Android components in bundles. Each check
 * treats null or blank fields as a negative answer.
 */
package com.draveno.patientportal.core.model.login

import android.os.Parcelable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * Data class for the oAuth response
 *
 * @param authenticationCodeUrl The url of the authentication server after it authenticates patient credentials
 * @param ssoEnabled Sign in method, if true the sign in happens in an external browser
 * @param loginUrl Url to open the external browser
 * @param emaOauthEndpoint OAuth endpoint of the EMA platform
 * @param emaEnvironment type of platform on which the sdk is running, e.g. "PROD" or "QA"
 */
@Parcelize
internal data class OAuthData(
    @Expose val authenticationCodeUrl: String?,
    @Expose val ssoEnabled: Boolean?,
    @Expose val loginUrl: String?,
    @Expose val emaOauthEndpoint: String?,
    @Expose val emaEnvironment: String?
) : Parcelable {

    /**
     * These labels are compared ignoring case, so "prod" also counts as production.
     */
    companion object {
        private const val ENVIRONMENT_PRODUCTION = "PROD"
        private const val ENVIRONMENT_DEVELOPMENT = "QA"
    }

    /**
     * @return true if [emaOauthEndpoint] is null or blank, false otherwise
     */
    fun authenticateWithAccessToken(): Boolean = (emaOauthEndpoint.isNullOrBlank())

    /**
     * A null emaEnvironment returns false here and in the QA check, so a missing environment is
     * neither production nor QA.
     */
    fun isProdEnvironment(): Boolean = emaEnvironment.equals(ENVIRONMENT_PRODUCTION, true)

    fun isQAEnvironment(): Boolean = emaEnvironment.equals(ENVIRONMENT_DEVELOPMENT, true)

    /**
     * Verifies if sign in method allows the use of an external sign in window
     * @return true if [ssoEnabled] is true and both [authenticationCodeUrl] and [loginUrl] are not blank,
     * false otherwise
     */
    fun isSsoEnabled(): Boolean {
        // Example: ssoEnabled true with loginUrl "  " returns false, because the external-browser
        // flow needs all three values. A null ssoEnabled also counts as false.
        return ssoEnabled == true &&
            !authenticationCodeUrl.isNullOrBlank() &&
            !loginUrl.isNullOrBlank()
    }
}
