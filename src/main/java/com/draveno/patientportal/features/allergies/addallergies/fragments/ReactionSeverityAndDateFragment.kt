/*
 * Severity-and-date step of the add-allergy flow. A spinner supplies the severity and a
 * DatePickerDialog supplies the date. Each choice goes first into the presenter and is then copied
 * from the presenter into the step controller of the hosting AddAllergyActivity, followed by
 * resetSteps. The presenter is attached in onResume, when the fragment becomes visible and when a
 * date is set, and detached in onPause. Dates are kept as unpadded month/day/year strings that the
 * picker parses back to set its starting value.
 */
package com.draveno.patientportal.features.allergies.addallergies.fragments

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.Spinner
import com.google.android.material.textfield.TextInputEditText
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.allergies.SeverityAdapter
import com.draveno.patientportal.core.model.ui.SearchDataUI
import com.draveno.patientportal.features.allergies.addallergies.AddAllergyActivity
import addallergy.ReactionSeverityAndDatePresenter
import addallergy.ReactionSeverityAndDateView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReactionSeverityAndDateFragment :
    Hilt_ReactionSeverityAndDateFragment(), ReactionSeverityAndDateView,
    DatePickerDialog.OnDateSetListener {

    lateinit var presenter: ReactionSeverityAndDatePresenter
    lateinit var adapter: SeverityAdapter
    private lateinit var severityOptions: Spinner
    private lateinit var dateText: TextInputEditText
    private lateinit var dateAction: Button

    private fun showDatePicker() {
        // Defaults to today when no date is stored. A stored string that the MM/dd/yyyy pattern
        // cannot read makes parse throw ParseException rather than fall back.
        var date: Date? = Date()
        if (presenter.getDate().isNotBlank()) {
            val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
            date = dateFormat.parse(presenter.getDate())
        }
        val c = Calendar.getInstance()
        date?.let {
            c.time = it
        }
        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged
        // here and corrected in onDateSet.
        val currentMonth = c[Calendar.MONTH]
        val currentDay = c[Calendar.DAY_OF_MONTH]
        val currentYear = c[Calendar.YEAR]
        // Passing this as the listener routes the user's pick to onDateSet.
        val dpd = DatePickerDialog(requireActivity(), this, currentYear, currentMonth, currentDay)
        dpd.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_reaction_severity_and_date, container, false)
        severityOptions = view.findViewById(R.id.severity_options)
        dateText = view.findViewById(R.id.date_input)
        dateAction = view.findViewById(R.id.date_action)

        dateAction.setOnClickListener {
            showDatePicker()
        }
        return view
    }

    override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based, so one is added. Month index 0 with day 9 becomes
        // "1/9/" plus the year, with no zero padding.
        val date = "${month + 1}/$dayOfMonth/$year"
        // Attaching again here makes sure the presenter holds this view when setDate runs.
        presenter.attachView(this)
        presenter.setDate(date)
        // The step controller receives the presenter's stored date, not the local string. Hosts
        // other than AddAllergyActivity get no update.
        if (activity is AddAllergyActivity) {
            (activity as AddAllergyActivity).getStepController().setDate(presenter.getDate())
            (activity as AddAllergyActivity).resetSteps()
        }
    }

    /**
     * Detaching before super.onPause stops the presenter from calling into this view while it is
     * paused.
     */
    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)

        // With cached data and a spinner that already has an adapter, the existing adapter and
        // spinner contents are kept rather than rebuilt.
        val hasCachedData = (requireActivity() as AddAllergyActivity).getStepController().canSubmit()

        // The casts above throw ClassCastException if the host is not AddAllergyActivity. The
        // severity list is loaded from the step controller into the presenter before the adapter
        // is built from presenter.getItems().
        if (!hasCachedData || severityOptions.adapter == null) {
            presenter.setSeverities((requireActivity() as AddAllergyActivity).getStepController().getSeverities())
            val options = presenter.getItems()
            adapter = SeverityAdapter(
                requireActivity(),
                R.layout.card_single_line_item,
                options
            )
            severityOptions.adapter = adapter
        }

        // The listener is replaced on every resume and always reads from the current adapter
        // field.
        severityOptions.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentAdapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selectedOption = adapter.getItem(position)
                // The !! throws if the adapter returns no item for the position. The step
                // controller then receives the presenter's selected severity, not the raw item.
                presenter.selectSeverity(selectedOption!!.id, selectedOption.name)

                // Store the selected severity in the step controller
                (activity as AddAllergyActivity).getStepController().setSeverity(presenter.getSelectedSeverity())

                (activity as AddAllergyActivity).resetSteps()
            }

            override fun onNothingSelected(parentAdapterView: AdapterView<*>?) {
            }
        }
    }

    override fun showDate() {
        // Shows the presenter's stored date string as is.
        dateText.setText(presenter.getDate())
    }

    override fun showRetryAlert() {
    }

    override fun showError(message: String) {
        showError2(message)
    }

    override fun stopLoading() {
        setProgressVisible(false)
    }

    /* Fragment is visible and shown */
    override fun onUserVisibilityChanged(visible: Boolean) {
        // Only attaches; hiding the fragment does not detach the presenter, which is left to
        // onPause.
        if (visible && activity is AddAllergyActivity) {
            presenter.attachView(this)
        }
    }
}
