/*
 * Keeps one API host (scheme, host and port) and, as an OkHttp interceptor, moves every outgoing
 * request onto it while keeping path and query. setHostUrl must run first: it checks, normalizes
 * and stores the host that intercept, buildUrl and resolveUrl read. With no host, intercept sends
 * the user to the login screen and cancels the session timeout.
 */
package app.api

import android.util.Log
import androidx.core.util.PatternsCompat
import app.crash.CrashReporter
import app.portal.ErrorReporter
import com.draveno.patientportal.EMAApplication
import com.draveno.patientportal.core.utils.Navigator
import com.draveno.patientportal.core.utils.SessionTimeoutAlarm
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

object ApiHostManager : Interceptor {

    @JvmStatic
    var host: HttpUrl? = null
        private set
    private var errorLogger: ErrorReporter = CrashReporter()

   @JvmStatic
   fun isEyefinityHost(): Boolean {
       val hostUrl = host
       hostUrl?.let {
            val url = it.host
            url?.let {
               // A null host gives false; the match ignores case.
               return it.contains("eyefinity", ignoreCase = true)
            }
       }

       return false
   }

    private fun copyWithScheme(url: HttpUrl): HttpUrl {
        val builder = HttpUrl.Builder()
        // Path, query and credentials are dropped. Port 8080 gives http on 8080; any other port,
        // such as 8443, gives https on 443.
        if (url.port == 8080) {
            builder.scheme("http")
                    .port(8080)
        } else {
            builder.scheme("https")
                    .port(443)
        }
        builder.host(url.host)

        return builder.build()
    }

    @JvmStatic
    fun setHostUrl(url: String?): Boolean {
        if (url == null) {
            host = null
        } else {
            // On a pattern mismatch or parse failure the previous host is kept and false is
            // returned; null clears the host and returns true.
            if (!PatternsCompat.WEB_URL.matcher(url).matches()) {
                errorLogger.reportException(IllegalArgumentException("Malformed host URL: $url"))
                return false
            }

            // Runs first because toHttpUrlOrNull returns null for a string without a scheme.
            val normalized = normalizeUrl(url)
            val parsed = normalized.toHttpUrlOrNull()
            parsed?.run { this@ApiHostManager.host = copyWithScheme(this) }
                    ?: run {
                        errorLogger.reportException(IllegalStateException("URL parsing failed for $normalized"))
                        return false
                    }
        }
        return true
    }

    @JvmStatic
    fun normalizeUrl(url: String): String {
        val builder = StringBuilder()
        if (!url.startsWith("http")) {
            if (url.contains(":8080")) {
                builder.append("http").append("://").append(url)
            } else {
                builder.append("https").append("://").append(url)
            }
        } else {
            builder.append(url)
        }

        return builder.toString()
    }

    @JvmStatic
    fun resolveUrl(path: String): HttpUrl? {
        return host?.resolve(path)?.newBuilder()?.build()
    }

    @JvmStatic
    fun buildUrl(path: String): HttpUrl? {
        val builder = host?.newBuilder()

        val pathSegments = path.split("/")
        if (pathSegments.isNotEmpty()) {
            // "/a/b" splits into "", "a", "b"; dropping the empty parts gives host/ema/ws/v3/a/b.
            // Splitting always yields at least one element, so the prefix is added even for an
            // empty path.
            builder?.addPathSegment("ema")?.addPathSegments("ws/v3")
            pathSegments.filter { it.isNotEmpty() }.forEach {
                builder?.addPathSegment(it)
            }
        }
        return builder?.build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        // Redirects every request to the configured host, scheme and port
        host?.apply {
            val newUrl = request.url.newBuilder()
                    .host(host)
                    .scheme(scheme)
                    .port(port)
                    .build()
            request = request.newBuilder().url(newUrl).build()
        } ?: run {
            logoutOnMissingHost()
        }
        return chain.proceed(request)
    }

    private fun logoutOnMissingHost() {
        val context = EMAApplication.getAppContext()
        if (context != null) {
            Navigator.openLoginScreen(context, true)
            Log.d("APPatientDebug", "Logout user: Host url missing")
            SessionTimeoutAlarm.cancelSessionTimeout(context)
        } else {
            // With no app context the exception leaves intercept and the request is never sent.
            throw IllegalStateException("Host url has not been set: $host")
        }
    }
}
