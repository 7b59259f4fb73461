/*
 * Validates a password-reset token from a deep link, then redeems it with the patient's date of
 * birth and last name, reporting every step through one LiveData of Resource<Boolean>.
 * validateToken must run first: it stores the token and username that redeemToken reads, and
 * calling redeemToken before that throws because those fields are lateinit. A redeem reply is
 * accepted only as an XML body, and its embedded error value decides between error and success; on
 * success the response cookies are saved to the session. HTTP failures are sorted into expired
 * token, wrong data or a generic error.
 */
package com.draveno.patientportal.features.login.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiHostManager
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import com.dranora.nano.NanoFactory
import com.dranora.nano.exception.MappingException
import com.dranora.nano.exception.ReaderException
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.xml.m2.XmlM2
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import retrofit2.Response
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class ResetPasswordDeeplinkViewModel(private val patientApi: PatientPortalApi,
                                     private val session: AppPreferences) : RxViewModel() {
    /**
     * Carries loading, success(isValid) from validation, success() after a redeem, and errors; it
     * is written with setValue, so every update must happen on the main thread.
     */
    private val liveState = MutableLiveData<Resource<Boolean>>()
    private lateinit var firmUrl: String
    private lateinit var username: String
    private lateinit var token: String

    private fun postTokenValidity(isValid: Boolean) {
        liveState.value = Resource.success(isValid)
    }

    private val mediaType = "application/json; charset=UTF-8".toMediaType()

    fun redeemToken(dateOfBirth: String, lastName: String) {
        patientApi.fetchLabResults(token, username, dateOfBirth, lastName)
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { liveState.value = Resource.loading() }
                .subscribeWith(object : DisposableSingleObserver<Response<ResponseBody>>() {
                    override fun onSuccess(response: Response<ResponseBody>) {
                        if (response.isSuccessful) {
                            val responseBody = response.body()
                            val mediaType = responseBody?.contentType()
                            // A missing body, a missing content type or this JSON content type
                            // counts as failure, because only an XML body is parsed below; the
                            // body is closed here because the return skips the finally block.
                            if (responseBody == null || mediaType == null || mediaType == this@ResetPasswordDeeplinkViewModel.mediaType) {
                                responseBody?.close()
                                liveState.value = Resource.error()
                                return
                            }

                            try {
                                val xml = NanoFactory.getXMLReader().read(XmlM2::class.java, responseBody.charStream())
                                if (xml != null) {
                                    handleLoginResponse(xml, response)
                                } else {
                                    liveState.value = Resource.error()
                                }
                            } catch (e: MappingException) {
                                Log.e("XML exception", e.message ?: "")
                                liveState.value = Resource.error()
                            } catch (e: ReaderException) {
                                Log.e("XML exception", e.message ?: "")
                                liveState.value = Resource.error()
                            } finally {
                                responseBody.close()
                            }
                        } else {
                            handleHttpError(response)
                        }
                    }

                    override fun onError(e: Throwable) {
                        liveState.value = Resource.error()
                    }
                }).addDisposable()
    }

    private fun handleLoginResponse(xmlM2: XmlM2, response: Response<ResponseBody>) {
        val errorMessage = session.getXmlValue(xmlM2)
        // An empty value or "noError" in any case means success, so "noError" saves the cookies
        // and posts success, while any other text is posted as the error message.
        if (errorMessage.isNotEmpty() && !"noError".equals(errorMessage, ignoreCase = true)) {
            liveState.value = Resource.error(Throwable(errorMessage))
        } else {
            session.setCookieStore(response.headers())
            liveState.value = Resource.success()
        }
    }

    private fun handleHttpError(response: Response<ResponseBody>) {
        // Reading errorBody consumes it; when there is none, the HTTP reason phrase is used
        // instead.
        val errorMessage = response.errorBody()?.string() ?: response.message()

        // The token check comes first, so a 401 whose body contains tokenExpired posts
        // success(false) rather than the incorrect-data error; a 500 without it falls through to
        // the generic error.
        if (errorMessage.contains("tokenExpired")) {
            // Expired token
            postTokenValidity(false)
        } else if (response.code() == 401) {
            // Unauthorized: the entered data doesn't match
            liveState.value = Resource.error(null, R.string.error_incorrect_data)
        } else {
            liveState.value = Resource.error()
        }
    }

    /**
     * The deep-link values are stored before the request, because redeemToken depends on token and
     * username being set.
     */
    fun validateToken(firmUrl: String, token: String, username: String) {
        this.firmUrl = firmUrl
        this.token = token
        this.username = username
        ApiHostManager.setHostUrl(firmUrl)
        patientApi.fetchCheckIn(token, username)
                .compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe { liveState.value = Resource.loading() }
                .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                    override fun onSuccess(isValid: Boolean) {
                        postTokenValidity(isValid)
                    }

                    override fun onError(e: Throwable) {
                        liveState.value = Resource.error()
                    }
                }).addDisposable()
    }

    fun getResult(): LiveData<Resource<Boolean>> = liveState
}
