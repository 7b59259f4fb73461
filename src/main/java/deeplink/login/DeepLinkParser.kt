/*
 * Reads the token, targetUrl and username query parameters from a deep-link Uri and picks a login
 * type by matching substrings of its path. It combines these into a DeepLinkLoginData. toLoginData
 * returns null when no known path fragment matches.
 */
package deeplink.login

import android.net.Uri
import com.draveno.patientportal.core.model.login.DeepLinkLoginData
import com.draveno.patientportal.core.model.login.EasyLoginType

/**
 * Parses an Android deep-link [Uri] into a [DeepLinkLoginData] value object.
 *
 * @param uri the raw deep-link Uri (may be null)
 */
class DeepLinkParser(private val uri: Uri?) {

    /**
     * Only the first value of a repeated parameter is kept. A missing parameter or a null uri
     * leaves the field null.
     */
    private val token: String? = uri?.getQueryParameters("token")?.getOrNull(0)
    private val targetUrl: String? = uri?.getQueryParameters("targetUrl")?.getOrNull(0)
    private val username: String? = uri?.getQueryParameters("username")?.getOrNull(0)



    /**
     * Uses substring matching, so paths with extra segments still match. A null uri or null path
     * counts as no match.
     */
    private fun Uri?.pathContains(value: String) = this?.path?.contains(value) ?: false

    private fun resolveLoginType(): EasyLoginType? {
        return when {
            // This case must come before ONLINE_CHECK_IN because
            // "/ema/pocket-patient/online-check-in-reset-pw" also contains the plain check-in
            // path; swapping the two would map reset links to ONLINE_CHECK_IN.
            uri.pathContains(EASY_LOGIN_ONLINE_CHECK_IN_RESET_PASSWORD) -> EasyLoginType.ONLINE_CHECK_IN_CREATE_PASSWORD
            uri.pathContains(EASY_LOGIN_ONLINE_CHECK_IN)                -> EasyLoginType.ONLINE_CHECK_IN
            uri.pathContains(EASY_LOGIN_VIDEO_STREAMING)                -> EasyLoginType.VIDEO_VISIT
            uri.pathContains(EASY_LOGIN_FIRMUSER)                       -> EasyLoginType.FIRM_AND_USERNAME_LOGIN
            else                                                        -> null
        }
    }

    /**
     * Returns a [DeepLinkLoginData], or null when
     * the Uri does not contain a recognised login path.
     */
    fun toLoginData(): DeepLinkLoginData? {
        val type = resolveLoginType() ?: return null
        return DeepLinkLoginData(
            easyLoginType = type,
            token = token,
            firmUrl = targetUrl,
            username = username
        )
    }

    companion object {
        private const val EASY_LOGIN_ONLINE_CHECK_IN_RESET_PASSWORD = "/ema/pocket-patient/online-check-in-reset-pw"
        private const val EASY_LOGIN_ONLINE_CHECK_IN = "/ema/pocket-patient/online-check-in"
        private const val EASY_LOGIN_VIDEO_STREAMING = "/ema/pocket-patient/video-streaming"
        private const val EASY_LOGIN_FIRMUSER = "/ema/pocket-patient/login"
    }
}
