/*
 * Shows the patient's virtual visits as a list that holds either the completed ones or the ones
 * still open, chosen by the "visit_type" argument. Visits are fetched through an activity-scoped
 * view model, cached in visits, and filtered into the inherited items rows, which the adapter
 * displays. onViewCreated must run first: it starts the load, builds the broadcast receiver and
 * starts observing. onResume and onPause then register and unregister that receiver, which forces
 * a reload when a "gcm_message_received" local broadcast arrives. Tapping a row opens the case
 * details screen, and the add button sets up a reload for when the fragment resumes.
 */
package com.draveno.patientportal.features.visits.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.preference.PreferenceManager
import com.github.amlcurran.showcaseview.ShowcaseView
import com.github.amlcurran.showcaseview.OnShowcaseEventListener
import com.google.android.material.snackbar.Snackbar
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.visits.EVisitListAdapter
import com.draveno.patientportal.core.extensions.DialogExtensions.showTelehealthDisclaimer
import com.draveno.patientportal.core.model.appointments.AppointmentUI
import com.draveno.patientportal.core.model.xml.m2.XmlVisit
import com.draveno.patientportal.core.model.xml.m2.XmlVisits
import com.draveno.patientportal.core.utils.PersonNameUtils
import com.draveno.patientportal.core.utils.VisitUtils
import com.draveno.patientportal.features.telehealth.activities.CaseDetailsActivity
import com.draveno.patientportal.features.visits.viewmodels.EVisitsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.adapters.DateFormatterAdapter
import app.rules.DateFormatter
import listeners.OnVisitClickListener
import listeners.ViewPagerUpdateListener
import com.github.amlcurran.showcaseview.targets.ViewTarget
import java.util.Date
import java.util.Locale

/**
 * [EVisitsFragment] is the fragment in charge of displaying the user visits, to be shown in a [List].
 * It shows either the open or the closed visits, depending on the visit type it was created with.
 *
 */
@AndroidEntryPoint
class EVisitsFragment : Hilt_EVisitsFragment<EVisitListAdapter?, AppointmentUI?>(), OnVisitClickListener {

    /**
     * Scoped to the host activity, so every fragment of that activity shares one view model and
     * sees the same visits result, each filtering it by its own visitType.
     */
    private val viewModel: EVisitsViewModel by activityViewModels()

    private val timeUtils: DateFormatter = DateFormatterAdapter()

    private lateinit var listener: ViewPagerUpdateListener
    private lateinit var updateUIReceiver: BroadcastReceiver

    /**
     * Taken from the arguments in onCreate; when true, the first load in onViewCreated goes to the
     * network even if visits are already cached.
     */
    private var forceUpdate = false
    private var visitType: String = ""
    /**
     * Set by the add button so that onResume reloads from the network once the user comes back
     * after requesting a visit.
     */
    private var needsRefresh = false

    /**
     * The unfiltered cache of the last non-empty result; onDataAlreadyLoaded and onVisitClicked
     * both filter it the same way.
     */
    private var visits: List<XmlVisit>  = mutableListOf()

    private val onAddButtonClick: () -> Unit = {
        needsRefresh = true
        showTelehealthDisclaimer(
            requireContext(),
            false
        )
    }

    /**
     * A null or empty result leaves visits as it was and may show the first-time hint instead, but
     * the rows are rebuilt in both cases.
     */
    private fun updateVisits(xmlVisits: XmlVisits?) {
        if (xmlVisits?.xmlVisit.isNullOrEmpty()) {
            showFirstTimeHint()
        } else {
            visits = xmlVisits!!.xmlVisit
        }
        onDataAlreadyLoaded()
    }

    /**
     * Fills one row from one visit; the facility is always the fixed virtual-visit label, not a
     * value read from the visit.
     */
    private fun mapVisitToUi(visit: XmlVisit, aUI: AppointmentUI) {
        aUI.setReason(VisitUtils.getChiefComplaintName(visit))
        aUI.setPhysicianName(VisitUtils.getPrimaryProviderName(visit))
        aUI.setFacilityName(getString(R.string.virtual_visit))
        fillAppointmentTime(aUI, visit.visitDate, visit.timeZone)
    }

    /**
     * Progress stays visible from the loading state until either a success or an error arrives.
     */
    private fun observeData() = with(viewModel) {
        visitsLiveData.observe(viewLifecycleOwner) {
            when {
                it.isSuccess -> {
                    setProgressVisible(false)
                    updateVisits(it.data as XmlVisits?)
                }

                it.isError -> {
                    // An error with a null or empty message falls back to the generic error
                    // string, so the snackbar never shows blank text.
                    val errorMessage = it.error?.message?.takeIf { msg ->
                        msg.isNotEmpty()
                    } ?: getString(R.string.general_error_message)
                    setProgressVisible(false)
                    Snackbar.make(
                        requireActivity().findViewById<View>(android.R.id.content),
                        errorMessage,
                        Snackbar.LENGTH_LONG
                    ).show()

                }

                it.isLoading -> setProgressVisible(true)
            }
        }
    }

    /**
     * When visitDate is null, nothing is set and the row keeps its default date fields.
     */
    private fun fillAppointmentTime(uiData: AppointmentUI?, visitDate: Date?, timeZoneVisit: String?) {
        if (visitDate != null) {
            // The date is formatted in the visit's zone and parsed back, so the later calls work
            // on a Date read as wall-clock time in that zone.
            val gmtVisitDate = timeUtils.formatApiDateInZone(visitDate, timeZoneVisit)
            val dateInVisitTimeZone = timeUtils.parseDate(gmtVisitDate, timeZoneVisit)

            var time = ""
            // Without a zone the time text stays empty, but the day, month and readable time are
            // still filled.
            if (timeZoneVisit != null) {
                time = timeUtils.formatLocalized(dateInVisitTimeZone, timeZoneVisit) +
                        " " + timeUtils.formatInZone(dateInVisitTimeZone, timeZoneVisit)
            }
            // A null uiData throws here; mapVisitToUi always passes a newly built row.
            uiData!!.setAppointmentTime(time)
            uiData.setAppointmentDay(timeUtils.formatRelative(dateInVisitTimeZone, timeZoneVisit))
            uiData.setAppointmentMonth(
                timeUtils.formatPattern(dateInVisitTimeZone, timeZoneVisit).uppercase(Locale.ROOT)
            )
            uiData.setAppointmentHumanTime(timeUtils.formatWithOptions(dateInVisitTimeZone, timeZoneVisit, false))
        }
    }

    /**
     * The hint shows until the user dismisses it once, because the flag is only written in
     * onShowcaseViewHide.
     */
    private fun showFirstTimeHint() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        if (!preferences.getBoolean("first_time_hint", false)) {
            // Points the hint at the empty-state add button, so it only makes sense while the
            // empty view is on screen.
            val showCaseViewBuilder =
                ShowcaseView.Builder(requireActivity())
                    .setTarget(ViewTarget(R.id.add_button_empty, requireActivity()))
            val showcaseView = showCaseViewBuilder.setContentTitle(
                String.format(
                    getString(R.string.hint_title_first_time),
                    PersonNameUtils.formatFullName(sessionDataSource.getMyInfo())
                )
            )
                .setContentText(getString(R.string.hint_message_first_time))
                .setStyle(R.style.CustomShowcaseTheme)
                .setShowcaseEventListener(object : OnShowcaseEventListener {
                    override fun onShowcaseViewTouchBlocked(motionEvent: MotionEvent) {

                    }

                    override fun onShowcaseViewHide(showcaseView: ShowcaseView) {
                        PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit()
                            .putBoolean("first_time_hint", true)
                            .apply()
                    }

                    override fun onShowcaseViewDidHide(showcaseView: ShowcaseView) {

                    }

                    override fun onShowcaseViewShow(showcaseView: ShowcaseView) {

                    }
                })
                .hideOnTouchOutside()
                .build()
            // A touch outside the hint also hides it and saves the flag, through
            // hideOnTouchOutside.
            showcaseView.show()
            showcaseView.animate()
        }
    }

    // region OnVisitClickListener

    override fun onVisitClicked(position: Int) {
        // The rows are this list's visits only (the completed ones or the others), so the
        // position counts among those, as onDataAlreadyLoaded picks them.
        val visit = visits.filter { isAddButtonHidden() == VisitUtils.isCompleted(it.patientCreatedVisitStatus) }[position]
        // Clearing the count on the cached visit as well keeps it at zero when rows are later
        // rebuilt from the cache without a network call.
        visit.unreadMessageCount = 0
        val ui: AppointmentUI? = items[position]
        ui?.setUnreadMessageCount(0)

        startActivity(Intent(context, CaseDetailsActivity::class.java)
            .putExtra("extraVirtualVisit", visit))
    }

    // endregion

    override fun loadData(forceNewAPIRequest: Boolean) {
        // A logged-out session does nothing, so neither the rows nor the empty state change.
        if (sessionDataSource.isLoggedIn()) {
            // Example: on the first load visits is empty, so the request goes out; on later calls
            // with false, the rows are rebuilt from the cache.
            if (forceNewAPIRequest || visits.isEmpty()) {
                val patientId = sessionDataSource.patientId
                viewModel.loadVisits(patientId)
            } else {
                onDataAlreadyLoaded()
            }
        }
    }

    override fun getAddButtonTextRes(): Int = R.string.request_virtual_visit

    /**
     * Returns null while the fragment has no context, for example before onAttach.
     */
    override fun getAddButtonListener(): View.OnClickListener? =
        context?.run { View.OnClickListener { onAddButtonClick() } }

    override fun getEmptyImageRes(): Int {
        return R.drawable.visits_blank
    }

    override fun getEmptyTextRes(): Int =
        if (isAddButtonHidden()) R.string.empty_past_visits_message else R.string.empty_virtual_visits_message

    /**
     * The visit type controls both of these flags; any type other than the two shown makes both
     * false, and the list then stays empty.
     */
    override fun isAddButtonHidden(): Boolean = visitType == "closed_evisits"

    override fun isEmptyAddVisible(): Boolean = visitType == "open_evisits"

    override fun createAdapter(): EVisitListAdapter = EVisitListAdapter(items, this)

    /**
     * Example: three cached visits with one completed give one row on the "closed_evisits" list
     * and two on the "open_evisits" list.
     */
    override fun onDataAlreadyLoaded() {
        items.clear()
        if (visits.isNotEmpty()) {
            for (visit in visits) {
                if (isAddButtonHidden() && VisitUtils.isCompleted(visit.patientCreatedVisitStatus)) {
                    val ui = AppointmentUI()
                    mapVisitToUi(visit, ui)
                    items.add(ui)
                }
                if (isEmptyAddVisible() && !VisitUtils.isCompleted(visit.patientCreatedVisitStatus)) {
                    val ui = AppointmentUI()
                    mapVisitToUi(visit, ui)
                    items.add(ui)
                }
            }
            // Only called when there are cached visits; the empty state is updated in every case.
            adapter?.notifyDataSetChanged()
        }
        updateEmptyState(items.isEmpty())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement ViewPagerUpdateListener; otherwise attaching throws, so listener
        // is always set before onViewCreated uses it.
        if (context is ViewPagerUpdateListener) {
            listener = context
        } else {
            throw NoSuchMethodError(
                requireActivity().localClassName + " must implement OnViewPagerFragmentUpdateListener"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            forceUpdate = it.getBoolean("force_update")
            // A missing type becomes the empty string, which matches neither list type.
            visitType = it.getString("visit_type", "")
        }
    }

    override fun onPause() {
        super.onPause()
        // The receiver is registered only while the fragment is resumed, so broadcasts received
        // while paused are missed until the next load.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(updateUIReceiver)
    }

    override fun onResume() {
        super.onResume()
        // updateUIReceiver is already set here, because onViewCreated runs before the first
        // onResume.
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(updateUIReceiver, IntentFilter("gcm_message_received"))
        // The flag is cleared before reloading, so one add-button tap causes one reload.
        if (needsRefresh) {
            needsRefresh = false
            loadData(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listener.onViewPagerUpdate()

        // The load can start before observeData; LiveData still gives the latest value to the
        // observer when it is added.
        loadData(forceUpdate)
        // Any matching broadcast forces a network reload, whatever its contents.
        updateUIReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                loadData(true)

            }
        }
        observeData()
    }

    companion object {

        @JvmStatic
        fun newInstance(forceUpdate: Boolean, listType: String): EVisitsFragment {
            val evisitsFragment = EVisitsFragment()
            val args = Bundle()
            args.putBoolean("force_update", forceUpdate)
            args.putString("visit_type", listType)
            evisitsFragment.arguments = args
            return evisitsFragment
        }
    }
}
