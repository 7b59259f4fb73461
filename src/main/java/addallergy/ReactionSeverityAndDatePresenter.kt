/*
 * Declares a view lifecycle pair, severity data in and choices out as SearchDataUI items, and a
 * string date setter and getter; selectSeverity takes both code and name, and getSelectedSeverity
 * may return null.
 */
package addallergy

import base.BaseView
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import com.draveno.patientportal.core.model.ui.SearchDataUI

/**
 * The presenter of the add-allergy wizard's severity and start date step.
 */
interface ReactionSeverityAndDatePresenter {
    fun attachView(view: BaseView)
    fun detachView()
    fun setSeverities(severityEnum: List<AllergySeverityEntity>)
    fun getItems(): List<SearchDataUI>
    fun selectSeverity(severityCode: Long, severityName: String)
    fun getSelectedSeverity(): AllergySeverityEntity?
    fun setDate(date: String)
    fun getDate(): String
}
