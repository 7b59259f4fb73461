/*
 * Shows one family-history condition with its name and SNOMED code above a checkable list of
 * relatives, and sends each check change to the presenter. setupViews finds the views, attaches
 * the presenter, builds the list adapter and then calls loadData, which binds the intent extras
 * into the presenter. onResume and onPause attach and detach both the presenter and the adapter
 * listener in step.
 */
package com.draveno.patientportal.features.familyhistory.editcondition

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.CheckableItemsListener
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.CommonCheckableItemsListAdapter
import com.draveno.patientportal.core.model.familyhistory.CurrentFamilyHistoryEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyRelative
import app.familyhistory4.FamilyHistoryMarker
import app.familyhistory4.FamilyHistoryView

class EditFamilyConditionActivity : Hilt_EditFamilyConditionActivity(),
    FamilyHistoryMarker,
    CheckableItemsListener {

    private lateinit var conditionName: TextView
    private lateinit var snomedCode: TextView
    private lateinit var optionsList: RecyclerView

    /**
     * Assigned only in setUpOptionsList, so refreshOptions, onPause and onResume throw
     * UninitializedPropertyAccessException if they run before setupViews.
     */
    private lateinit var adapter: CommonCheckableItemsListAdapter

    private fun setUpOptionsList() {
        // Initialize the adapter
        adapter = CommonCheckableItemsListAdapter(
            presenter.getHistoryList(),
            R.layout.card_single_line_title_subtitle_check
        )

        optionsList.adapter = adapter
        optionsList.layoutManager = LinearLayoutManager(this)
    }

    override fun getActionButtonId(): Int = R.id.remove_condition_action

    override fun getContainerId(): Int = R.id.edit_family_condition_container

    override fun getDeleteMessage(): String =
        "Deleting this family history condition will also delete his data."

    override fun getDeleteTitle(): String =
        "Delete \"${presenter.getFamilyHistory().snomedDescriptionTerm}\"?"

    override fun getLayoutId(): Int = R.layout.activity_edit_family_condition

    override fun refreshOptions() {
        // Replaces the list contents with the presenter's current list instead of building a new
        // adapter.
        adapter.setData(presenter.getHistoryList())
    }

    override fun getSuccessDeleteMessageId(): Int = R.string.success_delete_family_condition

    override fun getSuccessEditMessageId(): Int = R.string.success_edit_family_condition

    override fun initViews() {
        applyActionBar("Family History Details", true)
        title = "Family History Details"
    }

    /**
     * The view and listener are dropped before super.onPause, so check changes made while paused
     * never reach the presenter.
     */
    override fun onPause() {
        presenter.detachView()
        adapter.removeListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.addListener(this)
    }

    override fun loadData() {
        val history: CurrentFamilyHistoryEntity? =
            intent.extras?.getParcelable<CurrentFamilyHistoryEntity>("CONDITION")
        // A missing "RELATIVES" extra becomes an empty list, but a missing "CONDITION" extra makes
        // history!! throw a NullPointerException.
        val options = intent?.extras?.getParcelableArrayList<FamilyRelative>("RELATIVES")
            ?: arrayListOf()

        presenter.bindHistory(history!!, options)
        conditionName.text = presenter.getFamilyHistory().snomedDescriptionTerm
        // A concept id of 12345 shows as "SNOMED(12345)".
        snomedCode.text = "SNOMED(${presenter.getFamilyHistory().snomedConceptId})"
    }

    override fun setupViews() {
        conditionName = findViewById(R.id.condition_name)
        snomedCode = findViewById(R.id.snomed_code)
        optionsList = findViewById(R.id.relatives_list)
        presenter.attachView(this)
        setUpOptionsList()
        loadData()
    }

    override fun onItemCheckChanged(id: Long, isChecked: Boolean) {
        presenter.updateStatus(id, isChecked)
    }
}
