/*
 * Lets the lab results screen drive its presenter: attach the view, load the results, then read
 * rows, redirect addresses and handout paths by position, and detach when done.
 */
package app.education

import com.draveno.patientportal.core.model.labresults.LabResultsUIData
import com.draveno.patientportal.core.model.labresults.RedirectUrlEntity

/**
 * The presenter of the lab and test results list.
 */
interface LabResultsContract {
    fun attachView(view: LabResultsView)
    fun detachView()
    fun loadResults()
    fun getUiItems(): List<LabResultsUIData>
    fun getRedirectUrl(): String
    fun copyRedirectUrls(): List<RedirectUrlEntity>
    fun onItemClick(position: Int, item: LabResultsUIData)
    fun getDocumentHandoutPath(position: Int): String
    fun getEducationHandoutPath(position: Int): String
}
