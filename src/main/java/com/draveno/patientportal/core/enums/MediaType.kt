/*
 * Wraps the text/plain MIME type and converts it to an OkHttp MediaType.
 */
package com.draveno.patientportal.core.enums

import okhttp3.MediaType.Companion.toMediaTypeOrNull

enum class MediaType(private val type: String) {
    TEXT_PLAIN("text/plain");

    fun toOkHttpMediaType(): okhttp3.MediaType? = type.toMediaTypeOrNull()
}
