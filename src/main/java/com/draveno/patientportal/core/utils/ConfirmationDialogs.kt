/*
 * Shows the "none selected" confirmation for a clipboard section and routes its two buttons back
 * to the view. Both handlers dismiss the dialog before calling the view: confirm reloads the
 * sections, while cancel clears the selection.
 */
package com.draveno.patientportal.core.utils

import android.content.Context
import android.content.DialogInterface
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.showConfirmDialog
import app.clipboard2.ClipboardEditView

abstract class ConfirmationDialogs {
    companion object {
        @JvmStatic
        fun showNoneCheckedDialog(context: Context, presenter: ClipboardEditView) {
            val title = context.resources.getString(R.string.none_selected)
            // String.format inserts the view's section title into the none_checked text.
            val message = String.format(context.resources.getString(R.string.none_checked), presenter.sectionTitle)
            val positiveText = context.resources.getString(R.string.ok)
            val negativeText = context.resources.getString(R.string.button_no)

            // The two lambdas adapt the dialog's click callbacks to the private handlers; the
            // button index is passed along but never read.
            showConfirmDialog(context, title, message, positiveText, negativeText, { di, i -> onConfirmClicked(presenter, di, i) }, { di, i -> onCancelClicked(presenter, di, i) })
        }

        private fun onConfirmClicked(presenter: ClipboardEditView, di: DialogInterface, i: Int) {
            di.dismiss()
            presenter.reloadSections()
        }

        private fun onCancelClicked(presenter: ClipboardEditView, di: DialogInterface, i: Int) {
            di.dismiss()
            presenter.clearSelection()
        }
    }
}
