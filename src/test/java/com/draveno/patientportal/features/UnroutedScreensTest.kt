/*
 * Drives three activities that the app never launches itself, building each one directly with
 * Robolectric against a local practice server. The server is started before each test and stopped
 * after it. The test signs in first, then checks each screen's effect on the server's records. The
 * OAuth part needs two helpers in order. installBrowser registers a browser so the app's sign-in
 * intent resolves. browserSignIn then acts as that browser: it posts the sign-in form over HTTP
 * and pulls the authorization code out of the returned page.
 */
package com.draveno.patientportal.features

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import androidx.browser.customtabs.CustomTabsService
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.idleUntil
import com.draveno.patientportal.TestDevice.login
import com.draveno.patientportal.TestDevice.nextStarted
import com.draveno.patientportal.core.model.labresults.LabResultsUIData
import com.draveno.patientportal.core.model.login.OAuthData
import com.draveno.patientportal.core.utils.PreferenceUtils
import com.draveno.patientportal.features.carequality.ui.CarequalityActivity
import com.draveno.patientportal.features.horizontalCarousel.CarouselActivity
import com.draveno.patientportal.features.login.activities.LoginActivity
import com.draveno.patientportal.features.login.activities.OAuthActivity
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
import practiceserver.PracticeServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * The screens nothing in the app opens, each started by its own intent: Carequality data sharing,
 * the OAuth redirect and the lab-result attachment carousel.
 */
@RunWith(RobolectricTestRunner::class)
class UnroutedScreensTest {

    private val server = PracticeServer()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Must match the port given to server.start. The same host and port, without the scheme, go
     * into the Firm_Url extra below.
     */
    private val practice = "http://127.0.0.1:8080"

    @Before
    fun startServer() {
        TestDevice.prepare()
        server.start(8080)
        // Stores the practice URL, with a trailing slash, in the string set under this user key
        // before any screen is built.
        PreferenceUtils.addToStringSet(app, "jsmith", "$practice/")
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun carequalityOAuthAndTheCarouselShowAndSaveTheirData() {
        login()
        // Takes the intent that login started off the queue, so later nextStarted calls return
        // only what the screens below start.
        nextStarted()

        // Carequality: Jane shares her records; switching it off and saving stores the opt-out.
        val carequality = Robolectric.buildActivity(CarequalityActivity::class.java).setup().get()
        val optIn = carequality.findViewById<SwitchCompat>(R.id.optInSwitch)
        // The switch is read only after the loading view hides, which means the fetched settings
        // have been applied.
        idleUntil { carequality.findViewById<View>(R.id.loadingView).visibility == View.GONE }
        assertTrue(optIn.isChecked)
        optIn.performClick()
        carequality.findViewById<Button>(R.id.myHealthCarequalitySaveButton).performClick()
        // Saving reaches the server asynchronously, so account 1001 is polled. The assertion after
        // the wait checks the same condition once more.
        idleUntil { server.data().accountRecords.isOptedOut(1001) }
        assertTrue(server.data().accountRecords.isOptedOut(1001))

        // The carousel: the result's report (a PDF) is fetched, the next thumbnail shows its picture.
        val carousel = Robolectric.buildActivity(CarouselActivity::class.java, Intent(app, CarouselActivity::class.java)
            .putExtra("ResultData", LabResultsUIData(9301, null, null, false, false, "LAB_REQUEST", 9301))).setup().get()
        // The pager becomes visible once the report for result 9301 has been fetched.
        idleUntil { carousel.findViewById<View>(R.id.viewPDFViewPager).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, carousel.findViewById<View>(R.id.viewPDFViewPager).visibility)
        carousel.findViewById<View>(R.id.nextButton).performClick()
        // Next moves the carousel to its following item, which is shown through the picture view.
        idleUntil { carousel.findViewById<View>(R.id.pictureImageView).visibility == View.VISIBLE }

        // OAuth: the sign-in page in the browser sends the code back to the app, which exchanges it.
        installBrowser()
        val oauth = Robolectric.buildActivity(OAuthActivity::class.java, Intent(app, OAuthActivity::class.java)
            .putExtra("Firm_Url", "127.0.0.1:8080")
            .putExtra("Auth_Data", OAuthData("$practice/auth/realms/patientportal/protocol/openid-connect/token", true,
                "$practice/auth/realms/patientportal/protocol/openid-connect/auth?response_type=code&redirect_uri=patientportal://auth",
                "ema/ws/v3/oauth", "QA"))).setup()
        // The OAuth screen hands the auth URL to the browser installed above as a started intent.
        // Its data is the practice's auth page.
        val signInPage = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, signInPage.action)
        val code = browserSignIn(signInPage.data.toString())
        // Delivers the redirect through onNewIntent on the same activity, carrying the code the
        // server issued.
        oauth.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("patientportal://auth?code=$code")))
        val back = nextStarted()!!
        assertEquals(LoginActivity::class.java.name, back.component!!.className)
        // Checks that some access token the server issued belongs to jsmith, which means the code
        // was exchanged.
        assertTrue(server.data().accountRecords.accessTokens().values.contains("jsmith"))
        assertTrue(back.getStringExtra("Token_Body")!!.contains("access_token"))
    }

    /** A browser with Custom Tabs on the phone; its tab service does not bind under Robolectric. */
    private fun installBrowser() {
        val pm = shadowOf(app.packageManager)
        val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
        pm.addActivityIfNotPresent(browser)
        // Matches only VIEW intents with the http scheme, which covers the practice URL used here.
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
        })
        val tabs = ComponentName("org.example.browser", "org.example.browser.CustomTabsService")
        pm.addServiceIfNotPresent(tabs)
        pm.addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        // Binding for this action then fails. As a result, the assertion above expects the sign-in
        // page as a plain ACTION_VIEW intent.
        shadowOf(app).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
    }

    /** The browser: signs in on the practice's page and follows it back to the app's redirect. */
    private fun browserSignIn(page: String): String {
        val form = URL(page).openConnection() as HttpURLConnection
        form.requestMethod = "POST"
        form.doOutput = true
        // Sends the credentials and the app's redirect URI as a form body on the POST.
        form.outputStream.use { it.write("username=jsmith&password=Derm2026!&redirect_uri=patientportal://auth".toByteArray()) }
        val html = form.inputStream.use { String(it.readBytes()) }
        // Takes the first code after the app's redirect scheme, made of word characters and
        // hyphens. The !! fails the test if the page has no such link.
        return Regex("patientportal://auth\\?code=([\\w-]+)").find(html)!!.groupValues[1]
    }
}
