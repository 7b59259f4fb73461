package contract

import base.BaseView

/**
 * The screen that shows a downloaded document (PDFActivity and its CCDA subclass).
 */
interface PdfView : BaseView {
    /** The PDF bytes are ready: show them again. */
    fun reloadPdf()

    /** The document is loaded for saving: let the user pick where to save it. */
    fun onSaveRequested()

    /** The PDF was saved: offer the XML version next. */
    fun showSavePdfPrompt()

    /** The XML was saved. */
    fun showXmlSaved()
}
