/*
 * Shows the pregnancy-type step as a radio-button list whose state lives in an activity-scoped
 * PastPregnancyViewModel. The view model supplies both the list of types and the selected
 * position. The fragment observes them, feeds them to a PregnancyTypeAdapter and sets the view
 * model's save-enabled flag, where -1 means nothing is selected. Clicks go back through the
 * adapter's listener, which is the view model itself.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PregnancyTypeBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel

class PregnancyTypeFragment : BaseFragment() {
    companion object {
        fun createInstance() = PregnancyTypeFragment()
    }

    /**
     * Because of the activity scope, the selection outlives this fragment's view.
     */
    private val viewModel by activityViewModels<PastPregnancyViewModel>()
    private lateinit var binding: PregnancyTypeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PregnancyTypeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.setHeaderTexts(R.string.pregnancy_type, R.string.button_next)
        // On return with a type already chosen, saving is enabled again.
        if (viewModel.getSelectedPosition().value != -1) {
            viewModel.saveEnabledState.setValue(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapterAndList()
    }

    private fun setupAdapterAndList() {
        binding.pregnancyTypeRecyclerView.visibility = View.VISIBLE
        // Starts empty, and the observer below fills it in.
        val pregnancyTypeListAdapter = PregnancyTypeAdapter(listOf())
        pregnancyTypeListAdapter.addListener(viewModel)
        binding.pregnancyTypeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.getPregnancyTypes().observe(viewLifecycleOwner) { list ->
            pregnancyTypeListAdapter.setData(list)
            // The adapter is attached only once a list arrives, and assigning it again on each
            // emission rebinds every row.
            binding.pregnancyTypeRecyclerView.adapter = pregnancyTypeListAdapter
        }

        // One value drives both the save button and the checked row: position 2 enables saving and
        // checks the third row, while -1 disables saving.
        viewModel.getSelectedPosition().observe(viewLifecycleOwner) { selectedItemPosition ->
            viewModel.saveEnabledState.setValue(selectedItemPosition != -1)
            pregnancyTypeListAdapter.setSelectedPosition(selectedItemPosition)
        }
    }
}
