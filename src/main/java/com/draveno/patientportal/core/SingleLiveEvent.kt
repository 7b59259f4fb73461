package com.draveno.patientportal.core

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and snackbar messages. Note that only one observer will be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    /**
     * Set by setValue and cleared by the first delivery, so each value reaches observers at most
     * once and is not replayed to an observer that subscribes again later.
     */
    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Forward a value only once after it has been set
        super.observe(owner, Observer { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @Suppress("JoinDeclarationAndAssignment")
    @MainThread
    override fun setValue(value: T?) {
        // Must come before super.setValue, which delivers at once to active observers on the main
        // thread; raising the flag afterwards would make that delivery be skipped.
        pending.set(true)
        super.setValue(value)
    }
}
