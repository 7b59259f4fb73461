package addallergy

import base.ViewLifecycle

/**
 * The add-allergy wizard screen as its presenter drives it.
 */
interface AddAllergyView : ViewLifecycle {
    fun showSuccessDialog()
}
