package views

import base.BaseView

/**
 * An EditableFormActivity as its presenter drives it.
 */
interface EditableFormView : BaseView {
    fun showSaveSuccess()
    fun showDeleteSuccess()
    fun enableSave()
    fun disableSave()
}
