/*
 * Shows the patient's medication list and a first-time panel with two choices, all driven by a
 * presenter cast to MedicationListPresenter. The presenter is attached in onViewsBound and again
 * in each onStart, which also registers this activity as the adapter listener and then loads
 * medications. The presenter answers through the view callbacks below, which map onto helpers of
 * MedicationsActivityBase. Add and detail screens go through resultLauncher, so a RESULT_OK return
 * requests an in-app review, while the refill and custom-medication screens are started plainly
 * and never trigger it.
 */
package com.draveno.patientportal.features.medications.medicationlist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import contract.MedicationListPresenter
import contract.MedicationListView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.medications.MedicationListAdapter
import com.draveno.patientportal.core.model.medication.MedicationUI
import com.draveno.patientportal.features.medications.addmedication.AddCustomMedicationActivity
import com.draveno.patientportal.features.medications.addmedication.AddMedicationActivity
import com.draveno.patientportal.features.medications.editmedication.MedicationDetailActivity
import com.draveno.patientportal.features.medications.medicationlist.interfaces.MedicationActionListener
import com.draveno.patientportal.features.medications.requestrefill.activitites.RequestRefillActivity
import medication.MedicationPresenterImpl
import medicationdata.MedicationDataSource

/**
 * Screen listing the patient's current medications, with a first-time selection panel
 * offering to add medications or to state that none are taken.
 */
class MedicationsActivity : MedicationsActivityBase(), MedicationListView, MedicationActionListener {

    /**
     * Null until initSelectionViews looks the views up; bindButtonClicks uses safe calls, so
     * calling it earlier binds nothing.
     */
    var buttonOne: CardView? = null
    var buttonTwo: CardView? = null
    var selectionContainer: ConstraintLayout? = null

    // Launches add/detail screens and asks for an in-app review when they finish with RESULT_OK.
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onMedicationResult(result)
        }

    /**
     * Forwards the presenter's current other-medications text under "CURRENT_CUSTOM_TEXT" so the
     * add screen can show it; the cast throws ClassCastException if the presenter is of another
     * type.
     */
    private fun openAddMedication() {
        val intent = Intent(this, AddMedicationActivity::class.java)
        val bundle = Bundle()
        val medicationListPresenter = presenter as MedicationListPresenter
        bundle.putString("CURRENT_CUSTOM_TEXT", medicationListPresenter.getOtherMedications())
        intent.putExtras(bundle)
        resultLauncher.launch(intent)
    }

    /**
     * Started without the launcher, so finishing the refill screen never leads to a review
     * request.
     */
    private fun openRequestRefill() {
        startActivity(Intent(this, RequestRefillActivity::class.java))
    }

    private fun onMedicationResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            requestInAppReview()
        }
    }

    /**
     * The steps run in order: the presenter refreshes, the add screen is started, and only then is
     * this activity finished.
     */
    private fun onButtonOneClicked(view: View) {
        val medicationListPresenter = presenter as MedicationListPresenter
        medicationListPresenter.onRefresh()
        openAddMedication()
        closeActivity()
    }

    /**
     * Clears the patient's medications through the presenter; onDeleteSuccess, when the presenter
     * calls it, reloads the list.
     */
    private fun onButtonTwoClicked(view: View) {
        val medicationListPresenter = presenter as MedicationListPresenter
        medicationListPresenter.onDeleteMedications()
    }

    override fun getEmptyActionClickListener(): (View) -> Unit = {
        openAddMedication()
    }

    override fun handleSecondaryAction(): (View) -> Unit = {
        openRequestRefill()
    }

    /**
     * The adapter starts with an empty list and gets its own MedicationPresenterImpl, separate
     * from the screen's presenter; showMedicationsList fills it later.
     */
    override fun createAdapter(): MedicationListAdapter {
        return MedicationListAdapter(mutableListOf(), MedicationPresenterImpl(MedicationDataSource()))
    }

    /**
     * Runs from both initSelectionViews and onViewsBound, and setOnClickListener replaces any
     * earlier listener, so each button keeps one handler.
     */
    fun bindButtonClicks() {
        buttonOne?.setOnClickListener {
            onButtonOneClicked(it)
        }
        buttonTwo?.setOnClickListener {
            onButtonTwoClicked(it)
        }
    }

    /**
     * Sends the same "CURRENT_CUSTOM_TEXT" extra as openAddMedication, but uses startActivity, so
     * no result comes back here.
     */
    override fun openAddCustomMedication() {
        val customText = (presenter as MedicationListPresenter).getOtherMedications()
        val intent = Intent(this, AddCustomMedicationActivity::class.java)
        val bundle = Bundle()
        bundle.putString("CURRENT_CUSTOM_TEXT", customText)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * Sets the icon and label of both panel buttons; the image and text lookups are not
     * null-checked, so a layout without these ids fails here.
     */
    fun initSelectionViews() {
        selectionContainer = findViewById(R.id.first_time_selection_container)
        buttonOne = findViewById(R.id.button_one)
        findViewById<ImageView>(R.id.button_one_image).setBackgroundResource(R.drawable.ic_pills_icon)
        findViewById<TextView>(R.id.button_one_text).text = getString(R.string.add_my_medications)

        buttonTwo = findViewById(R.id.button_two)
        findViewById<ImageView>(R.id.button_two_image).setBackgroundResource(R.drawable.unavailable_clean)
        findViewById<TextView>(R.id.button_two_text).text = getString(R.string.i_am_not_taking_any_medications)

        bindButtonClicks()
    }

    fun showSelectionContainer() {
        selectionContainer?.visibility = View.VISIBLE
    }

    /**
     * An empty history shows the first-time panel, and hideNoMedications hides it again.
     */
    override fun showNoHistory() {
        showSelectionContainer()
    }

    override fun getActionTwoTextRes() = R.string.refill_request_text

    fun hideSelectionContainer() {
        selectionContainer?.visibility = View.GONE
    }

    fun closeActivity() {
        finish()
    }

    /**
     * The editable and read-only openers differ only in the "non_deletable_mode" flag; both look
     * the full medication up by id, and the !! throws if the row has no medicationId.
     */
    override fun openEditableMedicationDetail(medicationHistoryDTO: MedicationUI) {
        val intent = Intent(this, MedicationDetailActivity::class.java)
        val bundle = Bundle()
        val medicationId = medicationHistoryDTO.medicationId!!.toLong()
        bundle.putParcelable(
            "medication_detail",
            (presenter as MedicationListPresenter).getMedicationById(medicationId)
        )
        bundle.putBoolean("non_deletable_mode", false)
        intent.putExtras(bundle)
        resultLauncher.launch(intent)
    }

    override fun openReadOnlyMedicationDetail(medicationUI: MedicationUI) {
        val intent = Intent(this, MedicationDetailActivity::class.java)
        val bundle = Bundle()
        val medicationId = medicationUI.medicationId!!.toLong()
        bundle.putParcelable(
            "medication_detail",
            (presenter as MedicationListPresenter).getMedicationById(medicationId)
        )
        bundle.putBoolean("non_deletable_mode", true)
        intent.putExtras(bundle)
        resultLauncher.launch(intent)
    }

    /**
     * The view and the adapter listener are attached before loadMedications, so callbacks from the
     * load reach this activity.
     */
    override fun onStart() {
        super.onStart()
        (presenter as MedicationListPresenter).attachView(this)
        adapter.addListener(this)
        (presenter as MedicationListPresenter).loadMedications()
    }

    override fun showRetryAlert() {
    }

    override fun getActionText() = R.string.add_a_medication

    override fun getEmptyActionText() = R.string.add_medications

    override fun getEmptyImageRes() = R.drawable.empty_medications_image

    /**
     * Undoes onStart in reverse order before super.onStop, so the presenter and adapter hold no
     * reference to a stopped screen.
     */
    override fun onStop() {
        (presenter as MedicationListPresenter).detachView()
        adapter.removeListener()
        super.onStop()
    }

    override fun initPresenter() {
        // The presenter is injected before onCreate.
    }

    override fun onViewsBound() {
        initSelectionViews()
        bindButtonClicks()
        setupTitle()
        (presenter as MedicationListPresenter).attachView(this)
    }

    override fun onDeleteSuccess() {
        (presenter as MedicationListPresenter).loadMedications()
    }

    /**
     * Sets the same literal on the action bar and on the activity title.
     */
    fun setupTitle() {
        applyActionBar("Medications", true)
        title = "Medications"
    }

    override fun getEmptyText(): Int {
        return R.string.not_taking_medications
    }

    /**
     * Pulls the current list from the presenter and passes it to the adapter.
     */
    override fun showMedicationsList() {
        adapter.setDataAdapter((presenter as MedicationListPresenter).getMedicationsList())
    }

    override fun hideNoMedications() {
        hideSelectionContainer()
    }

    /**
     * The presenter's "online check-in" slot is the base's second action, which here is labelled
     * with refill_request_text and opens RequestRefillActivity through handleSecondaryAction; the
     * "pending status" slot is the base's review text.
     */
    override fun showEmptyState() = showEmptyView()
    override fun hideEmptyState() = hideEmptyView()
    override fun showOnlineCheckIn() = showActionTwo()
    override fun hideOnlineCheckIn() = hideActionTwo()
    override fun showAddButton() = showAction()
    override fun hideAddButton() = hideAction()
    override fun showMedicationsContent() = showList()
    override fun showPendingStatus() = showReviewText()
    override fun hideStatus() = hideReviewText()

    // Errors show as snackbars, which leave by themselves: there is no error view to hide.
    override fun hideError() {
    }
}
