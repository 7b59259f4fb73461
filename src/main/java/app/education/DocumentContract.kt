package app.education

/**
 * The presenter of the handout screen: showMessage takes the handout's address, download fetches
 * it and the bytes are then read back for display.
 */
interface DocumentContract : MediaStateWriter {
    fun attachView(view: DocumentViewContract)
    fun getDocumentData(): ByteArray

    /** The handout's address comes through showMessage, so setup has nothing to keep. */
    override fun setup(docId: String, docType: Int, pdfFileName: String, xmlFileName: String, isOfflineAnswer: Boolean) {}
}
