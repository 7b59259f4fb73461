/*
 * Registers this device for push messages in two asynchronous stages: a push configuration is
 * fetched from the patient API on the background scheduler, then the Firebase Messaging token is
 * requested, and once both succeed the token and configuration are handed to PushTokenRegistrar.
 * The nested observer carries the context and the registrar between the stages and reads the
 * registrar's session source and API when it builds PushTokenRegistrar. A failure at either stage
 * is only logged, so nothing is registered and no retry is made here.
 */
package com.draveno.patientportal.core.push

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.draveno.patientportal.core.model.push.PushConfiguration
import app.portal.PatientPortalApi
import datasource.SessionDataSource
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import schedulers.SchedulerProvider

class PushRegistrar(
    private val patientApi: PatientPortalApi,
    private val sessionDataSource: SessionDataSource
) {
    fun registerPushToken(context: Context) {
        // When online check-in is off, the method returns without fetching anything.
        if (sessionDataSource.isOnlineCheckInEnabled) {
            patientApi.fetchPushConfig()
                .subscribeOn(SchedulerProvider.background())
                .subscribe(PushConfigObserver(context, this))
        }
    }

    companion object {
        private class PushConfigObserver(
            private val context: Context,
            private val registrar: PushRegistrar
        ) : Observer<PushConfiguration> {
            override fun onSubscribe(d: Disposable) {
            }

            /**
             * Each emitted configuration starts its own token request and registration.
             */
            override fun onNext(pushConfiguration: PushConfiguration) {
                requestToken(pushConfiguration)
            }

            override fun onError(e: Throwable) {
                Log.e("APPatientDebug", "Failed to retrieve push config ${e.message}")
            }

            override fun onComplete() {
            }

            fun requestToken(pushConfiguration: PushConfiguration) {
                // The token task completes asynchronously, and this listener runs on success and
                // on failure alike.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    onTokenTaskComplete(context, pushConfiguration, registrar, task)
                }
            }

            private fun onTokenTaskComplete(
                context: Context,
                pushConfiguration: PushConfiguration,
                registrar: PushRegistrar,
                task: Task<*>
            ) {
                // On failure the exception is logged and registration stops.
                if (!task.isSuccessful) {
                    Log.w("APPatientDebug", "Fetching FCM registration token failed", task.exception)
                    return
                }

                Log.d(
                    "APPatientDebug",
                    "Registration succeeded. SenderId: YOUR_FCM_SENDER_ID Token: ${task.result}".trimIndent()
                )
                // A new PushTokenRegistrar is built for each token; the result is cast to String,
                // the type of token the Firebase task yields.
                PushTokenRegistrar(
                    context,
                    pushConfiguration,
                    registrar.sessionDataSource,
                    registrar.patientApi
                ).register(task.result as String)
            }
        }
    }
}
