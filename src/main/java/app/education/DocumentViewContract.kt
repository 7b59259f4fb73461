package app.education

import contract.PdfView

/**
 * The handout screen as its DocumentContract presenter drives it.
 */
interface DocumentViewContract : PdfView {
    /** The downloaded handout is ready: show it. */
    fun showPdf() = reloadPdf()

    /** A handout has no XML version to offer after the PDF is saved. */
    override fun showSavePdfPrompt() {}

    override fun showXmlSaved() {}
}
