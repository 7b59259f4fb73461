package medication.presenter

import medicationdetail.MedicationDetailPresenter
import app.medication.edit.MedicationEditPresenter

/**
 * This factory provides the medication detail presenter as its contract interface.
 */
class MedicationDetailPresenterFactory {
    /**
     * Returns the given edit presenter unchanged, typed as the detail contract.
     */
    fun medicationDetailPresenter(medicationDetailPresenter: MedicationEditPresenter): MedicationDetailPresenter {
        return medicationDetailPresenter
    }
}
