package app.dorvero

import com.draveno.patientportal.core.model.dorvero.DorveRoUIContainer

/**
 * The presenter of the past diagnoses list: pages through the patient's diagnoses and opens one's
 * information page.
 */
interface DorveRoListContract {
    fun attachView(view: DorveRoView)
    fun detachView()
    fun retry()
    fun refresh()
    /** Asks for the next page once the row at [index], the last one, is shown. */
    fun loadMoreIfNeeded(index: Int)
    fun getItems(): List<DorveRoUIContainer>
    fun openDetail(id: String)
}
