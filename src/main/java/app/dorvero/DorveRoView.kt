package app.dorvero

import base.BaseView

/**
 * The past diagnoses list as its DorveRoListContract presenter drives it.
 */
interface DorveRoView : BaseView {
    /** A page arrived: the empty state goes away. */
    fun hideRetry()
    /** The last page was reached. */
    fun onAllDiagnosisLoaded()
    /** Nothing could be listed. */
    fun onLoadFailed()
    /** The presenter's diagnoses changed: show them. */
    fun onDataAlreadyLoaded()
    /** Opens a diagnosis' information page. */
    fun openUrl(url: String)
}
