/*
 * Checks the Billing tab against two local servers. The practice server holds balances,
 * statements, cards and payments. A checkout server answers the Adyen components, which reach it
 * because the HTTPS proxy system properties point at its port. Each test starts from the Billing
 * fragment with the balance already loaded in openBilling, and the After method clears the proxy
 * properties before stopping both servers. Fragments are found through screen, and activities the
 * app starts are rebuilt from their intents. The server's approvePayments flag is flipped
 * mid-test, so the refused step always runs before the accepted one.
 */
package com.draveno.patientportal.features.billing

import adyen.CheckoutServer
import android.app.Activity
import android.app.AlertDialog
import android.content.ComponentName
import android.content.DialogInterface
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.adyen.checkout.dropin.ui.DropInActivity
import com.adyen.checkout.dropin.ui.base.BaseComponentDialogFragment
import com.draveno.patientportal.HomePortalActivity
import com.draveno.patientportal.R
import com.draveno.patientportal.TestDevice
import com.draveno.patientportal.TestDevice.fragments
import com.draveno.patientportal.TestDevice.recyclerIn
import com.draveno.patientportal.TestDevice.texts
import com.draveno.patientportal.features.billing.ui.BillingAddCardFragment
import com.draveno.patientportal.features.billing.ui.BillingFragment
import com.draveno.patientportal.features.billing.ui.BillingPaymentActivity
import com.draveno.patientportal.features.billing.ui.BillingPaymentConfirmationActivity
import com.draveno.patientportal.features.billing.ui.BillingStatementDetailFragment
import com.draveno.patientportal.features.billing.ui.BillingViewStatementsFragment
import com.draveno.patientportal.features.billing.ui.ManageCreditCardsFragment
import com.draveno.patientportal.features.payments.PaymentDropInService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import practiceserver.PracticeServer
import java.io.File

/**
 * The Billing tab shows Jane's balance, statements (with a statement's PDF) and cards on
 * file; a card is removed, the Adyen card form checks what is typed, and a new card is stored once
 * the processor lets it; a payment goes through the Adyen drop-in to the payment processor, which
 * refuses it, and, once a test lets it, accepts it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class BillingTest {

    private val server = PracticeServer()
    private val adyen = CheckoutServer()
    private lateinit var home: HomePortalActivity
    /**
     * The Billing fragment's view, set in openBilling before each test.
     */
    private lateinit var billing: View

    @Before
    fun openBilling() {
        TestDevice.prepare()
        server.start(8080)
        adyen.start(CheckoutServer.DEFAULT_PORT)
        // HTTPS connections that honour the standard proxy properties are sent to the checkout
        // server's port.
        System.setProperty("https.proxyHost", "127.0.0.1")
        System.setProperty("https.proxyPort", CheckoutServer.DEFAULT_PORT.toString())
        home = TestDevice.openHome()
        home.findViewById<BottomNavigationView>(R.id.navigation_bar).selectedItemId = R.id.billingFragment
        billing = screen<BillingFragment>()
        idleUntil { billing.findViewById<TextView>(R.id.accountBalance).text.isNotEmpty() }
        // In Kotlin a $ followed by a digit is not a template, so this compares the literal text
        // $205.50.
        assertEquals("$205.50", billing.findViewById<TextView>(R.id.accountBalance).text.toString())
    }

    @After
    fun stopServers() {
        // Cleared so that later tests in the same JVM are not proxied.
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
        adyen.stop()
        server.stop()
    }

    private fun idleUntil(condition: () -> Boolean) = TestDevice.idleUntil(15000, 20, condition)

    /** The view of the home screen's fragment [T] once it is shown. */
    private inline fun <reified T : Fragment> screen(): View {
        // A lambda, so the fragment list is searched again on each call. Fragments without a view
        // yet are skipped.
        val shown = { fragments(home.supportFragmentManager.fragments).filterIsInstance<T>().firstOrNull { it.view != null } }
        idleUntil { shown() != null }
        return shown()!!.requireView()
    }

    private fun click(view: View, id: Int) {
        val button = view.findViewById<Button>(id)
        // performClick runs the listener even on a disabled view. This check is what makes a
        // disabled button fail the test.
        assertTrue(button.isEnabled)
        button.performClick()
    }

    /**
     * Texts of the latest dialog while it is showing, and an empty list otherwise, so contains
     * checks simply return false.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView) }.orEmpty()

    @Test
    fun statementsOpenTheirPdf() {
        click(billing, R.id.viewBillingStatementsAction)
        val statements = screen<BillingViewStatementsFragment>()
        // Waits for exactly three statement rows before reading them by position.
        idleUntil { (recyclerIn(statements)?.childCount ?: 0) == 3 }
        val rows = recyclerIn(statements)!!
        // Newest first; an older statement tells how long it is past due.
        assertEquals("Total charges: $205.50", rows.getChildAt(0).findViewById<TextView>(R.id.statementTotalCharges).text.toString())
        // The newest statement has no past-due label.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.statementPastDue).visibility)
        assertEquals("90 days past due", rows.getChildAt(2).findViewById<TextView>(R.id.statementPastDue).text.toString())

        click(rows.getChildAt(0), R.id.viewButton)
        val detail = screen<BillingStatementDetailFragment>()
        // The file the detail screen is expected to write: docs/8801 under the app's files dir.
        val pdf = File(home.filesDir, "docs/8801")
        // The file is read only after the loading container hides.
        idleUntil { detail.findViewById<View>(R.id.loadingContainer).visibility == View.GONE }
        assertEquals("Total charges: $205.50", detail.findViewById<TextView>(R.id.statementTotalCharges).text.toString())
        val text = String(pdf.readBytes())
        assertTrue(text.startsWith("%PDF"))
        // The PDF text is the failure message, so a mismatch shows what was written.
        assertTrue(text, text.contains("Patient statement ST-1001-0003"))
    }

    @Test
    fun cardsAreListedRemovedAndCheckedByTheCardForm() {
        click(billing, R.id.manageCreditCardsAction)
        val cards = screen<ManageCreditCardsFragment>()
        // Waits for exactly three cards, then checks their brands in order.
        idleUntil { (recyclerIn(cards)?.childCount ?: 0) == 3 }
        val rows = recyclerIn(cards)!!
        assertEquals(listOf("Visa", "American Express", "Mastercard"),
            (0..2).map { rows.getChildAt(it).findViewById<TextView>(R.id.creditCardBrand).text.toString() })
        // The card that pays the autopay cannot be removed.
        assertFalse(rows.getChildAt(1).findViewById<Button>(R.id.removeButton).isEnabled)
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.warningPaymentPlan).visibility)
        // Only the month of the expiry is asserted.
        assertTrue(rows.getChildAt(2).findViewById<TextView>(R.id.creditCardExpire).text.startsWith("Expired 11/"))

        click(rows.getChildAt(2), R.id.removeButton)
        // Confirming the dialog sends the removal to the server. The list must then drop to two
        // rows.
        assertTrue(dialogText().contains("Remove Mastercard ending in 4444?"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { rows.childCount == 2 }
        // The server side must keep only these two card ids, in this order.
        assertEquals(listOf(7701, 7703), server.billing().cards(1001).map { it.id })

        // The Adyen card form, set up from the practice's payment configuration, checks the number and date.
        // The number is the good card's below mistyped, so no BIN lookup of another brand is still on its
        // way when that one is typed (the component takes the last lookup's answer, for whatever number).
        click(cards, R.id.addNewCardButton)
        val add = screen<BillingAddCardFragment>()
        idleUntil { add.findViewById<View>(R.id.addButton).visibility == View.VISIBLE }
        val number = add.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_cardNumber)
        val expiry = add.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_expiryDate)
        // Returns the field's error as a string, or null when none is shown.
        val error = { id: Int -> add.findViewById<TextInputLayout>(id).error?.toString() }
        // Focus moves into each field before typing and ends on the security code. The wait below
        // looks for the expiry error that follows.
        number.requestFocus(); number.setText("3700 000000 00003")
        // Month 13 cannot be valid, so the expiry error must appear.
        expiry.requestFocus(); expiry.setText("13/20")
        add.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_securityCode).requestFocus()
        idleUntil { error(com.adyen.checkout.card.R.id.textInputLayout_expiryDate) != null }
        assertEquals("Invalid card number", error(com.adyen.checkout.card.R.id.textInputLayout_cardNumber))
        assertEquals("Invalid expiry date", error(com.adyen.checkout.card.R.id.textInputLayout_expiryDate))
        assertFalse(add.findViewById<Button>(R.id.addButton).isEnabled)

        // A good American Express card, whose 4-digit CVC the form takes once Adyen's BIN lookup gives
        // its brand, encrypted with the key Adyen gives for the client key: the processor refuses it,
        // then, once the test lets it, stores it.
        number.requestFocus(); number.setText("3700 000000 00002")
        expiry.requestFocus(); expiry.setText("03/30")
        // American Express takes a four-digit code.
        add.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_securityCode).apply { requestFocus(); setText("7373") }
        add.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_cardHolder).apply { requestFocus(); setText("Jane Smith") }
        idleUntil { add.findViewById<Button>(R.id.addButton).isEnabled }
        click(add, R.id.addButton)
        // The refusal message appears in the home activity's window.
        idleUntil { texts(home.window.decorView).contains("The payment processor could not verify this card.") }
        server.billing().approvePayments = true
        // The same filled form is sent again, now that the server approves.
        click(add, R.id.addButton)
        idleUntil { server.billing().cards(1001).size == 3 }
        val added = server.billing().cards(1001).last()
        // The typed expiry 03/30 is stored as month 03 and four-digit year 2030, beside the brand
        // and last four digits.
        assertEquals(listOf("American Express", "0002", "03", "2030"), listOf(added.name, added.lastFour, added.expiryMonth, added.expiryYear))
        // screen is called again rather than reusing cards, so the card fragment shown now is the
        // one checked.
        idleUntil { recyclerIn(screen<ManageCreditCardsFragment>())?.childCount == 3 }
    }

    @Test
    fun paymentIsRefusedThenAcceptedByTheProcessor() {
        click(billing, R.id.makePaymentButton)
        val payIntent = TestDevice.nextStarted(15000, 20)!!
        val pay = Robolectric.buildActivity(BillingPaymentActivity::class.java, payIntent).setup().get()
        assertEquals("Make a payment", pay.supportActionBar!!.title)
        val next = pay.findViewById<Button>(R.id.next)
        // Waits for the two business-unit rows. Next stays off until one is selected.
        idleUntil { (recyclerIn(pay.window.decorView)?.childCount ?: 0) == 2 }
        assertFalse(next.isEnabled)
        click(recyclerIn(pay.window.decorView)!!.getChildAt(0), R.id.selectBusinessUnitAction)
        click(pay.window.decorView, R.id.next)

        // Step 2: the balance of Riverside Dermatology; no payment without an amount.
        val amount = pay.findViewById<EditText>(R.id.balanceEditText)
        idleUntil { amount.text.isNotEmpty() }
        // The first unit's balance fills the amount field. Zero then keeps Next disabled.
        assertEquals("145.50", amount.text.toString())
        amount.setText("0")
        assertFalse(next.isEnabled)
        amount.setText("19.99")
        click(pay.window.decorView, R.id.next)

        // The drop-in offers the stored Visa; its CVC is encrypted with the key Adyen gives for the client key.
        val dropInIntent = TestDevice.nextStarted(15000, 20)!!
        // Robolectric does not bind services by itself. The service is created here and its binder
        // registered, so the drop-in's bindService receives it.
        val service = Robolectric.buildService(PaymentDropInService::class.java).create().get()
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
            ComponentName(RuntimeEnvironment.getApplication(), PaymentDropInService::class.java), service.onBind(null))
        val dropIn = Robolectric.buildActivity(DropInActivity::class.java, dropInIntent).setup().get()
        // The stored card shows masked with its last four digits.
        idleUntil { dialogText().contains("•••• 1111") }
        click(ShadowDialog.getLatestDialog().window!!.decorView, com.adyen.checkout.dropin.R.id.payButton)
        // The pay button shows the 19.99 typed on step 2.
        idleUntil { dialogText().contains("Pay $19.99") }
        // The drop-in charges the amount to the cent.
        assertTrue(dialogText().contains("Pay $19.99"))
        val cvc = ShadowDialog.getLatestDialog().window!!.decorView
        cvc.findViewById<EditText>(com.adyen.checkout.card.R.id.editText_securityCode).setText("737")
        // The one card component dialog in the drop-in. Its state turns valid once the CVC is
        // entered.
        val card = fragments(dropIn.supportFragmentManager.fragments).filterIsInstance<BaseComponentDialogFragment>().single().component
        idleUntil { card.state?.isValid == true }
        click(cvc, com.adyen.checkout.dropin.R.id.payButton)
        idleUntil { dialogText().contains("Your payment was declined by the card issuer.") }
        // The refused attempt is recorded as FAILED for unit 31, amount 19.99 and card 7701.
        val refused = server.billing().payments().single()
        assertEquals(listOf("FAILED", "31", "19.99", "7701"),
            listOf(refused.status, refused.businessUnitId, refused.amount.toString(), refused.cardOnFileId.toString()))

        server.billing().approvePayments = true
        // Dismissing the decline returns to the pay step, so the same CVC view can be submitted
        // again.
        TestDevice.positiveButton().performClick()
        idleUntil { dialogText().contains("Pay $19.99") }
        click(cvc, com.adyen.checkout.dropin.R.id.payButton)
        idleUntil { dropIn.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(dropIn).resultCode)
        // Robolectric does not deliver activity results. The drop-in's result is handed to the
        // payment activity by hand, which then starts the confirmation.
        shadowOf(pay).receiveResult(dropInIntent, shadowOf(dropIn).resultCode, shadowOf(dropIn).resultIntent)
        val confirmationIntent = TestDevice.nextStarted(15000, 20)!!
        assertEquals(BillingPaymentConfirmationActivity::class.java.name, confirmationIntent.component!!.className)
        val confirmation = Robolectric.buildActivity(BillingPaymentConfirmationActivity::class.java, confirmationIntent).setup().get()
        // Riverside Dermatology is owed 125.51 still, so another payment is offered.
        idleUntil { confirmation.findViewById<View>(R.id.makeAdditionalPaymentButton).visibility == View.VISIBLE }
        assertTrue(texts(confirmation.window.decorView).contains("Thank you for your payment"))
        // 145.50 owed minus the 19.99 paid leaves 125.51, compared within 0.001.
        assertEquals(125.51, server.billing().businessUnits(1001).first { it.id == 31 }.outstanding, 0.001)
    }
}
