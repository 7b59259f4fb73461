/*
 * Serialises arbitrary values to a JsonStream by checking their runtime type. Maps, collections
 * and arrays recurse back through writeValue. When redact is true, map values under keys that
 * match sensitiveKeys become "[REDACTED]". Values of any other unrecognised type become
 * "[OBJECT]".
 */
package com.bugsnag.android

import com.bugsnag.android.internal.DateUtils
import java.lang.reflect.Array
import java.util.Date

/**
 * Writes values to a JSON stream, redacting the values of sensitive map keys.
 */
internal class Redactor {

    /**
     * Replaceable set; each entry is matched as a substring of a map key, not as the whole key.
     */
    var sensitiveKeys: Set<String> = DEFAULT_SENSITIVE_KEYS

    fun writeValue(value: Any?, writer: JsonStream, redact: Boolean = false) {
        when (value) {
            null -> writer.nullValue()
            is String -> writer.value(value)
            is Number -> writer.value(value)
            is Boolean -> writer.value(value)
            is JsonStream.Streamable -> value.toStream(writer)
            is Date -> writer.value(DateUtils.toIso8601(value))
            is Map<*, *> -> writeMap(writer, value, redact)
            is Collection<*> -> writeCollection(writer, value)
            else -> when {
                // Reflection covers primitive arrays such as IntArray, which are not Collections
                // and so miss the earlier branch.
                value.javaClass.isArray -> writeArray(writer, value)
                else -> writer.value("[OBJECT]")
            }
        }
    }

    private fun writeCollection(writer: JsonStream, value: Collection<*>) {
        with(writer) {
            beginArray()
            // Elements are written with redact left at its default of false, so maps nested inside
            // a collection are not redacted.
            value.forEach { e -> writeValue(e, this) }
            endArray()
        }
    }

    private fun writeArray(writer: JsonStream, value: Any) {
        with(writer) {
            beginArray()
            // Array.getLength and Array.get box primitive elements, so each one reaches the Number
            // or Boolean branch of writeValue.
            for (i in 0 until Array.getLength(value)) {
                val e = Array.get(value, i)
                writeValue(e, this)
            }
            endArray()
        }
    }

    private fun writeMap(
        writer: JsonStream,
        value: Map<*, *>,
        redact: Boolean
    ) {
        with(writer) {
            beginObject()
            value.forEach { entry ->
                val key = entry.key
                // Entries with non-String keys are skipped entirely, with neither name nor value
                // written.
                if (key is String) {
                    name(key)
                    if (redact && isSensitive(key)) {
                        // we should scrub out the corresponding value
                        value("[REDACTED]")
                    } else {
                        // Passing redact on keeps redaction active for maps nested directly inside
                        // maps.
                        writeValue(entry.value, this, redact)
                    }
                }
            }
            endObject()
        }
    }

    /**
     * Check if a particular key should be redacted/filtered out
     * @param key the key to check
     */
    private fun isSensitive(key: String): Boolean {
        // Matching is substring-based and case-sensitive: with the default set, "password_hash" is
        // redacted but "userPassword" is not.
        return sensitiveKeys.any { key.contains(it) }
    }

    companion object {
        private val DEFAULT_SENSITIVE_KEYS = setOf("password")
    }
}
