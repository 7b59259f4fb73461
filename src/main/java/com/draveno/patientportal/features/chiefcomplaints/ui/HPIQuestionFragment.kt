/*
 * Shows one history-of-present-illness question and the input widget that matches its option type,
 * reading and writing the answer through a view model shared with the host activity. The fragment
 * is built through the companion's create so the question id travels in its arguments. When the
 * view is created it looks up the question, shows its text, makes one widget group visible and
 * fills it from any stored answer. Every later user edit is pushed back with setAnswer, so the
 * view model holds the answer state rather than the fragment.
 */
package com.draveno.patientportal.features.chiefcomplaints.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.slider.Slider
import com.draveno.patientportal.R
import com.draveno.patientportal.core.utils.DialogUtils
import com.draveno.patientportal.features.chiefcomplaints.model.HPIDuration
import com.draveno.patientportal.features.chiefcomplaints.model.HPIQuestionType
import com.draveno.patientportal.features.chiefcomplaints.model.HpiDurationType
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.HpiQuestionsViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HpiQuestionBinding
import java.util.Locale

/**
 * This widget fragment corresponding to a particular HPI question type
 */
@AndroidEntryPoint
class HPIQuestionFragment : Hilt_HPIQuestionFragment(), DialogUtils.DateSelectedCallback {

  /**
   * Scoped to the activity, so every question fragment in that activity reads and writes the same
   * answers.
   */
  private val viewModel: HpiQuestionsViewModel by activityViewModels()

  /**
   * Read on first use; it throws only when no arguments bundle was set at all, because getInt
   * falls back to 0 for a missing key.
   */
  private val questionId: Int by lazy {
    arguments?.getInt(Hpi_QuestionId) ?: throw IllegalArgumentException("Hpi question Id is mandatory")
  }

  /**
   * Set in onCreateView and used from onViewCreated and the date callbacks onward.
   */
  private lateinit var binding: HpiQuestionBinding

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = HpiQuestionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // Runs on every resume, not just once, so the view model learns which question is on screen
    // whenever this fragment comes back into view.
    viewModel.selectQuestion(questionId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // With no matching question the layout stays blank and no listeners are attached.
    val question = viewModel.findQuestionById(questionId) ?: return

    binding.questionTextView.text = question.questionText
    // The nested-answer label stays hidden unless the question carries that text.
    if (question.isNestedQuestionForAnswer != null) {
      val nestedQuestionForAnswer = view.findViewById<TextView>(R.id.nestedQuestionForAnswer)
      nestedQuestionForAnswer.visibility = View.VISIBLE
      nestedQuestionForAnswer.text = question.isNestedQuestionForAnswer
    }

    when (question.optionType) {
      HPIQuestionType.RADIO -> {
        viewModel.markOtherAnswerAllowed(question)
        // Radio and checkbox questions must carry answer options; a null list throws here.
        val adapter = SingleSelectionHPIAdapter(question.answerOptionValues!!)
        adapter.addListener(viewModel)

        view.findViewById<RecyclerView>(R.id.answersRecyclerView).apply {
          visibility = View.VISIBLE
          layoutManager = LinearLayoutManager(requireContext())
          this.adapter = adapter
        }

        // When the view model has no live data for this question, the list never shows a stored
        // selection.
        viewModel.getAnswerLiveData(questionId)?.observe(viewLifecycleOwner, Observer { selection ->
          updateSelectedPosition(adapter, selection)
        })
      }

      HPIQuestionType.CHECKBOX -> {
        viewModel.markOtherAnswerAllowed(question)
        val adapter = CheckboxHPIAdapter(question.answerOptionValues!!)
        adapter.addListener(viewModel)

        view.findViewById<RecyclerView>(R.id.answersRecyclerView).apply {
          visibility = View.VISIBLE
          layoutManager = LinearLayoutManager(requireContext())
          this.adapter = adapter
        }

        // Only a true emission triggers work: every row is rebound so checkbox states are read
        // again; false emissions are ignored.
        viewModel.answerClearedData.observe(viewLifecycleOwner, Observer { doesNotApplyChanged ->
          if (doesNotApplyChanged) {
            adapter.notifyDataSetChanged()
          }
        })
      }

      HPIQuestionType.TEXT -> {
        view.findViewById<EditText>(R.id.textInputField).apply {
          visibility = View.VISIBLE
          setSingleLine()
          inputType = InputType.TYPE_CLASS_TEXT
          bindTextInput(this)
        }
      }

      HPIQuestionType.TEXTAREA -> {
        view.findViewById<EditText>(R.id.textInputField).apply {
          visibility = View.VISIBLE
          minLines = 2
          // Adds the multi-line flag to whatever input type the layout already gave the field.
          inputType += InputType.TYPE_TEXT_FLAG_MULTI_LINE
          bindTextInput(this)
        }
      }

      HPIQuestionType.NUMBER -> {
        view.findViewById<EditText>(R.id.textInputField).apply {
          inputType = InputType.TYPE_CLASS_NUMBER
          setSingleLine()
          visibility = View.VISIBLE
          bindTextInput(this)
        }
      }

      HPIQuestionType.YEAR -> {
        view.findViewById<EditText>(R.id.textInputField).apply {
          visibility = View.VISIBLE
          inputType = InputType.TYPE_CLASS_NUMBER
          setSingleLine()
          // Appends to any existing filters, so typing stops at four characters.
          filters += InputFilter.LengthFilter(4)
          requestFocus()
          bindTextInput(this)
        }
      }

      HPIQuestionType.DURATION -> {
        // All four spinners edit the same stored duration, each changing one unit.
        bindDurationSpinner(view, R.id.daysSpinner, HpiDurationType.DAYS)
        bindDurationSpinner(view, R.id.weeksSpinner, HpiDurationType.WEEKS)
        bindDurationSpinner(view, R.id.monthsSpinner, HpiDurationType.MONTHS)
        bindDurationSpinner(view, R.id.yearsSpinner, HpiDurationType.YEARS)
        view.findViewById<ViewGroup>(R.id.durationAnswer).visibility = View.VISIBLE
      }

      HPIQuestionType.SLIDER -> {
        view.findViewById<ViewGroup>(R.id.sliderLayout).visibility = View.VISIBLE
        val userAnswer = view.findViewById<TextView>(R.id.userAnswer)
        val sliderOption = view.findViewById<Slider>(R.id.sliderOptions)
        //Default value is set to 0 floatValue() for question object
        sliderOption.valueFrom = question.rangeStart ?: 0f
        sliderOption.valueTo = question.rangeEnd ?: 0f
        // A missing increment falls back to steps of one.
        sliderOption.stepSize = question.rangeIncrement ?: 1f
        // An answer that is missing or not a Float starts the slider at the start of its range.
        sliderOption.value = viewModel.getAnswer(questionId) as? Float ?: sliderOption.valueFrom
        // Only the whole part is shown, so a value of 3.5 reads as "3".
        userAnswer.text = sliderOption.value.toInt().toString()
        sliderOption.addOnChangeListener { _, value, fromUser ->
          userAnswer.text = value.toInt().toString()
          // Only changes made by the user are saved.
          if (fromUser) {
            viewModel.setAnswer(questionId, value)
          }
        }
      }

      HPIQuestionType.CALENDAR, HPIQuestionType.DATE -> {
        binding.datePickerTextView.visibility = View.VISIBLE

        // Stored as (year, month, day), the shape onDateSelected writes.
        @Suppress("UNCHECKED_CAST") val answer = viewModel.getAnswer(questionId) as? Triple<Int, Int, Int>

        if (answer != null) {
          // Shown as month/day/year, so (y, 4, 9) reads "4/9/y".
          binding.datePickerTextView.text = String.format(
            Locale.getDefault(), "%d/%d/%d", answer.second, answer.third, answer.first
          )
        }

        binding.datePickerTextView.setOnClickListener {
          // The answer captured when the view was built seeds the picker, even if a later
          // selection changed it.
          showDatePicker(answer)
        }
      }

      else -> {}
    }
  }

  /**
   * Fills the field from a stored text answer and saves each later edit.
   */
  private fun bindTextInput(editText: EditText) {
    val answer = viewModel.getAnswer(questionId)
    if (answer is CharSequence) {
      // Done before the watcher is attached, so filling in the stored text is not saved back
      // again.
      editText.setText(answer)
    }

    editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

      override fun afterTextChanged(s: Editable?) {
        // Surrounding spaces are dropped and blank input becomes null, so "  5 " is stored as "5"
        // and "   " clears the answer.
        val text = s?.trim()?.takeIf { it.isNotBlank() }
        viewModel.setAnswer(questionId, text)
      }
    })
  }

  private fun bindDurationSpinner(view: View, spinnerId: Int, type: HpiDurationType) {
    val spinner = view.findViewById<Spinner>(spinnerId)
    // Items run from 0 to maxValue, so a position equals the number it shows and setSelection can
    // take the stored count directly.
    val adapter = ArrayAdapter(
      requireContext(), android.R.layout.simple_spinner_item,
      (0 .. type.maxValue).toList()
    )
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    spinner.adapter = adapter

    val answer = viewModel.getAnswer(questionId)
    if (answer is HPIDuration) {
      when (type) {
        HpiDurationType.DAYS -> spinner.setSelection(answer.days)
        HpiDurationType.WEEKS -> spinner.setSelection(answer.weeks)
        HpiDurationType.MONTHS -> spinner.setSelection(answer.months)
        HpiDurationType.YEARS -> spinner.setSelection(answer.years)
        else -> Unit // no op
      }
    }

    spinner.onItemSelectedListener = object : OnItemSelectedListener {
      override fun onNothingSelected(parent: AdapterView<*>?) = Unit

      override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Updates the stored duration object, or a fresh one when there is none or the answer has
        // another type.
        val duration = viewModel.getAnswer(questionId).let { it as? HPIDuration } ?: HPIDuration()
        // The spinner's item count tells which duration unit it edits
        when (parent?.count?.minus(1)) {
          // This match only works while the four units have distinct maxValue numbers; two equal
          // ones would both land in the first matching branch.
          HpiDurationType.DAYS.maxValue -> duration.days = parent.getItemAtPosition(position) as Int
          HpiDurationType.WEEKS.maxValue -> duration.weeks = parent.getItemAtPosition(position) as Int
          HpiDurationType.MONTHS.maxValue -> duration.months = parent.getItemAtPosition(position) as Int
          HpiDurationType.YEARS.maxValue -> duration.years = parent.getItemAtPosition(position) as Int
        }
        // A duration with no units set is stored as null, so an all-zero choice counts as
        // unanswered.
        viewModel.setAnswer(questionId, if (duration.isEmpty) null else duration)
      }
    }
  }

  /**
   * Built on the first click and reused for later clicks.
   */
  private lateinit var datePickerDialog: MaterialDatePicker<Long>
  /**
   * Called by the date dialog; the display string is shown as given and the parts are saved as
   * (year, month, day).
   */
  override fun onDateSelected(selectedDate: String, year: Int, month: Int, days: Int) {
    binding.datePickerTextView.text = selectedDate
    viewModel.setAnswer(questionId, Triple(year, month, days))
  }

  private fun showDatePicker(answer: Triple<Int, Int, Int>?) {
    if (!::datePickerDialog.isInitialized) {
      datePickerDialog = DialogUtils.createDatePickerDialog(this, answer?.first, answer?.second, answer?.third)
    }

    // Shown through the activity's fragment manager under the "datePicker" tag.
    datePickerDialog.show(requireActivity().supportFragmentManager, "datePicker")
  }

  /**
   * A selection that is not a Triple is ignored; its first element is read as the adapter position
   * and must be an Int.
   */
  private fun updateSelectedPosition(adapter: SingleSelectionHPIAdapter, selection: Any?) {
    (selection as? Triple<*, *, *>)?.let {
      adapter.setSelectedPosition(it.first as Int)
    }
  }

  companion object Factory {
    const val Hpi_QuestionId = "Hpi_QuestionId"

    /**
     * Build fragments through this so the question id sits in the arguments, which the framework
     * restores when it recreates the fragment.
     */
    fun create(questionId: Int) = HPIQuestionFragment().apply {
      arguments = Bundle(1).apply {
        putInt(Hpi_QuestionId, questionId)
      }
    }
  }
}
