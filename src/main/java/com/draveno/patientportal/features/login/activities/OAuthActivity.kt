/*
 * Drives a browser-based OAuth sign-in. On first launch it reads an OAuthData extra, binds to a
 * Custom Tabs service, saves the firm URL, authentication URL and storage key to default shared
 * preferences, and opens the login URL in a Custom Tab. The redirect comes back either through
 * onNewIntent or as a fresh launch without OAuthData, in which case the saved state is restored
 * into the view model and cleared. Both paths end in handleAuthIntent, which exchanges the "code"
 * query parameter through the view model. Success, error, a missing code, missing saved state and
 * a return without a redirect all start LoginActivity and finish this activity.
 */
package com.draveno.patientportal.features.login.activities

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.login.OAuthData
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.features.login.viewmodels.AuthTabsProvider
import com.draveno.patientportal.features.login.viewmodels.OAuthViewModel

class OAuthActivity : BaseLoginActivity() {

    /**
     * Set in onRestart and read in onResume; together with newIntentReceived it detects coming
     * back to this activity after it was stopped without any redirect intent arriving.
     */
    private var restarted = false
    private var newIntentReceived = false

    /**
     * Assigned only once the service connection callback runs, so it may still be null when read
     * later in the same onCreate.
     */
    private var session: CustomTabsSession? = null

    private var customTabsCallback: CustomTabsCallback? = null

    private val loadingIndicator: View by lazy { findViewById(R.id.loading_indicator) }

    private val viewModel: OAuthViewModel by viewModels()

    /**
     * For a redirect such as "...?code=abc" the code is "abc". A missing or blank code skips the
     * exchange and returns to login carrying only the firm URL.
     */
    private fun handleAuthIntent(intent: Intent?) {
        val code = intent?.data?.getQueryParameter("code")
        // If we have a code, try to get the token for it
        if(!code.isNullOrBlank()) {
            val exchangeResult = viewModel.handleAuthorizationCode(code)
            // The observer is bound to this activity's lifecycle, so updates stop once finish()
            // destroys it.
            exchangeResult.observe(this) {
                if(it.isLoading) {
                    loadingIndicator.visibility = View.VISIBLE
                } else if(it.isSuccess) {
                    startLoginActivity(
                        firmUrl = viewModel.firmUrl,
                        accessToken = viewModel.accessToken,
                        tokenBody = viewModel.savedTokenResponse,
                        refreshToken = viewModel.refreshToken,
                        emaOauthEndpoint = viewModel.tokenStorageKey
                    )
                } else if (it.isError) {
                    // On error only the firm URL is passed, so LoginActivity receives null token
                    // extras.
                    startLoginActivity(firmUrl = viewModel.firmUrl)
                }
            }
        } else {
            // If we don't have a code, go back to the login screen
            startLoginActivity(firmUrl = viewModel.firmUrl)
        }
    }

    /**
     * Maps Custom Tabs navigation constants to labels used only for debug logging; any other value
     * yields "Unknown Event".
     */
    private fun describeNavigationEvent(navigationEvent: Int) =
        when(navigationEvent) {
            CustomTabsCallback.NAVIGATION_STARTED -> "Navigation Started"
            CustomTabsCallback.NAVIGATION_FINISHED -> "Navigation Finished"
            CustomTabsCallback.NAVIGATION_FAILED -> "Navigation Failed"
            CustomTabsCallback.NAVIGATION_ABORTED -> "Navigation Aborted"
            CustomTabsCallback.TAB_SHOWN -> "Tab Shown"
            CustomTabsCallback.TAB_HIDDEN -> "Tab Hidden"
            else -> "Unknown Event"
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_oauth)
        // The typed getParcelableExtra overload exists from API 33 (TIRAMISU); older versions need
        // the deprecated untyped call.
        val authData: OAuthData? = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                intent.getParcelableExtra("Auth_Data", OAuthData::class.java)
            }
            else -> {
                @Suppress("DEPRECATION") intent.getParcelableExtra("Auth_Data")
            }
        }
        // OAuthData is present on the first launch. Its absence means this is a relaunch carrying
        // the redirect.
        if (authData != null) {
            customTabsCallback = object : CustomTabsCallback() {
                override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                    Log.d("OAuth", describeNavigationEvent(navigationEvent))
                }
            }

            val connection = object: CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
                    session = client.newSession(customTabsCallback)
                    Log.d("OAuth", "onCustomTabsServiceConnected")
                }

                override fun onServiceDisconnected(name: ComponentName) {
                    Log.d("OAuth", "onServiceDisconnected")
                }
            }
            // Binding only starts the connection; the callbacks above run later and
            // asynchronously.
            CustomTabsClient.bindCustomTabsService(this, AuthTabsProvider.packageName(this), connection)

            // The !! throws NullPointerException if the extra has no authenticationCodeUrl, and a
            // missing Firm_Url throws IllegalArgumentException.
            viewModel.authenticationUrl = authData.authenticationCodeUrl!!
            viewModel.tokenStorageKey = authData.emaOauthEndpoint
            viewModel.firmUrl = intent.getStringExtra("Firm_Url") ?: throw IllegalArgumentException("Firm_Url is mandatory")

            // save the temporary auth state to shared preferences to be used in the authenticate flow
            saveTemporaryAuthState(viewModel.firmUrl, viewModel.authenticationUrl, viewModel.tokenStorageKey)

            val builder = CustomTabsIntent.Builder(session)
            // Turns off the share action in the tab's UI.
            builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
            val customTabsIntent = builder.build()

            val loginUriString = authData.loginUrl!!
            Log.d("OAuth", loginUriString)
            customTabsIntent.launchUrl(this, Uri.parse(loginUriString))
        } else {
            // retrieve temporary auth state from shared preferences and clear it
            val sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
            val temporaryAuthenticationUrl = sharedPreferences.getString("TEMPORARY_AUTHENTICATION_URL", null)
            val temporaryFirmUrl = sharedPreferences.getString("TEMPORARY_FIRM_URL", null)
            val temporaryEmaOauthEndpoint = sharedPreferences.getString("TEMPORARY_EMA_OAUTH_ENDPOINT", null)

            // The EMA endpoint may be null, but the firm and authentication URLs are required to
            // resume the exchange.
            if (temporaryAuthenticationUrl != null && temporaryFirmUrl != null) {
                viewModel.authenticationUrl = temporaryAuthenticationUrl
                viewModel.tokenStorageKey = temporaryEmaOauthEndpoint
                viewModel.firmUrl = temporaryFirmUrl

                // Cleared before handling, so a later launch without OAuthData cannot reuse this
                // state.
                clearTemporaryAuthState()
                handleAuthIntent(intent)
            } else {
                startLoginActivity(firmUrl = viewModel.firmUrl)
            }
        }
        // We wait till onNewIntent to read the code we got back from the server
    }

    private fun clearTemporaryAuthState() {
        val sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        // apply() commits the edit in memory at once and writes it to disk in the background.
        with (sharedPreferences.edit()) {
            remove("TEMPORARY_AUTHENTICATION_URL")
            remove("TEMPORARY_FIRM_URL")
            remove("TEMPORARY_EMA_OAUTH_ENDPOINT")
            apply()
        }
    }

    /**
     * Parameter order is firm URL, authentication URL, then endpoint; the caller passes the values
     * in that order.
     */
    private fun saveTemporaryAuthState(temporaryFirmUrl: String?, temporaryAuthenticationUrl: String?, temporaryEmaOauthEndpoint: String?) {
        val sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(this)
        with (sharedPreferences.edit()) {
            putString("TEMPORARY_FIRM_URL", temporaryFirmUrl)
            putString("TEMPORARY_AUTHENTICATION_URL", temporaryAuthenticationUrl)
            putString("TEMPORARY_EMA_OAUTH_ENDPOINT", temporaryEmaOauthEndpoint)
            apply()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Android delivers onNewIntent before the following onResume, so this flag is set in time
        // to stop onResume from sending the user back to login.
        newIntentReceived = true
        Log.d("OAuth", "onNewIntent to handle browser login code")
        handleAuthIntent(intent)
    }

    override fun onRestart() {
        super.onRestart()
        restarted = true
    }

    override fun onResume() {
        super.onResume()
        // The isFinishing check prevents a second LoginActivity start when a result handler has
        // already called finish().
        if(restarted && !newIntentReceived && !isFinishing) {
            startLoginActivity(firmUrl = viewModel.firmUrl)
        }
    }

    /**
     * Every token argument defaults to null and is put as an extra even when null. finish()
     * removes this activity from the back stack.
     */
    private fun startLoginActivity(
        firmUrl: String? = null,
        accessToken: String? = null,
        tokenBody: String? = null,
        refreshToken: String? = null,
        emaOauthEndpoint: String? = null
    ) {
        val returnIntent = Intent(this, LoginActivity::class.java)
        returnIntent.putExtra("Firm_Url", firmUrl)
        returnIntent.putExtra("Access_Token", accessToken)
        returnIntent.putExtra("Token_Body", tokenBody)
        returnIntent.putExtra("Refresh_Token", refreshToken)
        returnIntent.putExtra("emaOauthEndpoint", emaOauthEndpoint)
        startActivity(returnIntent)
        finish()
    }

    companion object
}
