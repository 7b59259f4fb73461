/*
 * Handles setting a new password during online check-in. On creation it copies the portal url,
 * username and first name from the session when online check-in is enabled. createNewPassword
 * posts loading, sends both entered passwords to the API, and reports the outcome. Transport
 * errors and accepted passwords go through passwordStatus. A rejected password goes through
 * mismatchError or serverError instead.
 */
package com.draveno.patientportal.features.onlinecheckin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.model.onlinecheckin.CreateNewPasswordResponse
import com.draveno.patientportal.core.model.onlinecheckin.NewPassword
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class CreateNewPasswordViewModel(
    private val patientApi: PatientPortalApi,
    private val session: AppPreferences
) : RxViewModel() {

    /**
     * These stay empty strings when online check-in is disabled.
     */
    var url: String = ""
        private set
    var username: String = ""
        private set
    var firstName: String = ""
        private set

    val serverError = MutableLiveData<String>()
    val mismatchError = MutableLiveData<String>()

    private val passwordStatus = MutableLiveData<Resource<Unit>>()
    val passwordStatusLiveData: LiveData<Resource<Unit>>
        get() = passwordStatus

    init {
        // requireNotNull throws IllegalArgumentException with the given message if any session
        // value is null, so construction fails instead of leaving a field empty.
        if (session.isOnlineCheckInEnabled) {
            url = requireNotNull(session.url) { "url field is mandatory" }
            username = requireNotNull(session.userName) { "username field is mandatory" }
            firstName = requireNotNull(session.myInfo?.firstName) { "first name field is mandatory" }
        }
    }

    fun createNewPassword(newPassword: String, confirmPassword: String) {
        passwordStatus.postValue(Resource.loading())

        val disposable = patientApi.setNewPassword(NewPassword(newPassword, confirmPassword))
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<CreateNewPasswordResponse>() {
                override fun onSuccess(response: CreateNewPasswordResponse) {
                    with(response) {
                        if (success) {
                            passwordStatus.postValue(Resource.success())
                        } else {
                            // joinToString uses ", " by default. For example, messages "Too short"
                            // and "Needs a digit" become "Too short, Needs a digit".
                            val errorMessage = messages.joinToString { it.message }
                            // The server's messages are routed by comparing the two inputs
                            // locally. When they differ, the text goes to mismatchError; otherwise
                            // it goes to serverError. passwordStatus is not updated in this
                            // branch.
                            if (newPassword != confirmPassword) {
                                mismatchError.postValue(errorMessage)
                            } else {
                                serverError.postValue(errorMessage)
                            }
                        }
                    }
                }

                // Failures of the request itself, as opposed to a rejection in the response,
                // arrive here with the throwable.
                override fun onError(e: Throwable) {
                    passwordStatus.postValue(Resource.error(e))
                }
            })

        addDisposable(disposable)
    }
}
