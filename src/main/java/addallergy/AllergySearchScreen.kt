package addallergy

import views.SearchResultsView

/**
 * The add-allergy wizard's search step as its presenter drives it.
 */
interface AllergySearchScreen : SearchResultsView
