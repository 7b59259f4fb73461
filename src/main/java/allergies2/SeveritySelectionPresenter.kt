/*
 * Holds severity choices and an onset date for one step of the flow. setSeverities replaces the
 * list, clears the date and rebuilds rows with a leading empty row; selectSeverity maps a picked
 * row back to its entity by name.
 */
package allergies2

import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.utils.parseLongOrDefault
import base.BasePresenter
import base.BaseView
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import com.draveno.patientportal.core.model.ui.SearchDataUI
import addallergy.ReactionSeverityAndDatePresenter
import addallergy.ReactionSeverityAndDateView

class SeveritySelectionPresenter(private var patientAPIDataSource: PatientPortalApi,
                                 private var sessionDataSource: AppPreferences
) : BasePresenter<BaseView>(), ReactionSeverityAndDatePresenter {
  private var selectedSeverity: AllergySeverityEntity? = null
  private var severities : MutableList<AllergySeverityEntity> = mutableListOf()
  private var items: MutableList<SearchDataUI> = mutableListOf()
  private var date: String = ""

  private fun buildItems() {
    // Empty first entry (id -100) stands for no severity
    items.add(SearchDataUI(-100L, "", "",
        false, ""))
    for (item: AllergySeverityEntity in severities) {
      // A null code gives id 0; the row carries the name for display and the enumName.
      items.add(SearchDataUI(item.snomedCode?.let { parseLongOrDefault(it, 0) } ?: 0L, item.name, "",
          false, item.enumName))
    }
  }

  override fun getSelectedSeverity(): AllergySeverityEntity? {
    return selectedSeverity
  }

  override fun setDate(date: String) {
    this.date = date
    (view as ReactionSeverityAndDateView?)?.showDate()
  }

  override fun setSeverities(severityEnum: List<AllergySeverityEntity>) {
    this.severities.clear()
    this.severities.addAll(severityEnum)
    items.clear()
    // A new severity list also clears the date, but the selected severity is kept.
    this.date = ""
    buildItems()
  }

  override fun getItems() : List<SearchDataUI> {
    // Returns the live list, which setSeverities clears and refills.
    return items
  }

  override fun getDate(): String {
    return date
  }

  override fun selectSeverity(severityCode: Long, severityName: String) {
    if (severityCode != -100L) {
      // Lookup is by name, not code; first throws NoSuchElementException when no severity has that
      // name.
      selectedSeverity = severities.first { it.name == severityName }
    } else {
      selectedSeverity = null
    }
  }
}
