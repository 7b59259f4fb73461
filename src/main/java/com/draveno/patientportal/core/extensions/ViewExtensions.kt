package com.draveno.patientportal.core.extensions

import android.view.View
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * A View extension method to add a single tap click listener.
 * This is useful to prevent accidental double clicks when clicking in button
 */
fun View.setSingleTapClickListener(onClick: (View) -> Unit): Disposable {
    // Only the first click in each one-second window reaches onClick. Errors are swallowed.
    // Dispose the result to stop listening.
    return RxView.clicks(this)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe({ onClick(this) }, {})
}

/**
 * Runs [action] on every click of this view.
 */
fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
