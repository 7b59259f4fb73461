/*
 * Stand-in for the Amazon Chime SDK's logger (com.amazonaws.services.chime.sdk.meetings.utils.logger),
 * which no registry serves: a Logger interface, its levels and a ConsoleLogger writing to logcat.
 */
package com.amazonaws.services.chime.sdk.meetings.utils.logger

import android.util.Log

enum class LogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    OFF(Int.MAX_VALUE)
}

interface Logger {
    fun verbose(tag: String, msg: String)
    fun debug(tag: String, msg: String)
    fun info(tag: String, msg: String)
    fun warn(tag: String, msg: String)
    fun error(tag: String, msg: String)
    fun setLogLevel(level: LogLevel)
    fun getLogLevel(): LogLevel
}

/** Writes each message at or above its level to logcat. */
class ConsoleLogger(private var level: LogLevel = LogLevel.WARN) : Logger {
    override fun verbose(tag: String, msg: String) = log(LogLevel.VERBOSE, tag, msg)
    override fun debug(tag: String, msg: String) = log(LogLevel.DEBUG, tag, msg)
    override fun info(tag: String, msg: String) = log(LogLevel.INFO, tag, msg)
    override fun warn(tag: String, msg: String) = log(LogLevel.WARN, tag, msg)
    override fun error(tag: String, msg: String) = log(LogLevel.ERROR, tag, msg)
    override fun setLogLevel(level: LogLevel) {
        this.level = level
    }
    override fun getLogLevel(): LogLevel = level

    private fun log(msgLevel: LogLevel, tag: String, msg: String) {
        if (msgLevel.priority >= level.priority) {
            Log.println(msgLevel.priority, tag, msg)
        }
    }
}
