package contract

import medicationview.CustomMedicationView
import view.CustomTextProvider

/**
 * The presenter of the free-text "other medication" screen: it saves the text the patient typed.
 */
interface CustomMedicationPresenter : CustomTextProvider {
    fun attachView(view: CustomMedicationView)
    fun detachView()
}
