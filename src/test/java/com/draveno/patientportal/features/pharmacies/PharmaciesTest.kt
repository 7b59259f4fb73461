/*
 * Exercises the pharmacy screens reached from My Health against two local servers: the
 * PracticeServer on 8080 holds the patient's pharmacies, and GoogleMapsServer on 8091 answers the
 * map and name searches. GoogleMapsStandIn records the map's markers and info window. Each test
 * signs in through TestDevice.openHome and opens the pharmacy list. It then removes a pharmacy,
 * adds one from the map, adds one through the mail-order search, or sets a default, and checks the
 * server's stored pharmacies afterwards. Screens are opened by consuming the intent the previous
 * one started, and activity results are delivered by hand with receiveResult or onActivityResult.
 * The h1000dp qualifier gives a tall screen, so the RecyclerViews lay out enough rows for rowWith,
 * which only sees attached children.
 */
package com.draveno.patientportal.features.pharmacies

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.GoogleMapsStandIn
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.fragments
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO
import com.draveno.patientportal.features.myhealth.fragments.MyHealthFragment
import com.draveno.patientportal.features.pharmacies.activities.AddPharmacyActivity
import com.draveno.patientportal.features.pharmacies.activities.AddPharmacyStepActivity
import com.draveno.patientportal.features.pharmacies.activities.AddSureScriptPharmacy
import com.draveno.patientportal.features.pharmacies.activities.EditPharmacyActivity
import com.draveno.patientportal.features.pharmacies.activities.PharmaciesActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import googlemaps.GoogleMapsServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer

/**
 * My Health lists Jane's pharmacies; one is removed, one is added from the map's nearby and
 * name searches (the Google web services stand-in on 8091, the device's maps module played by
 * GoogleMapsStandIn) and
 * one mail-order pharmacy from the Surescripts directory; the edit screen makes one the default.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class PharmaciesTest {

    /**
     * The property is set once for the class and cleared afterwards, so it does not carry over to
     * other test classes run in the same JVM.
     */
    companion object {
        /** Read when the app builds its Google client, before any test's @Before. */
        @JvmStatic
        @BeforeClass
        fun pointAtGoogleStandIn() {
            System.setProperty("googlemaps.url", "http://127.0.0.1:8091")
        }

        @JvmStatic
        @AfterClass
        fun forgetGoogleStandIn() {
            System.clearProperty("googlemaps.url")
        }
    }

    private val server = PracticeServer()
    private val google = GoogleMapsServer()
    /**
     * Set in signIn before every test; the tests reach the pharmacies card through its bottom
     * navigation.
     */
    private lateinit var home: HomePortalActivity

    @Before
    fun signIn() {
        TestDevice.prepare()
        GoogleMapsStandIn.install()
        server.start(8080)
        // The Google server starts before home is opened, so it is already listening when a screen
        // first searches.
        google.start(8091)
        home = TestDevice.openHome()
    }

    @After
    fun stopServers() {
        server.stop()
        google.stop()
    }

    /**
     * Every wait in this class uses a 15000 ms limit, polled in 20 ms steps.
     */
    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    /**
     * Always waits for the next started intent with the same limit and step, asserts it names the
     * expected screen, and builds that screen with the intent.
     */
    private fun <T : Activity> open(screen: Class<T>): T {
        val intent = TestDevice.nextStarted(15000, 20)!!
        assertEquals(screen.name, intent.component!!.className)
        return Robolectric.buildActivity(screen, intent).setup().get()
    }

    /**
     * Only rows currently attached to the list are searched, not the adapter's items, so a row
     * that is not laid out is not found. The result is null when no row's texts contain the
     * string.
     */
    private fun rowWith(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }

    /**
     * Names of the pharmacies the server stores for the given patient id, read from the server
     * rather than the screen.
     */
    private fun names(patientId: Int) = server.pharmacies().pharmacies(patientId).map { it.name }

    /** My Health → Pharmacies, once Jane's pharmacies are listed. */
    private fun openPharmacies(): Pair<PharmaciesActivity, RecyclerView> {
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.myHealthFragment
        var card: View? = null
        // The card lookup runs inside the wait because MyHealthFragment and its view appear only
        // after the navigation selection is processed.
        idleUntil {
            card = fragments(home.supportFragmentManager.fragments).filterIsInstance<MyHealthFragment>()
                .firstOrNull()?.view?.findViewById(R.id.pharmacies_card)
            card != null
        }
        card!!.performClick()
        val pharmacies = open(PharmaciesActivity::class.java)
        var list: RecyclerView? = null
        idleUntil {
            list = recyclerIn(pharmacies.findViewById(R.id.pharmacies_fragment))
            // The list view is looked up again on each poll because it may not exist yet. The row
            // with this name marks the server's list as loaded.
            list?.let { rowWith(it, "CareRx Mail Service") } != null
        }
        // Both are returned: the activity for the add button, and the list for row lookups.
        return pharmacies to list!!
    }

    private fun openAddStep(pharmacies: PharmaciesActivity): AddPharmacyStepActivity {
        pharmacies.findViewById<View>(R.id.add_button).performClick()
        return open(AddPharmacyStepActivity::class.java)
    }

    @Test
    fun seededPharmacyIsRemoved() {
        val (_, list) = openPharmacies()
        val local = rowWith(list, "Springfield Family Pharmacy")!!
        // The local pharmacy carries the default marker and shows its phone number.
        assertEquals(View.VISIBLE, local.findViewById<View>(R.id.default_pharmacy).visibility)
        assertTrue(texts(local).contains("(973) 555-0161"))

        rowWith(list, "CareRx Mail Service")!!.findViewById<View>(R.id.remove_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the list to drop to one row, then checks that the server removed the same
        // pharmacy.
        idleUntil { list.childCount == 1 }
        assertEquals(listOf("Springfield Family Pharmacy"), names(1001))
        assertEquals(1, list.childCount)
    }

    /**
     * In-store pickup opens the map, which asks for the location (the first time, for the
     * permission too); the phone's location service answers with no fix, so the nearby search
     * centres on Jane's address.
     */
    private fun openMap(step: AddPharmacyStepActivity, askPermission: Boolean = true): AddPharmacyActivity {
        step.findViewById<View>(R.id.in_store_pickup).performClick()
        val map = open(AddPharmacyActivity::class.java)
        // Only the first map opened in a test asks for permission; a later opening passes false
        // because the permission is already granted.
        if (askPermission) {
            idleUntil { shadowOf(map).lastRequestedPermission != null }
            val asked = shadowOf(map).lastRequestedPermission
            // Robolectric shows no permission dialog, so the permissions are granted on the shadow
            // application and the result is delivered by hand, with one PERMISSION_GRANTED for
            // each requested permission.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
            map.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        }
        // Null is passed straight to the presenter as the location answer, which is the no-fix
        // case.
        map.presenter.onLocationReceived(null)
        return map
    }

    @Test
    fun pharmacyFoundOnTheMapIsAdded() {
        val (pharmacies, list) = openPharmacies()
        val step = openAddStep(pharmacies)
        val map = openMap(step)
        val results = map.findViewById<RecyclerView>(R.id.result_list)
        // The wait needs both the row and four markers, so the assertions below see the map once
        // the nearby search has settled.
        idleUntil { rowWith(results, "Union Center Pharmacy") != null && GoogleMapsStandIn.markers.size == 4 }
        assertFalse(texts(results).contains("Broad Street Pharmacy"))

        // Jane's own pharmacy is refused: it is on her list already.
        rowWith(results, "Springfield Family Pharmacy")!!.performClick()
        // Tapping a result row opens that marker's info window; the phone number appears once the
        // details have loaded.
        idleUntil { texts(GoogleMapsStandIn.infoWindow!!).contains("(973) 555-0161") }
        // Tapping the info window asks to add that pharmacy.
        GoogleMapsStandIn.tapInfoWindow()
        idleUntil { texts(map.window.decorView).contains("This pharmacy is already on your list.") }

        // A search by name narrows the map to the pharmacies Google's text search finds.
        map.findViewById<SearchView>(R.id.searchView).setQuery("millburn", false)
        // A lambda, so each poll reads the current markers.
        val onMap = { GoogleMapsStandIn.markers.map { it.title }.toSet() }
        // After the query, only the Home marker and the single match remain on the map.
        idleUntil { onMap() == setOf("Home", "Millburn Avenue Drugs") }
        assertEquals(setOf("Home", "Millburn Avenue Drugs"), onMap())
        // Empty strings are filtered out, so only the row's name and address are compared.
        assertEquals(listOf("Millburn Avenue Drugs", "12 Millburn Avenue, Millburn, NJ 07041, USA"), texts(results).filter { it.isNotEmpty() })
        rowWith(results, "Millburn Avenue Drugs")!!.performClick()
        idleUntil { texts(GoogleMapsStandIn.infoWindow!!).contains("(973) 555-0172") }
        assertEquals("Millburn Avenue Drugs", GoogleMapsStandIn.infoWindowMarker!!.title)
        GoogleMapsStandIn.tapInfoWindow()
        // The map screen finishes once the pharmacy has been added.
        idleUntil { map.isFinishing }
        // single fails if the name is stored zero times or more than once.
        val added = server.pharmacies().pharmacies(1001).single { it.name == "Millburn Avenue Drugs" }
        assertEquals("(973) 555-0172", added.phoneNumber)
        assertEquals(listOf("Millburn", "NJ", "07041"), listOf(added.city, added.state, added.zipcode))
        // The count of the patient's pharmacies rises to three with the new one.
        assertEquals(3, names(1001).size)

        // The step screen passes the addition on, and the list shows it.
        shadowOf(step).receiveResult(Intent(step, AddPharmacyActivity::class.java), 1, Intent())
        assertEquals(Activity.RESULT_OK, shadowOf(step).resultCode)
        val fragment = pharmacies.supportFragmentManager.findFragmentById(R.id.pharmacies_fragment)!!
        // The list fragment's onActivityResult is called directly with RESULT_OK, after which the
        // new row is awaited in the list.
        fragment.onActivityResult(0, Activity.RESULT_OK, null)
        idleUntil { rowWith(list, "Millburn Avenue Drugs") != null }

        // Picked a second time, the same pharmacy is refused: it is on her list now.
        GoogleMapsStandIn.install()
        // askPermission is false because the first map already received the permission.
        val again = openMap(openAddStep(pharmacies), askPermission = false)
        val found = again.findViewById<RecyclerView>(R.id.result_list)
        idleUntil { rowWith(found, "Millburn Avenue Drugs") != null }
        rowWith(found, "Millburn Avenue Drugs")!!.performClick()
        idleUntil { GoogleMapsStandIn.infoWindow?.let { texts(it).contains("(973) 555-0172") } == true }
        GoogleMapsStandIn.tapInfoWindow()
        idleUntil { texts(again.window.decorView).contains("This pharmacy is already on your list.") }
        assertTrue(texts(again.window.decorView).contains("This pharmacy is already on your list."))
        // Still three: the refused attempt added nothing.
        assertEquals(3, names(1001).size)
    }

    @Test
    fun mailOrderPharmacyIsAdded() {
        val (pharmacies, _) = openPharmacies()
        openAddStep(pharmacies).findViewById<View>(R.id.mail_order).performClick()
        val search = open(AddSureScriptPharmacy::class.java)
        val menu = search.findViewById<Toolbar>(R.id.toolbar).menu
        // Search is disabled until a term is typed.
        assertFalse(menu.findItem(R.id.action_search).isEnabled)
        search.findViewById<EditText>(R.id.search_term).setText("mail")
        // performIdentifierAction returns true only if the item was handled, so this also shows
        // that typing enabled search.
        assertTrue(menu.performIdentifierAction(R.id.action_search, 0))

        val results = search.findViewById<RecyclerView>(R.id.result_list)
        idleUntil { rowWith(results, "Pillbox Mail Pharmacy") != null }
        // CareRx is on Jane's list already, so it is not offered.
        assertFalse(texts(results).contains("CareRx Mail Service"))
        rowWith(results, "Pillbox Mail Pharmacy")!!.findViewById<View>(R.id.add_pharmacy).performClick()
        idleUntil { search.isFinishing }
        // Looked up by its ncpdpid, which must appear exactly once.
        val added = server.pharmacies().pharmacies(1001).single { it.ncpdpid == "3134567" }
        assertEquals("Pillbox Mail Pharmacy", added.name)
        // The search screen finishes with result code 1, the same code the map's result carries.
        assertEquals(1, shadowOf(search).resultCode)
    }

    /** Nothing in the app opens the edit screen; it is built as a caller would, with a listed pharmacy. */
    @Test
    fun editScreenMakesAPharmacyTheDefault() {
        val (_, list) = openPharmacies()
        // The PharmacyDTO is taken from the list's adapter, so the edit screen receives the fields
        // the server sent for that row.
        val careRx = (list.adapter as com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter<*>).let { a ->
            (0 until a.itemCount).map { a.getItem(it) as PharmacyDTO }.single { it.name == "CareRx Mail Service" }
        }
        val edit = Robolectric.buildActivity(EditPharmacyActivity::class.java,
            Intent(home, EditPharmacyActivity::class.java).putExtra("pharmacy", careRx)).setup().get()
        val isDefault = edit.findViewById<SwitchCompat>(R.id.default_pharmacy)
        assertTrue(isDefault.isEnabled)
        isDefault.isChecked = true
        assertTrue(edit.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_save, 0))
        idleUntil { edit.isFinishing }
        // After saving, the server marks 6002 as the default and no longer marks 6001.
        assertTrue(server.pharmacies().pharmacy(6002).useDefault)
        assertFalse(server.pharmacies().pharmacy(6001).useDefault)
    }
}
