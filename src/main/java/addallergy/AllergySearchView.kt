package addallergy

import base.BaseView
import com.draveno.patientportal.core.model.allergies.AllergiesSearchResultEntity
import presenters.SearchPresenter

/**
 * The presenter of the add-allergy wizard's search step.
 */
interface AllergySearchView : SearchPresenter {
    fun attachView(view: BaseView)
    /** Drops the results and the selection. */
    fun reset()
    fun getResultById(allergyId: Long): AllergiesSearchResultEntity?
}
