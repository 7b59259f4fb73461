/*
 * Shows the patient's allergy list and, when it is empty, a two-card first-time panel, and routes
 * taps to the add, detail and custom-allergy screens. Every presenter call goes through a cast to
 * AllergiesView, which throws ClassCastException if the injected presenter has another type. The
 * view is attached to the presenter once the views are bound and again on each onStart, together
 * with the adapter listener, and both are removed in onStop. The add and detail screens are
 * launched through resultLauncher, so a RESULT_OK from either comes back here, while the
 * custom-allergy screen is started without a result.
 */
package com.draveno.patientportal.features.allergies

import allergies.AllergiesAdapterPresenterImpl
import app.allergies.AllergiesScreen
import app.allergies.AllergiesView
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.allergies.AllergiesAdapter
import com.draveno.patientportal.core.model.allergies.AllergiesUIDataContainer
import com.draveno.patientportal.features.allergies.addallergies.AddAllergyActivity
import com.draveno.patientportal.features.allergies.addallergies.AddCustomAllergyActivity
import com.draveno.patientportal.features.allergies.editallergies.AllergyDetailActivity
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AllergiesActivity : Hilt_AllergiesActivity(), AllergiesScreen, AllergiesAdapterListener {

    /**
     * Null until initFirstTimeViews looks it up; the show and hide methods use safe calls, so they
     * do nothing before then.
     */
    private var firstTimeSelectionContainer: ConstraintLayout? = null
    private var buttonOne: CardView? = null
    private var buttonTwo: CardView? = null

    /**
     * Packs the screen title and the values of the presenter's two maps into extras under keys
     * that AddAllergyActivity.onStepsReady reads back, so the key strings must match on both
     * sides. Each map value is cast to Parcelable, so a value of another type throws
     * ClassCastException before anything is launched.
     */
    private fun openAddAllergy() {
        val intent = Intent(this@AllergiesActivity, AddAllergyActivity::class.java)
        val bundle = Bundle()
        bundle.putString("CURRENT_CUSTOM_TEXT", (presenter as AllergiesView).screenTitle)
        val reactions = ArrayList<Parcelable>()
        for (reaction in (presenter as AllergiesView).currentAllergyMap) {
            reactions.add(reaction.value as Parcelable)
        }
        bundle.putParcelableArrayList("REACTIONS_LIST", reactions)
        val severities = ArrayList<Parcelable>()
        for (severity in (presenter as AllergiesView).allergyHistoryMap) {
            severities.add(severity.value as Parcelable)
        }
        bundle.putParcelableArrayList("SEVERITY_LIST", severities)
        intent.putExtras(bundle)
        resultLauncher.launch(intent)
    }

    /**
     * Sends the same reaction and severity lists as openAddAllergy. It also sends the tapped row,
     * which the presenter turns into the allergy being edited, under CURRENT_ALLERGY.
     */
    private fun openAllergyDetail(allergyUI: AllergiesUIDataContainer) {
        val intent = Intent(this@AllergiesActivity, AllergyDetailActivity::class.java)
        val bundle = Bundle()
        val reactions = ArrayList<Parcelable>()
        for (reaction in (presenter as AllergiesView).currentAllergyMap) {
            reactions.add(reaction.value as Parcelable)
        }
        bundle.putParcelableArrayList("REACTIONS_LIST", reactions)
        val severities = ArrayList<Parcelable>()
        for (severity in (presenter as AllergiesView).allergyHistoryMap) {
            severities.add(severity.value as Parcelable)
        }
        bundle.putParcelableArrayList("SEVERITY_LIST", severities)
        bundle.putParcelable("CURRENT_ALLERGY", (presenter as AllergiesView).createCurrentAllergy(allergyUI))
        intent.putExtras(bundle)
        resultLauncher.launch(intent)
    }

    /**
     * Uses startActivity rather than resultLauncher, so this screen's result never reaches the
     * review request.
     */
    override fun onAddAllergyClicked() {
        val intent = Intent(this@AllergiesActivity, AddCustomAllergyActivity::class.java)
        val bundle = Bundle()
        bundle.putString("CURRENT_CUSTOM_TEXT", (presenter as AllergiesView).screenTitle)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * The list cast is unchecked because of type erasure, so an element of another type only fails
     * when the adapter reads it.
     */
    override fun createAdapter(): AllergiesAdapter {
        return AllergiesAdapter((presenter as AllergiesView).allergyList as List<AllergiesUIDataContainer>, AllergiesAdapterPresenterImpl())
    }

    override fun showRetryAlert() { }

    override fun getEmptyActionText(): Int {
        return R.string.add_allergies_text
    }

    override fun getActionText(): Int {
        return R.string.add_allergies_text
    }

    override fun getEmptyText(): Int {
        return R.string.you_have_no_allergies
    }

    override fun getEmptyImageRes(): Int {
        return R.drawable.allergies_empty
    }

    /**
     * Hands the presenter's current list to the existing adapter instead of building a new one;
     * the same unchecked cast as in createAdapter applies.
     */
    fun refreshAdapter() {
        adapter.setDataAdapter((presenter as AllergiesView).allergyList as List<AllergiesUIDataContainer>)
    }

    override fun getEmptyActionClickListener(): (View) -> Unit {
        return {
            openAddAllergy()
        }
    }

    /**
     * The view is attached before start is called, so any callback that start triggers has a view
     * to reach, and the row listener is already in place by then.
     */
    override fun onStart() {
        super.onStart()
        (presenter as AllergiesView).attachView(this)
        adapter.addListener(this)
        (presenter as AllergiesView).start()
    }

    /**
     * Detaches the view and drops the row listener before the platform's stop handling, undoing
     * what onStart set up.
     */
    override fun onStop() {
        (presenter as AllergiesView).detachView()
        adapter.removeListener()
        super.onStop()
    }

    override fun initPresenter() {
        // The presenter is injected before onCreate.
    }

    /**
     * initFirstTimeViews must run before setupClickListeners, because the cards are null until it
     * stores them and the safe calls there would silently skip the listeners.
     */
    override fun onViewsBound() {
        initFirstTimeViews()
        setupClickListeners()
        setupToolbar()
        (presenter as AllergiesView).attachView(this)
    }

    fun getFirstTimeSelectionContainer(): ConstraintLayout? {
        return firstTimeSelectionContainer
    }

    fun setFirstTimeSelectionContainer(firstTimeSelectionContainer: ConstraintLayout?) {
        this.firstTimeSelectionContainer = firstTimeSelectionContainer
    }

    fun getButtonOne(): CardView? {
        return buttonOne
    }

    fun setButtonOne(buttonOne: CardView?) {
        this.buttonOne = buttonOne
    }

    fun getButtonTwo(): CardView? {
        return buttonTwo
    }

    fun setButtonTwo(buttonTwo: CardView?) {
        this.buttonTwo = buttonTwo
    }

    fun showFirstTimeSelection() {
        getFirstTimeSelectionContainer()?.visibility = View.VISIBLE
    }

    fun hideFirstTimeSelection() {
        getFirstTimeSelectionContainer()?.visibility = View.GONE
    }

    /**
     * The empty state here is the first-time card panel rather than a separate empty view.
     */
    override fun showEmptyState() {
        showFirstTimeSelection()
    }

    override fun hideEmptyState() {
        hideFirstTimeSelection()
    }

    override fun showHeader() = refreshAdapter()
    override fun hideHeader() = hideAction()
    override fun showAllergyActions() = showAction()
    override fun resetFilters() = hideEmptyView()
    override fun showPendingMessage() = showReviewText()
    override fun hidePendingMessage() = hideReviewText()
    override fun showNoAllergyHistory() = showEmptyView()

    /**
     * After a deletion, calls start again, the same call that onStart makes.
     */
    override fun onAllergyDeleted() {
        (presenter as AllergiesView).start()
    }

    override fun onAllergySelected(item: AllergiesUIDataContainer) {
        openAllergyDetail(item)
    }

    override fun onListInitialized() {
        itemList.addItemDecoration(adapter.getHeaderItemDecorator())
    }

    /**
     * Both listeners are set through safe calls, so they are only attached when initFirstTimeViews
     * found the cards.
     */
    fun setupClickListeners() {
        getButtonOne()?.setOnClickListener { v: View? ->
            (presenter as AllergiesView).hideLoading()
            openAddAllergy()
            closeScreen()
        }

        getButtonTwo()?.setOnClickListener { v: View? ->
            (presenter as AllergiesView).refreshAllergies()
        }
    }

    fun closeScreen() {
        this.finish()
    }

    fun setupToolbar() {
        applyActionBar("Allergies", true)
        title = "Allergies"
    }

    /**
     * Reads views from the layout that is already bound, so it must run from onViewsBound or
     * later. The image and text lookups are not null-checked and throw if an id is missing from
     * the layout.
     */
    fun initFirstTimeViews() {
        setFirstTimeSelectionContainer(findViewById(R.id.first_time_selection_container))

        setButtonOne(findViewById(R.id.button_one))
        findViewById<ImageView>(R.id.button_one_image).setBackgroundResource(R.drawable.ic_peanut_allergy)
        findViewById<TextView>(R.id.button_one_text).text = getString(R.string.add_allergies_text)

        setButtonTwo(findViewById(R.id.button_two))
        findViewById<ImageView>(R.id.button_two_image).setBackgroundResource(R.drawable.unavailable_clean)
        findViewById<TextView>(R.id.button_two_text).text = getString(R.string.dont_have_allergies)
    }

    // Asks for an in-app review once a launched allergy screen reports success.
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) requestInAppReview()
    }

    companion object
}
