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

class DateCell : Cell<Any?>() {

    override fun belongsTo(item: Any?): Boolean {
        return matches(item as CustomClipboardUIContainer?)
    }

    fun matches(item: CustomClipboardUIContainer?): Boolean {
        return item is DateContainer
    }

    override fun bindData(position: Int, holder: RecyclerView.ViewHolder, item: Any?, value: CustomClipboardAdapterListener?) {
        bindHolder(position, holder, item as CustomClipboardUIContainer?, value)
    }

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
