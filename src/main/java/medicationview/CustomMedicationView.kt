package medicationview

import base.BaseView

/**
 * The free-text "other medication" screen.
 */
interface CustomMedicationView : BaseView
