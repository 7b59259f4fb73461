/*
 * Declares a view contract that adds showing a message to DocumentView.
 */
package app.education

import view.DocumentView

interface MediaStateWriter : DocumentView {
    fun showMessage(message: String)
}
