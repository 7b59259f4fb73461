package app.education

import base.BaseView

/**
 * The lab and test results list as LabResultsContract drives it.
 */
interface LabResultsView : BaseView {
    fun showMessageRes(message: Int)
    /** Several redirect addresses came back: let the user choose one. */
    fun showRedirectOptions()
    /** Exactly one redirect address came back: open it. */
    fun openRedirectUrl()
    fun showTestResults()
    fun showResultsFooter()
    fun showEmptyState()
    fun refreshView()
}
