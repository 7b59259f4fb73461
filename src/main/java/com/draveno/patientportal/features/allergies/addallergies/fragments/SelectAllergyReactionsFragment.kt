/*
 * Reaction step of the add-allergy flow. It shows the presenter's reaction items as a checkable
 * RecyclerView list. Each check change goes to the presenter, and the presenter's full list of
 * selected values then replaces the reactions in the step controller, followed by resetSteps. The
 * adapter listener is added in onResume and removed in onPause, so check callbacks arrive only
 * while the fragment is resumed.
 */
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
import listeners.CheckableItemsListener
import addallergy.ReactionSelectionScreen
import addallergy.ReactionSelectionView

class SelectAllergyReactionsFragment : Hilt_SelectAllergyReactionsFragment(),
    ReactionSelectionScreen, CheckableItemsListener {

    lateinit var presenter: ReactionSelectionView
    private lateinit var optionsList: RecyclerView
    private lateinit var adapter: CommonCheckableItemsListAdapter

    private fun setupOptionsList() {
        // The adapter is built once from the presenter's items. Later refreshes go through
        // onDataAlreadyLoaded, which swaps the data instead of rebuilding the adapter.
        adapter = CommonCheckableItemsListAdapter(
            presenter.getReactionItems(),
            R.layout.card_single_line_title_subtitle_check
        )

        optionsList.layoutManager = LinearLayoutManager(activity)
        optionsList.adapter = adapter
    }

    override fun onDataAlreadyLoaded() {
        adapter.setData(presenter.getReactionItems())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_select_allergy_reactions, container, false)
        optionsList = view.findViewById(R.id.options_list)
        // The presenter is attached and cleared before setupOptionsList, so the adapter is built
        // from the presenter's cleared state.
        presenter.attachView(this)
        presenter.clear()
        setupOptionsList()
        return view
    }

    override fun onPause() {
        presenter.detachView()
        // Removing the listener here pairs with addListener in onResume, so a second resume does
        // not add it twice.
        adapter.removeListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        adapter.addListener(this)

        // Set options if needed
        if ((activity as AddAllergyActivity).getStepController().hasAllergy()) {
            // The presenter is reloaded only when an allergy is chosen and the step controller
            // holds no reactions. Otherwise the presenter's current selection is kept.
            if (!(activity as AddAllergyActivity).getStepController().hasReactions()) {
                presenter.clear()
                presenter.addReactions((activity as AddAllergyActivity).getStepController().getReactions())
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

    override fun onItemCheckChanged(id: Long, isChecked: Boolean) {
        // The step controller gets the whole selected list after every toggle, not just the
        // changed item.
        presenter.selectReaction(id, isChecked)
        if (activity is AddAllergyActivity) {
            (activity as AddAllergyActivity).getStepController().setReactions(presenter.getSelectedEnumValues())
            (activity as AddAllergyActivity).resetSteps()
        }
    }
}
