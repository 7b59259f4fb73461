/*
 * Singleton cell for option questions held in DropdownContainer items. It builds a
 * ClipboardDropdownCellViewHolder on the options-with-note layout and gives each bound item,
 * together with the listener, to that holder.
 */
package clipboard.cells

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import clipboard.containers.DropdownContainer
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.customcell.Cell
import com.draveno.patientportal.core.adapters.customclipboard.viewholders.ClipboardDropdownCellViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer

object DropdownCell : Cell<CustomClipboardUIContainer>() {

    override fun belongsTo(item: CustomClipboardUIContainer): Boolean {
        return matches(item)
    }

    /**
     * Gives false for null or for any item that is not a DropdownContainer.
     */
    fun matches(item: CustomClipboardUIContainer?): Boolean {
        return item is DropdownContainer
    }

    override fun bindData(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: CustomClipboardUIContainer,
        value: CustomClipboardAdapterListener?
    ) {
        bindHolder(position, holder, item, value)
    }

    /**
     * Both type checks must pass before the holder's bindData runs. If either fails, the holder is
     * left as it was.
     */
    fun bindHolder(
        position: Int,
        holder: RecyclerView.ViewHolder,
        item: CustomClipboardUIContainer?,
        value: CustomClipboardAdapterListener?
    ) {
        if (holder is ClipboardDropdownCellViewHolder && item is DropdownContainer) {
            holder.bindData(position, value, item)
        }
    }

    public override fun holder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ClipboardDropdownCellViewHolder(parent.viewOf(R.layout.card_clipboard_question_options_with_note))
    }

    /**
     * The value type is OPTION, not a dropdown-named value, so code that looks cells up by type
     * must use OPTION to reach this one.
     */
    public override fun type(): ClipboardQuestionValueType {
        return ClipboardQuestionValueType.OPTION
    }

}
