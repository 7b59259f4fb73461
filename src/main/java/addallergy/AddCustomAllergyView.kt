package addallergy

import base.BaseView

/**
 * The free-text "other allergy" screen.
 */
interface AddCustomAllergyView : BaseView
