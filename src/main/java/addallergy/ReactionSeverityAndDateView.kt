package addallergy

import base.BaseView

/**
 * The add-allergy wizard's severity and start date step as its presenter drives it.
 */
interface ReactionSeverityAndDateView : BaseView {
    fun showDate()
}
