/*
 * Drives consent signing for the online check-in. showSections copies the consents into a list the
 * presenter owns. onTaskPositionSelected asks the view to open signing for one unresolved consent.
 * showLoading then marks that consent signed, stamps the current time, and tells the view once
 * every consent is signed. signingInProgress stays true from the selection until hideLoading, and
 * blocks any other selection meanwhile.
 */
package com.draveno.patientportal.features.onlinecheckin.presenters

import checkin.ConsentListView
import app.checkin.TaskListView
import app.portal.AppPreferences
import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.extensions.toDateTimeString
import com.draveno.patientportal.core.model.onlinecheckin.ConsentStatus
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign
import java.util.Date

class ConsentSignPresenterImpl(
    private val sessionDataSource: AppPreferences,
) : BasePresenter<BaseView>(),
    TaskListView {

    /**
     * Index into consents of the consent last chosen for signing; showLoading reads it, and
     * nothing here resets it.
     */
    private var selectedIndex: Int? = null
    private var signingInProgress: Boolean = false
    private val consents = ArrayList<ConsentToSign>()

    override fun showSections(consents: ArrayList<ConsentToSign>) {
        // Replaces the current consents with the given ones.
        val newConsents = ArrayList(consents)
        // Copying before clearing keeps the data when the caller passes back this same list, which
        // clear() would otherwise empty before addAll.
        this.consents.clear()
        this.consents.addAll(newConsents)
        (view as ConsentListView?)?.updateConsents(this.consents)
    }

    override fun showLoading() {
        // Does nothing until a consent has been selected.
        selectedIndex?.let { pos ->
            consents[pos].consentStatus = ConsentStatus.SIGNED
            consents[pos].signDate = Date().toDateTimeString()
            (view as ConsentListView?)?.updateConsents(consents)
            if (consents.all { consentToSign -> consentToSign.consentStatus == ConsentStatus.SIGNED }) {
                (view as ConsentListView?)?.onAllConsentsSigned()
            }
        }

    }

    // Opens the signing screen for an unresolved consent unless a signing is already in progress.
    override fun onTaskPositionSelected(position: Int) {
        // For example, with positions 0 SIGNED and 1 NOT_RESOLVED, selecting 0 is ignored and
        // selecting 1 proceeds only if no signing is already open.
        if (consents[position].consentStatus == ConsentStatus.NOT_RESOLVED && !signingInProgress) {
            selectedIndex = position
            val sessionId = sessionDataSource.getSessionId()
            // Without a session id, no signing screen opens and the flag is left unset.
            if (sessionId != null) {
                signingInProgress = true
                (view as ConsentListView?)?.showSignConsent(
                    consents[position].id.toString(),
                    sessionId
                )
            }
        }
    }

    override fun hideLoading() {
        signingInProgress = false
    }
}
