/*
 * Sends one protobuf message to the API as a gzip-compressed HTTP body and returns the HTTP status
 * code. Callers build RequestMetadata, usually through create with a UserToUpload, and then call
 * upload. The metadata supplies the query string and the environment header. The method returns -1
 * when UploadGate blocks uploads or an IOException occurs, and both of those cases are logged
 * instead of thrown. Encoding and malformed-URL errors still reach the caller.
 */
package io.heap.core.upload.util

import gate.UploadGate
import users.UserToUpload
import logging.Logger
import com.google.protobuf.L_2
import io.heap.core.upload.tls.TLSEnabler
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder
import java.util.zip.GZIPOutputStream

object MessageUploader {
    private var connectTimeoutMs: Int = 30 * 1000
    private var readTimeoutMs: Int = 30 * 1000

    @Throws(UnsupportedEncodingException::class, MalformedURLException::class)
    fun upload(
        baseUrl: URL,
        message: L_2,
        requestMetadata: RequestMetadata,
    ): Int {
        // The gate is checked first, so a blocked upload opens no connection and logs nothing.
        if (UploadGate.instance.isBlocked()) {
            return -1
        }

        Logger.instance.debug {
            "Attempting to upload message: $message"
        }

        // The query-only spec is resolved against baseUrl.
        val url = URL(baseUrl, requestMetadata.buildQuery())
        // Stays -1 if an IOException occurs before a response code is read.
        var status = -1

        try {
            val urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connectTimeout = connectTimeoutMs
            urlConnection.readTimeout = readTimeoutMs
            urlConnection.instanceFollowRedirects = true
            urlConnection.setRequestProperty("Content-Type", "application/octet-stream")
            urlConnection.setRequestProperty("Content-Encoding", "gzip")
            urlConnection.setRequestProperty("X-Heap-Env-Id", requestMetadata.getEnvironmentId())

            // Runs before output is enabled or written, while the connection is still unconnected.
            TLSEnabler.enable(urlConnection)
            urlConnection.doOutput = true
            // Closing the gzip stream writes its trailer, so the body is complete before the
            // response is requested.
            try {
                GZIPOutputStream(urlConnection.outputStream).use { it.write(message.toByteArray()) }

                status = urlConnection.responseCode
            } finally {
                urlConnection.disconnect()
            }
        } catch (e: IOException) {
            Logger.instance.error("Heap failed to upload message to API at $url with exception.", throwable = e)
            Logger.instance.warn("A network error occurred while uploading data. Heap will try again later.")
        }

        Logger.instance.info("Message upload completed with response code: $status")
        return status
    }

    data class RequestMetadata(
        private val environmentId: String,
        private val userId: String,
        private val identity: String?,
    ) {
        fun getEnvironmentId() = environmentId

        @Throws(UnsupportedEncodingException::class)
        fun buildQuery(): String {
            // Only identity is URL-encoded, so identity "a b" gives
            // "?i=a+b&b=android_core&a=E&u=U". The environmentId and userId values are inserted
            // unchanged.
            return if (identity != null) {
                "?i=" + URLEncoder.encode(identity, "UTF-8") + "&b=android_core&a=" + environmentId +
                    "&u=" + userId
            } else {
                "?b=android_core&a=" + environmentId + "&u=" + userId
            }
        }

        companion object Factory {
            fun create(userToUpload: UserToUpload): RequestMetadata {
                return RequestMetadata(userToUpload.getEnvironmentId(), userToUpload.getUserId(), userToUpload.getIdentity())
            }
        }
    }
}
