/*
 * Robolectric tests of ApiHostManager: normalizeUrl adds a scheme when none is given, setHostUrl
 * accepts or refuses an address and sets the shared host, and buildUrl joins a path onto that
 * host.
 */
package app.api

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiHostManagerTest {

    @After
    fun clearHost() {
        // The host is shared state, so it is reset after every test to keep one test's address out
        // of the next.
        ApiHostManager.setHostUrl(null)
    }

    @Test
    fun normalizeAddsHttpOnlyForPort8080AndKeepsAGivenScheme() {
        assertEquals("http://127.0.0.1:8080", ApiHostManager.normalizeUrl("127.0.0.1:8080"))
        assertEquals("https://portal.example.com", ApiHostManager.normalizeUrl("portal.example.com"))
        assertEquals("http://portal.example.com", ApiHostManager.normalizeUrl("http://portal.example.com"))
    }

    @Test
    fun hostKeepsHttpOn8080AndMovesEverythingElseToHttps443() {
        assertTrue(ApiHostManager.setHostUrl("127.0.0.1:8080"))
        assertEquals("http://127.0.0.1:8080/", ApiHostManager.host.toString())
        // Port 8443 and path /x are both dropped: only the host remains, moved to https at its
        // default port.
        assertTrue(ApiHostManager.setHostUrl("http://portal.example.com:8443/x"))
        assertEquals("https://portal.example.com/", ApiHostManager.host.toString())
    }

    @Test
    fun malformedUrlIsRefusedAndLeavesTheHost() {
        ApiHostManager.setHostUrl("127.0.0.1:8080")
        // A refused address returns false and must not replace the host set just before.
        assertFalse(ApiHostManager.setHostUrl("not a url"))
        assertEquals("http://127.0.0.1:8080/", ApiHostManager.host.toString())
    }

    @Test
    fun buildUrlPrefixesTheApiPathAndDropsEmptySegments() {
        ApiHostManager.setHostUrl("127.0.0.1:8080")
        // The double slash adds no empty segment, and the path lands under the ema/ws/v3 prefix.
        assertEquals("http://127.0.0.1:8080/ema/ws/v3/a/b", ApiHostManager.buildUrl("/a//b").toString())
    }
}
