/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each emitted value to it.
 */
package com.draveno.patientportal.features.telehealth.activities

import androidx.lifecycle.Observer

internal class LiveDataObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
