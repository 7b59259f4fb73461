/*
 * Lets the user record the end year, treatment and, for a miscarriage, the gestational age of a
 * past pregnancy that did not end in delivery. Each choice is written into a
 * PastPregnancyViewModel shared with the host activity. onViewCreated first sets the labels for
 * the pregnancy type, which also starts loading that type's treatments. It then registers
 * observers for the treatment list, the chosen year and the load state, and only after that
 * attaches the spinner adapters. Once a load succeeds, any saved pregnancy is pushed back into the
 * spinners.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.activityViewModels
import com.draveno.patientportal.R
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.features.obgyn.model.DurationType
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel
import app.binding.FragmentNonDeliveryPregnancyInformationBinding

class NonDeliveryPregnancyInformationFragment : BaseFragment(), AdapterView.OnItemSelectedListener {

    private val viewModel: PastPregnancyViewModel by activityViewModels()
    private lateinit var binding: FragmentNonDeliveryPregnancyInformationBinding
    /**
     * Position 0 is a blank entry meaning no year, followed by the years from newest to oldest. A
     * range of three years gives four entries, with the newest at position 1.
     */
    private val yearOptions = listOf(" ") + (DurationType.MIN_PREGNANCY_END_YEAR.value..DurationType.MAX_PREGNANCY_END_YEAR.value).reversed()
    /**
     * Blank first, then weeks in ascending order. The list mixes a String with Ints, so saved
     * values are looked up with indexOf<Any?> and read back by cast or toString.
     */
    private val gestationalAgeOptions = listOf(" ") + (DurationType.MIN_MISCARRIAGE_GA_WEEKS.value..DurationType.MAX_MISCARRIAGE_GA_WEEKS.value)
    private lateinit var treatmentAdapter: PregnancyInformationAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNonDeliveryPregnancyInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.setHeaderTexts(R.string.pregnancy_information, R.string.button_next)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureLabels()
        observeData()
        setUpSpinners()
    }

    private fun observeData() {
        viewModel.getTreatmentList().observe(viewLifecycleOwner) {
            // A list of a different size means another treatment set was loaded, so year and age
            // go back to blank. Old entries are always dropped, as the list may come again.
            if(treatmentAdapter.items.isNotEmpty() && treatmentAdapter.items.size != it.size) {
                binding.selectYearSpinner.setSelection(0, true)
                binding.gestationalAgeSpinner.setSelection(0, true)
            }

            treatmentAdapter.clear()
            treatmentAdapter.addAll(it)
        }

        // With date requirements disabled, saving is allowed at once. Otherwise it is allowed only
        // while a year is chosen, because the year spinner writes its value into
        // getPregnancyNumber.
        if (viewModel.isRemoveDateRequirementsDisabled) {
            viewModel.saveEnabledState.postValue(true)
        } else {
            viewModel.getPregnancyNumber().observe(viewLifecycleOwner) {
                // A fragment that is not visible leaves the shared save state alone.
                if (isVisible) {
                    viewModel.saveEnabledState.postValue(it != null)
                }
            }
        }

        // Saved choices are restored only after a successful load, since until then the treatment
        // list may be empty.
        viewModel.getLoadState().observe(viewLifecycleOwner) {
            if(it.isSuccess){
                applySavedSelections()
            }
        }

    }

    private fun applySavedSelections() {
        if (viewModel.hasPregnancy()) {
            // indexOf returns -1 when the stored value is null or is not among the options.
            binding.selectYearSpinner.setSelection(yearOptions.indexOf<Any?>(viewModel.getPregnancy()?.yearPregnancyEnd))
            binding.gestationalAgeSpinner.setSelection(gestationalAgeOptions.indexOf<Any?>(viewModel.getPregnancy()?.gestationalAgeAtMiscarriage))

            // Each type reads its own treatment field. An unknown type yields null, so no named
            // treatment matches.
            val treatment = when (viewModel.pregnancyType()) {
                "ABORTION" -> viewModel.getPregnancy()?.abortionTreatment
                "MISCARRIAGE" -> viewModel.getPregnancy()?.miscarriageTreatment
                "ECTOPIC" -> viewModel.getPregnancy()?.ectopicTreatment
                else -> null
            }

            // This is skipped while the treatment list has no value yet.
            viewModel.getTreatmentList().value?.let {
                val index = it.indexOfFirst { selected -> selected.name == treatment}
                binding.treatmentSpinner.setSelection(index)
            }

        }
    }

    private fun setUpSpinners() {
        binding.selectYearSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, yearOptions)
        binding.selectYearSpinner.onItemSelectedListener = this

        // Starts empty and is filled by the treatment list observer.
        treatmentAdapter = PregnancyInformationAdapter(requireContext(), R.layout.card_single_line_item, arrayListOf())
        binding.treatmentSpinner.adapter = treatmentAdapter
        binding.treatmentSpinner.onItemSelectedListener = this

        binding.gestationalAgeSpinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, gestationalAgeOptions)
        binding.gestationalAgeSpinner.onItemSelectedListener = this
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    // Position 0 counts as no selection
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when(parent?.id){
            R.id.selectYearSpinner -> {
                // Positions above 0 hold only year Ints, so the cast holds there.
                viewModel.getPregnancyNumber().value = if(position != 0) yearOptions[position] as Int else null
            }
            R.id.treatmentSpinner -> {
                // The position indexes the treatment list directly, so the list's first item sits
                // at position 0 and is treated as no treatment.
                val comment = if(position != 0) viewModel.getTreatmentList().value?.get(position)?.name else null
                viewModel.setComment(comment)
            }
            R.id.gestationalAgeSpinner -> {
                // Weeks are stored as text, for example "12" rather than 12.
                viewModel.getWeeks().value = if(position != 0) gestationalAgeOptions[position].toString() else null
            }
        }
    }

    private fun configureLabels() {
        // Only these three types set labels and load treatments. Ectopic and abortion entries hide
        // the gestational-age label and spinner, because that age is asked only for a miscarriage.
        when (viewModel.pregnancyType()) {
            "ECTOPIC" -> {
                val stringId = if (viewModel.isRemoveDateRequirementsDisabled) R.string.year_of_ectopic_pregnancy else R.string.year_of_ectopic_pregnancy_required
                viewModel.loadEctopicPregnancyTreatment()
                binding.dateDescriptionTextView.setText(stringId)
                binding.durationDescriptionTextView.visibility = View.GONE
                binding.gestationalAgeSpinner.visibility = View.GONE
            }

            "MISCARRIAGE" -> {
                val stringId = if (viewModel.isRemoveDateRequirementsDisabled) R.string.year_of_miscarriage else R.string.year_of_miscarriage_required
                viewModel.loadMiscarriageTreatment()
                binding.dateDescriptionTextView.setText(stringId)
                binding.durationDescriptionTextView.setText(R.string.gestational_age_at_miscarriage)
            }

            "ABORTION" -> {
                val stringId = if (viewModel.isRemoveDateRequirementsDisabled) R.string.year_of_abortion else R.string.year_of_abortion_required
                viewModel.loadAbortionTreatment()
                binding.dateDescriptionTextView.setText(stringId)
                binding.durationDescriptionTextView.visibility = View.GONE
                binding.gestationalAgeSpinner.visibility = View.GONE
            }

        }
    }

    companion object {

        /**
         * Takes no arguments, as all state comes from the activity-scoped view model.
         */
        fun newInstance(): NonDeliveryPregnancyInformationFragment {
            return NonDeliveryPregnancyInformationFragment()
        }
    }
}
