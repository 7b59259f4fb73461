/*
 * Lists the consents passed in through newInstance and hands user actions to the injected
 * presenter, which calls back through the ConsentListView methods. onCreateView attaches the
 * fragment to the presenter. onViewCreated then builds the adapter, registers the presenter as its
 * listener and passes the consents to showSections. showSignConsent starts the signing activity
 * with request code 15. A successful result with that code makes the presenter show loading, and
 * the following onResume hides it again. onAllConsentsSigned hides progress on the host's step
 * controller and resets the check-in steps.
 */
package com.draveno.patientportal.features.onlinecheckin.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import checkin.ConsentListView
import app.checkin.TaskListView
import app.checkin.TaskPaymentView
import com.draveno.patientportal.core.adapters.onlinecheckin.OnlineCheckInConsentsAdapter
import com.draveno.patientportal.core.model.onlinecheckin.ConsentToSign
import com.draveno.patientportal.features.onlinecheckin.activities.OnlineCheckInActivity
import com.draveno.patientportal.features.telehealth.activities.SignConsentActivity
import dagger.hilt.android.AndroidEntryPoint
import app.binding.OnlineCheckInConsentsBinding
import javax.inject.Inject

/**
 * Shows the consents of a patient during online check-in and opens the signing screen for them.
 */
@AndroidEntryPoint
class OnlineCheckInConsentsFragment : Hilt_OnlineCheckInConsentsFragment(), ConsentListView {

    // ------------------------------------------------------------------------
    // Members
    // ------------------------------------------------------------------------
    private lateinit var consentsAdapter: OnlineCheckInConsentsAdapter

    /**
     * Holds a value only between onCreateView and onDestroyView; reading binding outside that
     * window throws NullPointerException.
     */
    private var _binding: OnlineCheckInConsentsBinding? = null

    private val binding: OnlineCheckInConsentsBinding
        get() = _binding!!

    @Inject
    lateinit var consentsPresenter: TaskListView

    // ------------------------------------------------------------------------
    // Public
    // ------------------------------------------------------------------------
    override fun updateConsents(consents: List<ConsentToSign>) {
        // This needs onViewCreated to have run first, because consentsAdapter is only assigned
        // there.
        consentsAdapter.setData(consents)
    }

    override fun showSignConsent(consentId: String, patientId: String) {
        // 15 is the request code that onActivityResult waits for
        SignConsentActivity.start(this, patientId, consentId, 15)
    }

    override fun onAllConsentsSigned() {
        val activity = requireActivity()
        // Does nothing under any other host activity; the cast below throws if stepController is
        // not a TaskPaymentView.
        if (activity is OnlineCheckInActivity) {
            (activity.stepController as TaskPaymentView).hideProgress()
            (requireActivity() as OnlineCheckInActivity).resetSteps()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or a result for any other request code, leaves the presenter
        // untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 15) {
            consentsPresenter.showLoading()
        }
    }

    // ------------------------------------------------------------------------
    // Overridden Methods
    // ------------------------------------------------------------------------
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = OnlineCheckInConsentsBinding.inflate(inflater, container, false)
        consentsPresenter.attachView(this)
        return binding.root
    }

    /**
     * The presenter stays attached while the view is destroyed and rebuilt, and attachView is
     * called again in each onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        consentsPresenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Android delivers onActivityResult before onResume, so returning from signing shows
        // loading and then hides it right away.
        consentsPresenter.hideLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.consentsList.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty and gets its rows only through updateConsents.
        consentsAdapter = OnlineCheckInConsentsAdapter(ArrayList())
        consentsAdapter.addListener(consentsPresenter)
        binding.consentsList.adapter = consentsAdapter
        // Throws when the arguments or the key are missing, which happens if the fragment was not
        // created through newInstance.
        val consents: ArrayList<ConsentToSign> = arguments?.getParcelableArrayList("ONLINE_CHECK_IN_CONSENTS")
            ?: throw IllegalArgumentException("Consents field is mandatory")
        consentsPresenter.showSections(consents)
    }

    companion object {
        fun newInstance(consents: ArrayList<ConsentToSign>): OnlineCheckInConsentsFragment {
            val arguments = Bundle()
            // This key must match the one onViewCreated reads.
            arguments.putParcelableArrayList("ONLINE_CHECK_IN_CONSENTS", consents)
            val fragment = OnlineCheckInConsentsFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
