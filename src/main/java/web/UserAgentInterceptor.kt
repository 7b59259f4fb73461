/*
 * Adds headers to each outgoing OkHttp request. When online check-in is enabled, the stored
 * session cookies and a User-Agent are added only if cookies exist. Otherwise only the User-Agent
 * is added.
 */
package web

import android.os.Build
import app.portal.AppPreferences
import device.DeviceInfo
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class UserAgentInterceptor(private val sessionDataSource: AppPreferences): Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {

		val request = chain.request()

		val requestBuilder = request.newBuilder()

		if (sessionDataSource.isOnlineCheckInEnabled()) {
			// Without session cookies the request is passed on unchanged
			if (sessionDataSource.sessionCookies.isNotEmpty()) {
				requestBuilder.addHeader("Cookie", sessionDataSource.cookiesAsString)
				addUserAgent(requestBuilder)
			}
		} else{
			addUserAgent(requestBuilder)
		}

		// Method and body are copied from the original request, so only the headers differ.
		val modifiedRequest = requestBuilder
				.method(request.method, request.body)
				.build()

		return chain.proceed(modifiedRequest)
	}

	private fun addUserAgent(requestBuilder: Request.Builder) {
		// The app version string, device name and Android release are filled into the pattern; all
		// three arguments are strings.
		requestBuilder.addHeader("User-Agent",
				String.format(Locale.getDefault(),
				"PatientPortal/%s (%s; Android %s)",
				"7.6.0 (5f432938e)",
				DeviceInfo.getDeviceName(),
				Build.VERSION.RELEASE))
	}
}
