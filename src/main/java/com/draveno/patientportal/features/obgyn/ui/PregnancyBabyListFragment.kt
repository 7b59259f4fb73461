/*
 * Shows the babies delivered in a past pregnancy, backed by an activity-scoped
 * PastPregnancyViewModel whose state this fragment shares with others in the same activity. The
 * view model's baby list LiveData picks which view group is visible and feeds the adapter. Tapping
 * a row stores the selected baby and its index, then sets the form-open flag. The add button sets
 * addingBabyState. Each onResume resets the header texts and refreshes hasBabies.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentPregnancyBabyListBinding
import unnamed.DeliveredBabyAdapter
import com.draveno.patientportal.R
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.features.obgyn.model.DeliveredBabyEntity
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel

class PregnancyBabyListFragment : BaseFragment() {

    companion object {
        fun newInstance() = PregnancyBabyListFragment()
    }

    /**
     * Scoped to the activity, so the list and selection outlive this fragment's view.
     */
    private val viewModel by activityViewModels<PastPregnancyViewModel>()
    private lateinit var binding: FragmentPregnancyBabyListBinding
    private lateinit var addBabyAdapter: DeliveredBabyAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPregnancyBabyListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.setHeaderTexts(R.string.baby_information, R.string.button_next)
        viewModel.updateHasBabies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built before observeData, because the observer calls submitList on this lateinit
        // adapter.
        addBabyAdapter = DeliveredBabyAdapter(onClick = this::selectBaby)

        binding.addBabyBtn.setOnClickListener {
            onAddBabyClicked(it)
        }
        binding.deliveredBabiesRV.apply {
            layoutManager = LinearLayoutManager(binding.deliveredBabiesRV.context)
            adapter = addBabyAdapter
        }
        // A null pregnancy counts as not concluded, so the add button stays enabled.
        val isConcludePregnancy = viewModel.getPregnancy()?.isConcludePregnancy() ?: false

        // A concluded pregnancy can no longer get new babies
        if (isConcludePregnancy) {
            binding.addBabyBtn.isEnabled = false
            binding.addBabyBtn.setBackgroundResource(R.drawable.background_gray_rounded_corners)
        }
        observeData()
    }

    /**
     * Null items are ignored; the baby and index are stored before the form-open flag is set to
     * true.
     */
    private fun selectBaby(item: DeliveredBabyEntity?, selectedBabyIndex: Int) {
        if (item != null) {
            viewModel.setSelectedBaby(item)
            viewModel.setBabyIndex(selectedBabyIndex)
            viewModel.getBabyFormOpenState().value = true
        }
    }

    private fun observeData() {
        // Tied to viewLifecycleOwner so updates stop with the view; a null or empty list shows
        // noBabyGroup instead of the list.
        viewModel.getBabyList().observe(viewLifecycleOwner, { list ->
            binding.noBabyGroup.isVisible = list.isNullOrEmpty()
            binding.babyListGroup.isVisible = !list.isNullOrEmpty()
            addBabyAdapter.submitList(list)
            addBabyAdapter.notifyDataSetChanged()
            viewModel.updateHasBabies()
        })
    }

    private fun onAddBabyClicked(view: View) {
        viewModel.addingBabyState.value = true
    }
}
