/*
 * Contract for clipboard UI items that hold a mutable id and their ClipboardAnswerPresenter.
 */
package com.draveno.patientportal.core.model.ui

import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardAnswerPresenter

interface CustomClipboardUIContainer {
    var id: Long
    var presenter: ClipboardAnswerPresenter
}
