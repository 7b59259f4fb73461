/*
 * Declares what the add-allergy screens call on the shared wizard presenter: attachView and
 * detachView around a screen's life, and reset to start over. It has paired setters and getters
 * for the custom text, reactions, severities and picked allergy, and canSubmit and submit end the
 * flow.
 */
package addallergy

import base.BaseView
import com.draveno.patientportal.core.model.allergies.AllergiesSearchResultEntity
import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import view.MvpPresenter

/**
 * The add-allergy wizard's presenter: holds the picked allergy, reactions, severity and start date
 * across the steps, and creates the allergy.
 */
interface AddAllergyContract : MvpPresenter {
    fun attachView(view: BaseView)
    fun detachView()
    fun reset()
    fun setCustomText(customText: String)
    fun getCustomText(): String
    fun addReactions(reactionsEnum: List<AllergyResponseType>)
    fun getReactions(): List<AllergyResponseType>
    fun addSeverities(severityEnum: List<AllergySeverityEntity>)
    fun getSeverities(): List<AllergySeverityEntity>
    fun setAllergy(allergy: AllergiesSearchResultEntity?)
    fun getAllergy(): AllergiesSearchResultEntity?
    fun hasAllergy(): Boolean
    /**
     * Takes reactions as plain strings, unlike addReactions, which takes the option enums;
     * ReactionSelectionView.getSelectedEnumValues returns this same type.
     */
    fun setReactions(reactions: List<String>)
    fun hasReactions(): Boolean
    fun setSeverity(selectedSeverity: AllergySeverityEntity?)
    fun setDate(date: String)
    fun canSubmit(): Boolean
    fun submit()
}
