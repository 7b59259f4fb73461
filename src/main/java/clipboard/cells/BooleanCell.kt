/*
 * Renders yes/no clipboard questions as cards: belongsTo picks the items this cell handles, holder
 * creates the view holder, and bindData fills it for a row. Unlike the singleton cells, this is a
 * class. The value type passed to its constructor decides which card layout holder uses, so each
 * value type needs its own instance.
 */
package clipboard.cells

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import clipboard.containers.BooleanContainer
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.customcell.Cell
import com.draveno.patientportal.core.adapters.customclipboard.viewholders.ClipboardBooleanCellViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer

class BooleanCell(private val valueType: ClipboardQuestionValueType) : Cell<CustomClipboardUIContainer>() {

    override fun belongsTo(item: CustomClipboardUIContainer): Boolean {
        return checkMatch(item)
    }

    /**
     * True only for a BooleanContainer. A null item gives false.
     */
    fun checkMatch(item: CustomClipboardUIContainer?): Boolean {
        return item is BooleanContainer
    }

    override fun bindData(position: Int, holder: RecyclerView.ViewHolder, item: CustomClipboardUIContainer, listener: CustomClipboardAdapterListener?) {
        bindHolder(position, holder, item, listener)
    }

    /**
     * Binds only when the holder is a ClipboardBooleanCellViewHolder and the item a
     * BooleanContainer. Any other pairing, or a null item, leaves the holder untouched.
     */
    fun bindHolder(position: Int, holder: RecyclerView.ViewHolder, item: CustomClipboardUIContainer?, listener: CustomClipboardAdapterListener?) {
        if (holder is ClipboardBooleanCellViewHolder && item is BooleanContainer) {
            holder.bindData(position, listener, item)
        }
    }

    public override fun holder(parent: ViewGroup): RecyclerView.ViewHolder {
        // BOOLEAN gets the answered layout, and every other value type falls through to the
        // unanswered layout. Both branches build the same holder class, so that holder must work
        // with either layout.
        if (type() == ClipboardQuestionValueType.BOOLEAN) {
            return ClipboardBooleanCellViewHolder(parent.viewOf(R.layout.card_clipboard_question_boolean))
        } else {
            return ClipboardBooleanCellViewHolder(parent.viewOf(R.layout.card_clipboard_question_boolean_unanswered))
        }
    }

    public override fun type(): ClipboardQuestionValueType {
        return valueType
    }
}
