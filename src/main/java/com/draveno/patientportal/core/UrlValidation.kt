/*
 * Accepts a base URL only when it parses as an HTTP or HTTPS URL whose path ends with a slash.
 */
package com.draveno.patientportal.core

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

abstract class UrlValidation {
    companion object {

        // True when the URL path ends with a slash
        private fun hasEmptyLastSegment(url: HttpUrl): Boolean {
            return url.pathSegments.let { "" == it[it.size - 1] }
        }

        fun isValidBaseUrl(baseUrl: String): Boolean {
            val url: HttpUrl? = baseUrl.toHttpUrlOrNull()
            return url != null && hasEmptyLastSegment(url)
        }
    }
}
