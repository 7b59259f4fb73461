/*
 * Declares what the allergy detail screen calls on its presenter: setters that load one allergy,
 * its reaction options and severity list, and getters that feed the form as strings and
 * SearchDataUI lists. It also has callbacks for each edit, and submitAllergy to save, on top of
 * what EditableFormPresenter declares.
 */
package allergydetail

import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import com.draveno.patientportal.core.model.allergies.CurrentAllergyEntity
import com.draveno.patientportal.core.model.ui.DateValues
import com.draveno.patientportal.core.model.ui.DeleteOptionDataContainer
import com.draveno.patientportal.core.model.ui.SearchDataUI
import view.EditableFormPresenter

/**
 * The presenter of the allergy detail screen: edits one allergy's severity, dates and reactions,
 * and removes it for one of the remove options.
 */
interface AllergyDetailContract : EditableFormPresenter {
    /**
     * Takes the detail view type itself, not BaseView as the add-allergy contracts do, so the
     * presenter can call populateViews and refreshFields.
     */
    fun attachView(view: AllergyDetailView)
    fun detachView()
    fun clear()
    fun setAllergy(allergy: CurrentAllergyEntity)
    fun addReactions(reactions: List<AllergyResponseType>)
    fun setSeverityList(severityList: List<AllergySeverityEntity>)
    fun getDisplayName(): String
    fun getReactionsString(): String
    fun getOtherResponse(): String
    fun setOtherResponse(otherText: String)
    fun getFormattedDateStarted(): String
    fun getFormattedDateEnded(): String
    /**
     * The same int type selects the date here and in onDateSelected, so both calls must agree on
     * its values.
     */
    fun getDateValues(type: Int): DateValues
    fun onDateSelected(type: Int, year: Int, month: Int, day: Int)
    fun getSeverityList(): List<SearchDataUI>
    fun getSelectedSeverityIndex(): Int
    fun selectSeverity(severity: String)
    fun getReactionsList(): List<SearchDataUI>
    fun setReactionChecked(id: Long, isChecked: Boolean)
    fun getRemoveOptions(): List<DeleteOptionDataContainer>
    fun setRemoveOptionChecked(checked: Boolean, data: DeleteOptionDataContainer)
    fun hasCheckedRemoveOption(): Boolean
    fun submitAllergy()
    fun isReadOnly(): Boolean
}
