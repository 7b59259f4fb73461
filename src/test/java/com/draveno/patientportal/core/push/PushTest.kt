/*
 * Exercises GcmService, the Firebase messaging service, against a local practice server and a
 * local SNS server. The app finds the SNS server through the sns.url system property. The token
 * test signs in first, hands the service a new token, then waits until the practice lists a device
 * for firm user 1001 and checks that it matches the single SNS endpoint. The message test does not
 * sign in; it watches the local broadcast the service sends and the notification it posts.
 */
package com.draveno.patientportal.core.push

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import awssns.SnsServer
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.features.login.activities.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import practiceserver.PracticeServer

/** A new Firebase token is registered with SNS and the practice; a push message posts a notification. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Both servers belong to one test instance; they are started in setup and stopped in teardown.
     */
    private val server = PracticeServer()
    private val sns = SnsServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServers() {
        TestDevice.prepare()
        server.start(8080)
        sns.start(SnsServer.DEFAULT_PORT)
        // Set once the SNS server is running; teardown clears it so the property does not carry
        // into other tests in the JVM.
        System.setProperty("sns.url", "http://127.0.0.1:${SnsServer.DEFAULT_PORT}")
    }

    @After
    fun stop() {
        // The property is cleared first, then the servers are stopped in the reverse of their
        // starting order.
        System.clearProperty("sns.url")
        sns.stop()
        server.stop()
    }

    @Test
    fun newTokenReachesThePractice() {
        TestDevice.login()
        // Waits for the screen that follows sign-in, so the sign-in has finished before the token
        // is handed over.
        TestDevice.nextStarted()
        // Firebase hands the service a new token, as the system does.
        Robolectric.buildService(GcmService::class.java).create().get().onNewToken("fcm-token-jane-1")

        // Waits up to 20 seconds, longer than the default 15, for the practice to list a device.
        TestDevice.idleUntil(20000) { server.push().devices(1001).isNotEmpty() }
        val endpoint = sns.endpoints().single()
        assertEquals("fcm-token-jane-1", endpoint.token)
        assertTrue(endpoint.enabled)
        val device = server.push().devices(1001).single()
        // The practice's device record carries the ARN of the endpoint SNS created for the token.
        assertEquals(endpoint.arn, device.arn)
        assertEquals("1001", device.firmUserId)
        assertEquals("ANDROID", device.devicePlatform)
        assertEquals("TELEMEDICINE", device.deviceApp)
    }

    /** While the app is in the background (no screen resumed). */
    @Test
    fun messagePostsANotificationThatOpensTheApp() {
        val refreshes = mutableListOf<String?>()
        // Registered before the message arrives, so the refresh broadcast is caught; each one
        // records its message extra.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshes.add(intent.getStringExtra("message"))
            }
        }, IntentFilter("gcm_message_received"))

        val message = RemoteMessage.Builder("patientportal@fcm.googleapis.com")
            .addData("message", "Dr. Patel sent you a new message.").build()
        Robolectric.buildService(GcmService::class.java).create().get().onMessageReceived(message)
        // LocalBroadcastManager delivers its broadcasts on the main looper, so one pass delivers
        // them.
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("Dr. Patel sent you a new message."), refreshes)
        // single() fails unless exactly one notification was posted.
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("GENERAL", notification.channelId)
        assertEquals("Dr. Patel sent you a new message.", shadowOf(notification).contentText)
        // The content intent's saved intent shows that tapping the notification opens the splash
        // screen.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component!!.className)
    }
}
