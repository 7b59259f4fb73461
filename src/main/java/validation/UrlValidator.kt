package validation

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Checks an address before a request is built from it.
 */
object UrlValidator {

    /**
     * @throws IllegalArgumentException if [url] is not an absolute http or https URL
     */
    fun validate(url: String) {
        require(url.toHttpUrlOrNull() != null) { "Not a valid http(s) URL: $url" }
    }
}
