package clipboard.containers

import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardAnswerPresenter
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer

/**
 * A clipboard row of the DropdownCell: the presenter of its answer and its id (the question
 * label's hash).
 */
class DropdownContainer(override var presenter: ClipboardAnswerPresenter, override var id: Long) : CustomClipboardUIContainer
