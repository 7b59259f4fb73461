package clipboard.containers

import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardAnswerPresenter
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer

/**
 * A clipboard row of the MedicalCodeCell: its id (the question label's hash) and the presenter of its answer.
 */
class MedicalCodeContainer(id: Int, override var presenter: ClipboardAnswerPresenter) : CustomClipboardUIContainer {
    override var id: Long = id.toLong()
}
