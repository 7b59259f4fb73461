package views

/**
 * The add-medication wizard's search step as its presenter drives it.
 */
interface MedicationListView : SearchResultsView
