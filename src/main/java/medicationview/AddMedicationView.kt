package medicationview

import base.ViewLifecycle

/**
 * The add-medication wizard screen as its presenter drives it.
 */
interface AddMedicationView : ViewLifecycle {
    fun showSuccessDialog()
}
