/*
 * Cell for date questions: matches picks DateContainer items, holder builds a
 * ClipboardDateCellViewHolder from the date layout, and bindData passes each row to that holder.
 * It is a class rather than a singleton, but it holds no state, so every instance behaves the
 * same.
 */
package clipboard.cells

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import clipboard.containers.DateContainer
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.customcell.Cell
import com.draveno.patientportal.core.adapters.customclipboard.viewholders.ClipboardDateCellViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer

class DateCell : Cell<CustomClipboardUIContainer>() {

    override fun belongsTo(item: CustomClipboardUIContainer): Boolean {
        return matches(item)
    }

    fun matches(item: CustomClipboardUIContainer?): Boolean {
        return item is DateContainer
    }

    /**
     * The parameter named value is the adapter listener. It is handed on unchanged to the holder.
     */
    override fun bindData(position: Int, holder: RecyclerView.ViewHolder, item: CustomClipboardUIContainer, value: CustomClipboardAdapterListener?) {
        bindHolder(position, holder, item, value)
    }

    /**
     * Does nothing unless the holder is a ClipboardDateCellViewHolder and the item a
     * DateContainer. A mismatched or null item is skipped without an error.
     */
    fun bindHolder(position: Int, holder: RecyclerView.ViewHolder, item: CustomClipboardUIContainer?, value: CustomClipboardAdapterListener?) {
        if (holder is ClipboardDateCellViewHolder && item is DateContainer) {
            holder.bindData(position, value, item)
        }
    }

    public override fun holder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ClipboardDateCellViewHolder(parent.viewOf(R.layout.card_clipboard_question_date))
    }

    public override fun type(): ClipboardQuestionValueType {
        return ClipboardQuestionValueType.DATE
    }
}
