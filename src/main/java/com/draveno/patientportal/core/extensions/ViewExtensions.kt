package com.draveno.patientportal.core.extensions

import android.view.View
import binding.ViewClickObservables
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * A View extension method to add a single tap click listener.
 * This is useful to prevent accidental double clicks when clicking in button
 */
fun View.setSingleTapClickListener(onClick: (View) -> Unit): Disposable {
    // Only the first click in each one-second window reaches onClick. Errors are swallowed.
    // Dispose the result to stop listening.
    return ViewClickObservables.clicks(this)
        .throttleFirst(1, TimeUnit.SECONDS)
        .subscribe({ onClick(this) }, {})
}
