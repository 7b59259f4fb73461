/* Stand-in for Fotoapparat's loggers (io.fotoapparat.log), which no registry serves. */
package io.fotoapparat.log

import android.util.Log

interface Logger {
    fun log(message: String)
}

fun logcat(): Logger = object : Logger {
    override fun log(message: String) {
        Log.d("Fotoapparat", message)
    }
}

fun loggers(vararg loggers: Logger): Logger = object : Logger {
    override fun log(message: String) {
        loggers.forEach { it.log(message) }
    }
}

fun none(): Logger = object : Logger {
    override fun log(message: String) {}
}
