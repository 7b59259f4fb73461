package allergydetail

import views.EditableFormView

/**
 * The allergy detail screen as its presenter drives it.
 */
interface AllergyDetailView : EditableFormView {
    /** Fills every field, the severity spinner and the reactions list from the presenter. */
    fun populateViews()
    /** Reloads the text fields, such as a newly picked date. */
    fun refreshFields()
    fun showDetails()
    fun hideReactions()
}
