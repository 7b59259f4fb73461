package com.draveno.patientportal.core.utils

import io.reactivex.SingleTransformer

/**
 * [RxSchedulers.observableSchedulers] for the Kotlin callers that import it as a function: the
 * request runs on the io scheduler and its result arrives on the main thread.
 */
fun <T> observableSchedulers(): SingleTransformer<T, T> = RxSchedulers.observableSchedulers()
