/*
 * Singleton cell for medical-code questions that reuses the checkbox card. holder builds a
 * ClipboardCheckCellViewHolder on the checkbox-with-note layout, and bindData passes
 * MedicalCodeContainer items to it. Because matching uses only the container type, this cell and
 * CheckboxCell send two kinds of container to the same holder class.
 */
package clipboard.cells

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import clipboard.containers.MedicalCodeContainer
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.customcell.Cell
import com.draveno.patientportal.core.adapters.customclipboard.viewholders.ClipboardCheckCellViewHolder
import com.draveno.patientportal.core.interfaces.listeners.CustomClipboardAdapterListener
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer

object MedicalCodeCell : Cell<CustomClipboardUIContainer>() {

    override fun belongsTo(item: CustomClipboardUIContainer): Boolean {
        return checkMatch(item)
    }

    fun checkMatch(item: CustomClipboardUIContainer?): Boolean {
        return item is MedicalCodeContainer
    }

    override fun bindData(position: Int, holder: RecyclerView.ViewHolder, item: CustomClipboardUIContainer, listener: CustomClipboardAdapterListener?) {
        bindHolder(position, holder, item, listener)
    }

    /**
     * The holder's bindData gets a MedicalCodeContainer here and a CheckboxContainer from
     * CheckboxCell. It is called only when both the holder and item types line up; otherwise
     * nothing happens.
     */
    fun bindHolder(position: Int, holder: RecyclerView.ViewHolder, item: CustomClipboardUIContainer?, listener: CustomClipboardAdapterListener?) {
        if (holder is ClipboardCheckCellViewHolder && item is MedicalCodeContainer) {
            holder.bindData(position, listener, item)
        }
    }

    public override fun holder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ClipboardCheckCellViewHolder(parent.viewOf(R.layout.card_clipboard_question_checkbox_with_note))
    }

    /**
     * MEDICAL_CODE is what sets this cell apart from CheckboxCell, since both build the same
     * holder on the same layout.
     */
    public override fun type(): ClipboardQuestionValueType {
        return ClipboardQuestionValueType.MEDICAL_CODE
    }
}
