package attachment

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener

/**
 * Receives the action button taps of a single-line list item, with the item's id.
 */
interface SingleLineActionListener : RecyclerListAdapterListener {
    fun onActionClicked(id: Int)
}
