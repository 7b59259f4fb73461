package view

import java.io.OutputStream

/**
 * Defaults return empty or false, so implementers only need to provide setup, download, pdfData
 * and fileName.
 */
interface DocumentView {
    /** The screen goes to the background: the presenter lets go of it until it is attached again. */
    fun detachView()

    /**
     * Saves the PDF content to the provided stream
     * @param outputStream The stream in which the content should be saved
     * @param mediaState The media state, must be mounted for save to occur
     */
    fun saveToFile(outputStream: OutputStream, mediaState: String) {}

    /** The document's title */
    val title: String
        get() = ""

    fun setup(docId: String, docType: Int, pdfFileName: String, xmlFileName: String, isOfflineAnswer: Boolean)

    /** Whether this is offline */
    val isOffline: Boolean
        get() = false

    /** The actual PDF data */
    val pdfData: ByteArray?

    /** The PDF document name */
    val fileName: String

    /** Gets the content specified by the id from the service */
    fun load() {}

    /** Downloads the content specified by the id and the type */
    fun download()
}
