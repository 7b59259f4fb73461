package com.draveno.patientportal.core

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.portal.RefreshListener
import com.draveno.patientportal.EMAApplication
import com.draveno.patientportal.R
import com.draveno.patientportal.core.enums.MediaType
import com.draveno.patientportal.core.utils.Navigator
import com.draveno.patientportal.core.views.HUDDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * This class handles logout and can be used from any activity.
 *
 * It centralizes logout behaviour and avoids duplication.
 */
class LogoutManager(
    private val patientAPIDataSource: PatientPortalApi,
    private val sessionDataSource: AppPreferences
) {
    /**
     * Null between logouts. True makes finishLogout open the login screen; resetState clears it
     * after each logout.
     */
    private var sessionExpired: Boolean? = null
    private var progressDialog: HUDDialogFragment? = null
    private var listener: RefreshListener? = null
    private var logoutSubscription: Disposable? = null

    /**
     * Resumes the logout process in a different activity.
     *
     * This is useful when the HUD dialog is shown but the user navigates to a different Activity
     * and then returns back. Since the login process is not performed in the new activity, when
     * the user comes back to the current activity, the HUD still being displayed.
     * Therefore, once the new activity has finished, the HUD dialog will be updated correctly.
     *
     * @param activity the activity in which the logout will be continued
     */
    fun resumeLogout(activity: Activity) {
        // Only a dialog still shown, with state not yet saved, marks a logout whose result was not
        // applied in this activity; the same checks guard its dismissal in finishLogout.
        with(progressDialog) {
            if (this != null // It's true that we're not sure the dialog still shown, but if content of
                && isVisible //      this checks is true then the method below will supposedly work.
                && !isStateSaved
            ) {
                finishLogout(activity)
            }
        }
    }

    /**
     * Starts the logout process.
     *
     * @param activity the activity in which the logout will be continued
     */
    fun logout(showProgress: Boolean, activity: Activity) = startLogout(true, showProgress, activity)

    fun startLogout(expired: Boolean, showProgress: Boolean, activity: Activity) {
        Log.d("APPatientDebug", "Logout the user")
        // Cleared in finishLogout, which both the success and error paths call, so a failed
        // request does not leave the flag set.
        EMAApplication.getInstance().setTimeoutSuppressed(true)
        sessionExpired = expired
        if (activity is FragmentActivity && showProgress) {
            showProgressDialog(activity)
        }
        logoutSubscription = patientAPIDataSource
            .uploadBody("logout".toRequestBody(MediaType.TEXT_PLAIN.toOkHttpMediaType()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: DisposableSingleObserver<Response<ResponseBody>>() {
                override fun onSuccess(responseBodyResponse: Response<ResponseBody>) {
                    finishLogout(activity)
                }

                // A failed server logout still clears the local session and navigates.
                override fun onError(e: Throwable) {
                    finishLogout(activity)
                }
            })
    }

    private fun finishLogout(activity: Activity) {
        // The session data is cleared before isSessionExpired is read below, so that read sees the
        // state after the reset.
        sessionDataSource.resetPreferences()
        EMAApplication.getInstance().setTimeoutSuppressed(false)
        dismissProgressDialog()
        listener?.onRefresh()

        if (sessionExpired == true) {
            val isExpired: Boolean = sessionDataSource.isSessionExpired
            Navigator.openLoginScreen(activity, isExpired)
        }

        // Also clears the listener, so a listener set with setListener is notified for one logout
        // only.
        resetState()
    }

    private fun showProgressDialog(activity: FragmentActivity) {
        progressDialog =
            HUDDialogFragment.newInstance(R.string.logout_message, R.string.in_process)
                ?.also { it.show(activity.supportFragmentManager, "HUDDialogFragment") }
    }

    private fun dismissProgressDialog() {
        with(progressDialog) {
            if (this != null
                && isVisible
                && !isStateSaved
            ) {
                dismissAllowingStateLoss()
                // Cleared only when the dismissal happens; otherwise the dialog is kept so
                // resumeLogout can finish later.
                progressDialog = null
            }
        }
    }

    private fun resetState() {
        sessionExpired = null
        listener = null
        disposeSubscription()
    }

    private fun disposeSubscription() {
        with(logoutSubscription) {
            if (this != null) {
                if (!this.isDisposed) {
                    dispose()
                }

                logoutSubscription = null
            }
        }
    }

    /**
     * Clears the session and opens the login screen without the server logout request or the
     * progress dialog.
     */
    fun navigateToLogin(context: Context) {
        sessionDataSource.resetPreferences()
        Navigator.openLoginScreen(context, true)
        Log.d("APPatientDebug", "Reset and go to Login screen")
    }

    fun setListener(listener: RefreshListener?) {
        this.listener = listener
    }

    companion object
}
