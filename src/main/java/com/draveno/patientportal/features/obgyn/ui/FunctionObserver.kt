/*
 * Wraps a lambda so it can be registered as a LiveData Observer, and exposes that lambda through
 * FunctionAdapter. Two wrappers built around the same lambda then compare and hash equal, so they
 * count as the same observer.
 */
package com.draveno.patientportal.features.obgyn.ui

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData observer; equality follows the wrapped function.
internal class FunctionObserver<T>(
    private val function: (T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Anything that is not both an Observer and a FunctionAdapter is unequal. Otherwise the
        // wrapped functions decide.
        val oDelegate = (other as? Observer<*>) as? FunctionAdapter ?: return false
        return function == oDelegate.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: T) {
        function.invoke(value)
    }
}
