package presentation

/**
 * What the allergies presenter asks of its screen beyond the list screen's own actions.
 */
interface AllergyDeleteView {
    fun showHeader()
    fun hideHeader()
    fun showAllergyActions()
    fun resetFilters()
    fun showPendingMessage()
    fun hidePendingMessage()
    fun showEmptyState()
    fun hideEmptyState()
    fun showNoAllergyHistory()
    fun onAllergyDeleted()
}
