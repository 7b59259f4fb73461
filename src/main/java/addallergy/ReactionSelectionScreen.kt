package addallergy

import base.BaseView

/**
 * The add-allergy wizard's reactions step as its presenter drives it.
 */
interface ReactionSelectionScreen : BaseView {
    /** The reaction options changed: show them again. */
    fun onDataAlreadyLoaded()
}
