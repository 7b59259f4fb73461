/*
 * Each method returns its presenter argument unchanged, typed as the contract interface it
 * implements, so callers depend only on that interface; no instance is created or stored here.
 */
package presenter.factory

import app.education.ItemsContract
import app.education.LabResultsContract
import app.education.MediaStateWriter
import labresults.DocumentPresenter
import labresults.ItemsPresenter
import labresults.LabResultsPresenter

/**
 * This factory provides the presenters as their contract interfaces.
 */
object PresenterFactory {
    fun simpleListPresenter(simpleListPresenter: ItemsPresenter): ItemsContract {
        return simpleListPresenter
    }
    fun displayHandoutPresenter(displayHandoutPresenter: DocumentPresenter): MediaStateWriter{
        return displayHandoutPresenter
    }
    fun labAndTestResultsPresenter(labAndTestResultsPresenter: LabResultsPresenter): LabResultsContract{
        return labAndTestResultsPresenter
    }
}
