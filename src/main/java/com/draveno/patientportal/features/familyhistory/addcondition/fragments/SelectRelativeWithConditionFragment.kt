/*
 * Runs the second wizard page: it shows the chosen condition and its SNOMED concept id, above a
 * checkable list of relatives. The injected FamilyHistoryModel holds the selection and the list.
 * onCreateView clears old results and builds the adapter. onResume hands the activity's selected
 * item and search items to the model. Each check change updates the model, pushes the checked
 * entries back to the activity and recomputes Next.
 */
package com.draveno.patientportal.features.familyhistory.addcondition.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.CommonCheckableItemsListAdapter
import com.draveno.patientportal.features.familyhistory.addcondition.AddFamilyConditionActivity
import listeners.CheckableItemsListener
import com.draveno.patientportal.core.model.ui.SearchDataUI
import app.familyhistory.FamilyHistoryModel
import views.LoadingView
import javax.inject.Inject

class SelectRelativeWithConditionFragment : Hilt_SelectRelativeWithConditionFragment(),
    LoadingView, CheckableItemsListener {

    /**
     * The model holds the current condition selection and the relative options shown here.
     */
    @Inject lateinit var presenter: FamilyHistoryModel

    private lateinit var conditionName: TextView
    private lateinit var snomedCode: TextView
    private lateinit var optionsList: RecyclerView

    private lateinit var adapter: CommonCheckableItemsListAdapter

    override fun onResume() {
        super.onResume()
        // The view and the adapter listener are connected before the model is loaded, so
        // refreshData can reach these views.
        presenter.attachView(this)
        adapter.addListener(this)
        val activity = activity
        // The model is loaded only when the host is the add wizard and its shared state reports
        // search results.
        if (activity != null && (activity as? AddFamilyConditionActivity)?.getPresenterView()?.hasSearchResults() == true) {
            presenter.saveItem(
                (activity as AddFamilyConditionActivity).getPresenterView().getSelectedItem()!!,
                (activity as AddFamilyConditionActivity).getPresenterView().getSearchItems()
            )
        }
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onItemCheckChanged(id: Long, isChecked: Boolean) {
        // After the model updates, its String history items become the activity's shared results,
        // and resetSteps then decides whether Next is enabled.
        presenter.updateItem(id, isChecked)
        (activity as? AddFamilyConditionActivity)?.let {
            it.getPresenterView().showSearchResults(presenter.getHistoryItems().filterIsInstance<String>())
            it.resetSteps()
        }
    }

    override fun showError(message: String) = showError2(message)

    override fun stopLoading() = setProgressVisible(false)

    override fun showRetryAlert() { }

    override fun refreshData() {
        conditionName.text = presenter.getCurrentSelection()?.term?.term
        // For a conceptId of 12345 the label reads "(SNOMED: 12345)".
        snomedCode.text = "(SNOMED: ${presenter.getCurrentSelection()?.conceptId})"
        // setData replaces the list with the model's SearchDataUI results.
        adapter.setData(presenter.getSearchResults().filterIsInstance<SearchDataUI>())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_select_relative_with_condition, container, false)
        conditionName = view.findViewById(R.id.condition_name)
        snomedCode = view.findViewById(R.id.snomed_code)
        optionsList = view.findViewById(R.id.relatives_list)
        // clearResults runs before the adapter is built, because setupOptionsList reads
        // getSearchResults for its first list.
        presenter.clearResults()
        // The view is attached after the clear, and before setupOptionsList builds the first list.
        presenter.attachView(this)
        setupOptionsList()
        return view
    }

    private fun setupOptionsList() {
        adapter = CommonCheckableItemsListAdapter(presenter.getSearchResults().filterIsInstance<SearchDataUI>(), R.layout.card_single_line_title_subtitle_check)
        // The relatives are shown as a vertical list using the activity as context.
        optionsList.layoutManager = LinearLayoutManager(activity)
        optionsList.adapter = adapter
    }
}
