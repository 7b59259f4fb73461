package com.draveno.patientportal.core.enums

enum class MediaType(private val type: String) {
    TEXT_PLAIN("text/plain");

    /**
     * Passes the stored MIME string, here "text/plain", to the conversion.
     */
    fun toOkHttpMediaType(): com.draveno.patientportal.core.enums.MediaType? = com.draveno.patientportal.core.enums.MediaType.e.b(type)
}
