/*
 * Resolves the notify-when-arrive task needed to finish online check-in and publishes it through
 * completionStatus. A task passed in is published right away as success. Otherwise loading is
 * published, the task list is requested from patientApi.logout(), and the first NOTIFY_WHEN_ARRIVE
 * task becomes the result.
 */
package com.draveno.patientportal.features.onlinecheckin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.model.tasks.ToDoTaskType
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class CompleteOnlineCheckInViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {

    private val completionStatus = MutableLiveData<Resource<ToDoTask?>>()

    val completionStatusLiveData: LiveData<Resource<ToDoTask?>>
        get() = completionStatus

    fun handleNotifyArrivalTask(notifyArrivalTask: ToDoTask?) {
        // Assigning value uses LiveData.setValue, so this method must be called on the main
        // thread.
        if (notifyArrivalTask != null) {
            completionStatus.value = Resource.success(notifyArrivalTask)
        } else {
            // No task given: look up the notify-on-arrival task from the task list
            completionStatus.value = Resource.loading()
            val disposable = patientApi.logout()
                .compose(RxErrorHandler.observableSchedulers<List<ToDoTask>>())
                .subscribeWith(object : DisposableSingleObserver<List<ToDoTask>>() {
                    override fun onSuccess(tasks: List<ToDoTask>) {
                        // If no task has that type, success carries null. Observers must therefore
                        // handle a successful result with no task.
                        val task = tasks.firstOrNull { it.type == ToDoTaskType.NOTIFY_WHEN_ARRIVE }
                        completionStatus.value = Resource.success(task)
                    }

                    override fun onError(e: Throwable) {
                        // Request failures reach observers as an error Resource that carries the
                        // throwable.
                        completionStatus.value = Resource.error(e)
                    }
                })
            addDisposable(disposable)
        }
    }
}
