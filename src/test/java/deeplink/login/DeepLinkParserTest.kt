/*
 * Checks DeepLinkParser on links built with Uri.parse. An online check-in link gives its login
 * type with token, targetUrl as firmUrl, and username. A reset-password path is told apart from
 * the check-in path it begins with, and an unknown path or a null link gives null.
 */
package deeplink.login

import android.net.Uri
import com.draveno.patientportal.core.model.login.EasyLoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkParserTest {

    /**
     * Returns the parser's login data, or null when the link is not recognised.
     */
    private fun parse(link: String) = DeepLinkParser(Uri.parse(link)).toLoginData()

    @Test
    fun onlineCheckInLinkCarriesTokenPracticeAndUser() {
        val data = parse("https://app.example/ema/pocket-patient/online-check-in?token=t1&targetUrl=localhost:8080&username=jdoe")!!
        assertEquals(EasyLoginType.ONLINE_CHECK_IN, data.easyLoginType)
        assertEquals("t1", data.token)
        // targetUrl comes back as firmUrl unchanged, without a scheme added.
        assertEquals("localhost:8080", data.firmUrl)
        assertEquals("jdoe", data.username)
    }

    @Test
    fun resetPasswordPathWinsOverTheCheckInPathItContains() {
        assertEquals(EasyLoginType.ONLINE_CHECK_IN_CREATE_PASSWORD,
            parse("https://app.example/ema/pocket-patient/online-check-in-reset-pw?token=t")!!.easyLoginType)
    }

    @Test
    fun unknownPathOrNoLinkGivesNoLoginData() {
        assertNull(parse("https://app.example/other?token=t"))
        assertNull(DeepLinkParser(null).toLoginData())
    }
}
