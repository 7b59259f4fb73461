/*
 * Shows one step of a past-pregnancy form that collects delivery date, gestational age,
 * anesthesia, labor length and place of delivery, writing each edit straight into an
 * activity-scoped PastPregnancyViewModel. onViewCreated wires the inputs, then fills the spinners
 * and text from any pregnancy already held by the view model. The fragment itself is the listener
 * for the date dialog and for all three spinners, telling the spinners apart by view id. Picking a
 * date or gestational age re-runs the view model's save-enabled check while the fragment is
 * visible.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.fragment.app.activityViewModels
import app.binding.DeliveryPregnancyInformationBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.parseDateWithPattern
import com.draveno.patientportal.core.extensions.toUtcDateString
import com.draveno.patientportal.core.fragments.BaseFragment
import com.draveno.patientportal.features.obgyn.model.DurationType
import com.draveno.patientportal.features.obgyn.model.PregnancyInformationEntity
import com.draveno.patientportal.features.obgyn.viewmodel.PastPregnancyViewModel
import java.util.Calendar
import java.util.Date

class DeliveryPregnancyInformationFragment : BaseFragment(), DatePickerDialog.OnDateSetListener,
    AdapterView.OnItemSelectedListener {
    private lateinit var binding: DeliveryPregnancyInformationBinding
    private lateinit var datePickerDialog: DatePickerDialog
    /**
     * Created in setUpSpinners; the anesthesia observer fills it, so it must exist before
     * observeData runs.
     */
    private lateinit var anesthesiaAdapter: PregnancyInformationAdapter
    // Placeholder and "42+" first, then weeks from the maximum down to the minimum
    private val gestationalAgeOptions: MutableList<Any> = mutableListOf<Any>(" ", "42+").also { options ->
        options.addAll((DurationType.MIN_PREGNANCY_WEEKS.value..DurationType.MAX_PREGNANCY_WEEKS.value).reversed())
    }

    /**
     * Placeholder at index 0, then whole hours ascending as Int, so an hour value h sits at index
     * h - MIN_DELIVERY_HOURS + 1.
     */
    private val laborLengthOptions: MutableList<Any> = mutableListOf<Any>(" ").also { options ->
        options.addAll(DurationType.MIN_DELIVERY_HOURS.value..DurationType.MAX_DELIVERY_HOURS.value)
    }
    /**
     * Scoped to the activity, so other steps of the form read and write the same pregnancy data.
     */
    private val viewModel: PastPregnancyViewModel by activityViewModels()

    companion object {
        fun newInstance() = DeliveryPregnancyInformationFragment()
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // DatePicker months are zero-based, so month 0 is shown as "1" in this M/D/YYYY label.
        val strDay = "${month + 1}/$dayOfMonth/$year"
        binding.dateInputTextView.text = strDay
        viewModel.setDeliveryDate(year, month, dayOfMonth)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DeliveryPregnancyInformationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume because the shared view model drives a header that other steps also
        // change.
        viewModel.setHeaderTexts(
            R.string.pregnancy_information,
            R.string.button_next
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Asks for the anesthesia list first; the result arrives through the observer set up in
        // observeData.
        viewModel.loadAnesthesiaList()
        binding.apply {
            val isDateRequirementDisabled = viewModel.isRemoveDateRequirementsDisabled
            // Picks label resources: the plain ones when this flag is true, the required variants
            // otherwise.
            if (isDateRequirementDisabled) {
                binding.dateDescriptionTextView.text = getString(R.string.date_of_delivery)
                binding.durationDescriptionTextView.text = getString(R.string.gestational_age_at_delivery)
            } else {
                binding.dateDescriptionTextView.text = getString(R.string.date_of_delivery_required)
                binding.durationDescriptionTextView.text = getString(R.string.gestational_age_at_delivery_required)
            }

            dateInputTextView.setOnClickListener {
                showDatePicker()
            }

            deliveryPlaceTextInput.addTextChangedListener(object :
                TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Pushes the whole text on every edit; the setText in populateFields also
                    // fires this and writes the stored place back.
                    viewModel.setPlaceOfDelivery(editable.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }

        // Order matters: adapters must exist before observers touch anesthesiaAdapter, and before
        // populateFields selects positions in them.
        setUpSpinners()
        observeData()
        populateFields()
    }

    private fun observeData() {
        viewModel.getAnesthesiaList().observe(
            viewLifecycleOwner,
            { anesthesiaList: List<PregnancyInformationEntity>? ->
                if (anesthesiaList != null && anesthesiaList.isNotEmpty()) {
                    anesthesiaAdapter.clear()
                    anesthesiaAdapter.addAll(anesthesiaList)

                    if (viewModel.hasPregnancy()) {
                        // The adapter is filled from this same list, so a list index is also the
                        // spinner position; the stored anesthesia is matched by name.
                        val pos = anesthesiaList.indexOfFirst { it.name == viewModel.getPregnancy()?.anesthesia }
                        binding.anesthesiaSpinner.setSelection(pos)
                    }
                }
            })

        viewModel.getWeeks().observe(viewLifecycleOwner) {
            // The check runs only while the fragment is visible, so updates to the shared data
            // while it is hidden do not change the save state.
            if (this.isVisible) {
                viewModel.updateSaveEnabled()
            }
        }

        viewModel.getDateDelivery().observe(viewLifecycleOwner) {
            if (this.isVisible) {
                viewModel.updateSaveEnabled()
            }
        }
    }

    private fun populateFields() {
        if (viewModel.hasPregnancy()) {
            // A concluded pregnancy locks the date and place fields so they cannot be edited here.
            binding.dateInputTextView.isEnabled = viewModel.getPregnancy()?.isConcludePregnancy() != true
            binding.deliveryPlaceTextInput.isEnabled = viewModel.getPregnancy()?.isConcludePregnancy() != true

            // The stored date is a timestamp with milliseconds and a zone offset; it is
            // reformatted for display with toUtcDateString.
            val date = viewModel.getPregnancy()?.dateDelivery?.parseDateWithPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")

            binding.dateInputTextView.text = date?.toUtcDateString()
            var indexToSelect = -1
            // Compared as strings, so a stored "42+" or "38" both find their entry.
            gestationalAgeOptions.forEachIndexed{ index, any ->
                if(any.toString() == viewModel.getPregnancy()?.gestationalAgeAtDelivery){
                    indexToSelect = index
                    return@forEachIndexed
                }
            }

            binding.gestationalAgeSpinner.setSelection(
                indexToSelect
            )

            indexToSelect = -1
            laborLengthOptions.forEachIndexed { index, any ->
                if (any == viewModel.getPregnancy()?.lengthOfLabor?.toIntOrNull()) {
                   indexToSelect = index
                    return@forEachIndexed
                }
            }

            // Each setSelection here also fires onItemSelected, which writes the selected value
            // back into the view model.
            binding.laborLengthSpinner.setSelection(indexToSelect)

            binding.deliveryPlaceTextInput.setText(viewModel.getPregnancy()?.placeOfDelivery)
        }
    }

    private fun setUpSpinners() {
        anesthesiaAdapter = PregnancyInformationAdapter(
            requireContext(),
            R.layout.card_single_line_item,
            mutableListOf()
        )
        binding.apply {
            anesthesiaSpinner.adapter = anesthesiaAdapter
            anesthesiaSpinner.onItemSelectedListener = this@DeliveryPregnancyInformationFragment

            gestationalAgeSpinner.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                gestationalAgeOptions
            )
            gestationalAgeSpinner.onItemSelectedListener = this@DeliveryPregnancyInformationFragment

            laborLengthSpinner.adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item, laborLengthOptions
            )
            laborLengthSpinner.onItemSelectedListener = this@DeliveryPregnancyInformationFragment
        }
    }

    private fun showDatePicker() {
        val date = Date()
        val cal = Calendar.getInstance()
        cal.time = date
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)
        val year = cal.get(Calendar.YEAR)
        // Opens on today's date with this fragment as the listener, so a pick lands in onDateSet.
        datePickerDialog =
            DatePickerDialog(
                requireActivity(), this, year, month, day
            )

        // Caps the picker at the current moment, so future dates cannot be chosen.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // All three spinners share this listener; in each branch position 0 is treated as no value
        // and stored as null.
        when (parent?.id) {
            // Reads the name at the same position in the view model's list that fed the adapter.
            R.id.anesthesiaSpinner -> viewModel.setAnesthesia(if (position == 0) null else viewModel.getAnesthesiaList().value?.get(
                position
            )?.name)
            R.id.gestationalAgeSpinner -> {
                // Writes the weeks LiveData directly, which triggers the save-enabled observer;
                // for example, position 1 stores "42+".
                viewModel.getWeeks().value = (if (position == 0) null else gestationalAgeOptions[position].toString())
            }
            R.id.laborLengthSpinner -> {
                // Stores the chosen hours as a string, for example the entry 12 becomes "12".
                viewModel.setDeliveryMode(if (position == 0) null else laborLengthOptions[position].toString())
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
