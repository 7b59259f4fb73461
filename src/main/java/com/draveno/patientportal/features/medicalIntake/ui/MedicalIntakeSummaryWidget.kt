/*
 * Shows one intake section as a card: construction inflates the layout and reads the icon and
 * title from styleable attributes. Callers then fill historyContainer with setList, setMap or
 * setOBMapWithList, and setLastUpdated toggles the date line. Empty data shows a prompt and an
 * update button wired to manageSectionClickListener. Row edit buttons carry their key as a tag and
 * use subSectionItemListener. Both listeners are read when views are built, so they must be set
 * before the fill calls. Rows are only ever added, so repeated fill calls append to the earlier
 * ones.
 */
package com.draveno.patientportal.features.medicalIntake.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.cardview.widget.CardView
import com.draveno.patientportal.R
import app.binding.CardMedicalHistorySummaryBinding
import app.binding.MedicalIntakeListRowBinding
import app.binding.MedicalIntakeSummaryBinding
import app.binding.MedicalIntakeSummaryHeaderBinding
import app.binding.MedicalIntakeSummarySeparatorBinding
import app.binding.MedicalIntakeSummarySimpleRowBinding
import com.draveno.patientportal.core.extensions.formatDisplayKey
import com.draveno.patientportal.core.extensions.toUtcDateString
import com.draveno.patientportal.features.medicalIntake.transformers.PodiatricTitleMapper
import java.util.Date

class MedicalIntakeSummaryWidget : CardView {

  /**
   * widgetBinding is assigned in init during construction. The row bindings below hold only the
   * row inflated most recently.
   */
  private lateinit var widgetBinding: CardMedicalHistorySummaryBinding
  private lateinit var listItemBinding: MedicalIntakeSummarySimpleRowBinding
  private lateinit var mapItemBinding: MedicalIntakeSummaryBinding
  private lateinit var headerItemBinding: MedicalIntakeSummaryHeaderBinding
  private lateinit var listRowItemBinding: MedicalIntakeListRowBinding
  private lateinit var separatorItemBinding: MedicalIntakeSummarySeparatorBinding

  internal var subSectionItemListener: View.OnClickListener? = null
  internal var manageSectionClickListener: View.OnClickListener? = null

  /**
   * A string resource id, where 0 clears the title. The setter touches widgetBinding, so init
   * assigns it only after inflating.
   */
  var label: Int = 0
    set(value) {
      field = value
      if (value == 0) {
        widgetBinding.title.text = null
      } else {
        widgetBinding.title.text = resources.getString(label)
      }
    }
  /**
   * An id of 0 leaves the current image unchanged.
   */
  var icon: Int = 0
    set(value) {
      field = value
      if (value != 0) {
        widgetBinding.summaryIcon.setImageResource(field)
      }
    }

  /**
   * Both shorter constructors delegate to the three-argument one, so init runs exactly once.
   */
  constructor(context: Context) : this(context, null, 0)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    init(context, attrs)
  }

  private fun init(context: Context, attrs: AttributeSet?) {
    widgetBinding = CardMedicalHistorySummaryBinding.inflate(LayoutInflater.from(context), this)

    // The icon and the label come from the MedicalIntakeSummaryWidget styleable; recycle runs in
    // finally so the TypedArray is returned even if a lookup throws.
    val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.MedicalIntakeSummaryWidget, 0, 0)
    try {
      icon = attributes.getResourceId(R.styleable.MedicalIntakeSummaryWidget_summaryIcon, 0)
      label = attributes.getResourceId(R.styleable.MedicalIntakeSummaryWidget_summaryLabel, 0)
    } finally {
      attributes.recycle()
    }
  }

  /**
   * The button is inflated without attaching so the container's layout params apply. It is then
   * added after the rows already present.
   */
  private fun addButton(buttonLabel: Int) {
    if (buttonLabel != 0) {
      val button = LayoutInflater.from(context)
        .inflate(
          R.layout.medical_intake_text_button,
          widgetBinding.historyContainer,
          false
        ) as Button
      button.text = resources.getString(buttonLabel)
      button.setOnClickListener(manageSectionClickListener)
      widgetBinding.historyContainer.addView(button)
    }
  }

  private fun showUpdateButton() {
    widgetBinding.updateButton.visibility = View.VISIBLE
    widgetBinding.updateButton.setOnClickListener(manageSectionClickListener)
  }

  /**
   * updateLabel must be a format string taking the section title as its argument. A label of 0
   * would fail in getString.
   */
  private fun showUpdatePrompt(updateLabel: Int) {
    widgetBinding.emptyTextView.visibility = View.VISIBLE
    widgetBinding.emptyTextView.text =
      resources.getString(updateLabel, resources.getString(label))
    showUpdateButton()
  }

  /**
   * Returns true for both INVISIBLE and GONE.
   */
  fun isUpdateButtonHidden(): Boolean {
    if (widgetBinding.updateButton.visibility == View.VISIBLE) {
      return false
    }
    return true
  }

  /**
   * A non-null date also hides the update button. A null date hides only the date line and leaves
   * the button as it was.
   */
  fun setLastUpdated(date: Date?) {
    if (date != null) {
      widgetBinding.updateButton.visibility = View.GONE
      widgetBinding.lastUpdated.visibility = View.VISIBLE
      widgetBinding.lastUpdated.text =
        resources.getString(R.string.last_updated, date.toUtcDateString())
    } else {
      widgetBinding.lastUpdated.visibility = View.GONE
    }
  }

  /**
   * Each string becomes one row through PodiatricTitleMapper. The cast throws if the mapper
   * returns something other than a CharSequence.
   */
  fun setList(data: List<String>, buttonLabel: Int = 0, updateLabel: Int) {
    val inflater = LayoutInflater.from(context)
    if (data.isEmpty()) {
      showUpdatePrompt(updateLabel)
    } else if (data.isNotEmpty()) {
      for (s in data) {
        listItemBinding = MedicalIntakeSummarySimpleRowBinding.inflate(inflater, widgetBinding.historyContainer, false)
        listItemBinding.label.text = PodiatricTitleMapper.transform(s) as CharSequence
        widgetBinding.historyContainer.addView(listItemBinding.root)
      }
      addButton(buttonLabel)
      widgetBinding.updateButton.visibility = View.GONE
    }
  }

  fun setMap(data: Map<String, String>, buttonLabel: Int = 0, updateLabel: Int) {
    val inflater = LayoutInflater.from(context)
    if (data.isEmpty()) {
      showUpdatePrompt(updateLabel)
    } else if (data.isNotEmpty()) {
      for (entrySet in data.entries) {
        mapItemBinding = MedicalIntakeSummaryBinding.inflate(inflater, widgetBinding.historyContainer, false)
        mapItemBinding.header.text = PodiatricTitleMapper.transform(entrySet.key) as CharSequence
        // An empty value shows the skipped-section text, formatted with the key.
        mapItemBinding.content.text =
          if (entrySet.value.isNotEmpty()) entrySet.value else resources.getString(R.string.history_subsection_skipped_string, entrySet.key.formatDisplayKey())
        // The tag lets the one shared listener tell which subsection's edit button was tapped.
        mapItemBinding.editButton.tag = entrySet.key
        mapItemBinding.editButton.setOnClickListener(subSectionItemListener)
        widgetBinding.historyContainer.addView(mapItemBinding.root)
        widgetBinding.updateButton.visibility = View.GONE
      }
      addButton(buttonLabel)
    }
  }

  fun setOBMapWithList(data: Map<String, List<String?>>) {
    val inflater = LayoutInflater.from(context)
    for (entry in data.entries) {
      val key = entry.key
      // Keys are compared with the localized resource text, so callers must key entries by that
      // exact display string.
      val skippedString = key == context.getString(R.string.pregnancy_other)

      // A non-empty "other" entry shows only its first element. An empty one falls to the else
      // branch and gets a header, no rows and a separator.
      if (skippedString && entry.value.isNotEmpty()) { // the "other" answer is shown as a single row
        mapItemBinding = MedicalIntakeSummaryBinding.inflate(
          inflater,
          widgetBinding.historyContainer,
          false
        )
        mapItemBinding.header.text = PodiatricTitleMapper.transform(entry.key) as CharSequence
        mapItemBinding.editButton.tag = key
        mapItemBinding.editButton.setOnClickListener(subSectionItemListener)
        widgetBinding.historyContainer.addView(mapItemBinding.root)
        mapItemBinding.content.text = entry.value[0]
      } else {
        headerItemBinding = MedicalIntakeSummaryHeaderBinding.inflate(
          inflater,
          widgetBinding.historyContainer,
          false
        )
        headerItemBinding.header.text = PodiatricTitleMapper.transform(entry.key) as CharSequence
        headerItemBinding.editButton.tag = key
        headerItemBinding.editButton.setOnClickListener(subSectionItemListener)
        widgetBinding.historyContainer.addView(headerItemBinding.root)
        for (listText in entry.value) {
          listRowItemBinding = MedicalIntakeListRowBinding.inflate(
            inflater,
            widgetBinding.historyContainer,
            false
          )
          // A null entry leaves the row label null. Non-null results are cast to String.
          listRowItemBinding.label.text = listText?.let { PodiatricTitleMapper.transform(it) as String }
          widgetBinding.historyContainer.addView(listRowItemBinding.root)
        }
        separatorItemBinding = MedicalIntakeSummarySeparatorBinding.inflate(
          inflater,
          widgetBinding.historyContainer,
          false
        )
        widgetBinding.historyContainer.addView(separatorItemBinding.root)
      }
    }
    // The update button shows only when both keys are present and empty. A missing key yields null
    // rather than true, so the button is hidden.
    if ((data[context.getString(R.string.past_pregnancies)]?.isEmpty() == true &&
          data[context.getString(R.string.pregnancy_other)]?.isEmpty() == true)
    ) {
      showUpdateButton()
    } else {
      widgetBinding.updateButton.visibility = View.GONE
    }
  }
}
