package contract

import java.io.OutputStream

interface PdfPresenterContract {
    /**
     * Depends on the document type given to setup.
     */
    val title: String

    /** The actual PDF data */
    val pdfData: ByteArray?

    /** The PDF document name */
    val fileName: String

    /** The XML document name */
    val xmlFileName: String

    /** The current view state */
    val viewState: Int

    /** Whether this is offline */
    val isOffline: Boolean

    /**
     * Must be called before load or download, which read the id and type stored here.
     */
    fun setup(docId: String, docType: Int, fileName: String, xmlFileName: String, isOfflineAnswer: Boolean)

    /** Gets the content specified by the id from the service */
    fun load()

    /** Downloads the content specified by the id and the type */
    fun download()

    /**
     * Saves the PDF content to the provided stream
     * @param outputStream The stream in which the content should be saved
     * @param mediaState The media state, must be [android.os.Environment.MEDIA_MOUNTED] for save to occur
     */
    fun saveToFile(outputStream: OutputStream, mediaState: String)
}
