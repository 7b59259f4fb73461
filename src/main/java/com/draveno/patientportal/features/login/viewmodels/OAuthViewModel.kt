/*
 * Exchanges an OAuth authorization code for tokens through PatientApi and reports progress as a
 * Resource stream. Callers must assign authenticationUrl before calling handleAuthorizationCode.
 * The token response is kept either as Gson JSON when tokenStorageKey is non-blank or as the bare
 * access token otherwise. The refresh token is always stored. Every call returns the same
 * authResult LiveData, which moves from loading to success or error.
 */
package com.draveno.patientportal.features.login.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.draveno.patientportal.core.model.login.OAuthTokenResponse
import com.draveno.patientportal.core.utils.Resource
import schedulers.SchedulerProvider
import viewmodel.RxViewModel
import validation.UrlValidator
import io.reactivex.observers.DisposableSingleObserver
import app.api.PatientPortalApi as PatientApi

/**
 * ViewModel for handling OAuth authentication flow.
 */
class OAuthViewModel(
    private val patientApi: PatientApi,
) : RxViewModel() {
    lateinit var firmUrl: String
    lateinit var authenticationUrl: String
    var accessToken: String? = null
    var savedTokenResponse: String? = null
    var refreshToken: String? = null
    var tokenStorageKey: String? = null
    private val authResult = MutableLiveData<Resource<*>>()

    /**
     * Handles the authorization code by exchanging it for access and refresh tokens.
     *
     * @param code The authorization code received from the OAuth provider.
     * @return LiveData that holds the result of the token exchange.
     */
    fun handleAuthorizationCode(code: String): LiveData<Resource<*>> {
        // Checks the token endpoint before any request is built. Reading authenticationUrl here
        // throws if the lateinit was never assigned, so nothing is subscribed in that case.
        UrlValidator.validate(authenticationUrl)
        val disposable =
            patientApi
                .requestToken(
                    tokenUrl = authenticationUrl,
                    grantType = "authorization_code",
                    clientId = "your-client-id",
                    code = code,
                    redirectUri = "patientportal://auth",
                ).subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.main())
                .doOnSubscribe { authResult.value = Resource.loading<Any>() }
                .subscribeWith(
                    object : DisposableSingleObserver<OAuthTokenResponse>() {
                        override fun onSuccess(response: OAuthTokenResponse) {
                            // A null or blank tokenStorageKey takes the else branch, so only the
                            // access token string is kept and savedTokenResponse keeps its earlier
                            // value.
                            if (tokenStorageKey?.isNotBlank() ?: false) {
                                savedTokenResponse = Gson().toJson(response)
                            } else {
                                accessToken = response.accessToken
                            }
                            refreshToken = response.refreshToken
                            // Success carries no payload. Observers read the tokens from this
                            // ViewModel's fields, which are written just above.
                            authResult.value = Resource.success<Any>()
                        }

                        override fun onError(e: Throwable) {
                            authResult.value = Resource.error<Any>(e)
                        }
                    },
                )

        addDisposable(disposable)
        // The same LiveData instance is returned on every call, so repeated exchanges feed one
        // observer stream.
        return authResult
    }
}
