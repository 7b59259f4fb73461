package com.draveno.patientportal.features.allergies.addallergies.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.CommonCheckableItemsListAdapter
import com.draveno.patientportal.features.allergies.addallergies.AddAllergyActivity
import checkable.CheckableItemsListener
import allergies.ReactionSelectionScreen
import allergies.ReactionSelectionView

class SelectAllergyReactionsFragment : Hilt_SelectAllergyReactionsFragment(),
    ReactionSelectionScreen, CheckableItemsListener {

    lateinit var presenter: ReactionSelectionView
    private lateinit var optionsList: RecyclerView
    private lateinit var adapter: CommonCheckableItemsListAdapter

    /**
     * The list shows the presenter's options with check marks; checks come back through
     * onItemChecked.
     */
    private fun setupOptionsList() {
        adapter = CommonCheckableItemsListAdapter(
            presenter.getOptions(),
            R.layout.card_single_line_title_subtitle_check
        )

        optionsList.layoutManager = LinearLayoutManager(activity)
        optionsList.adapter = adapter
    }

    /**
     * Refreshes the existing adapter with the presenter's current options instead of rebuilding
     * the list.
     */
    override fun onDataAlreadyLoaded() {
        adapter.setData(presenter.getOptions())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_select_allergy_reactions, container, false)
        optionsList = view.findViewById(R.id.options_list)
        // Attach, then reset, then build the list, so the adapter starts from the reset options.
        presenter.attachView(this)
        presenter.reset()
        setupOptionsList()
        return view
    }

    override fun onPause() {
        presenter.detachView()
        // The listener is removed here and re-added in onResume, so check changes reach
        // onItemChecked only while resumed.
        adapter.removeListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.addListener(this)

        // Set options if needed
        if ((activity as AddAllergyActivity).stepController.hasSelectedAllergy()) {
            // Reactions are reloaded only when the stepController reports them not loaded. They
            // are reset, then the stored selections are reapplied.
            if (!(activity as AddAllergyActivity).stepController.areReactionsLoaded()) {
                presenter.reset()
                presenter.setSelectedReactions((activity as AddAllergyActivity).stepController.getReactions())
            }
        }
    }

    override fun showRetryAlert() {
    }

    override fun showError(message: String) {
        showError2(message)
    }

    override fun stopLoading() {
        setProgressVisible(false)
    }

    /**
     * Every check change rewrites the stepController's reactions with the presenter's full current
     * selection.
     */
    override fun onItemChecked(id: Long, isChecked: Boolean) {
        presenter.setItemChecked(id, isChecked)
        if (activity is AddAllergyActivity) {
            (activity as AddAllergyActivity).stepController.setReactions(presenter.getSelectedReactions())
            (activity as AddAllergyActivity).resetSteps()
        }
    }
}
