/*
 * Fetches a document for display and saves it, moving through a PDF step and an XML step tracked
 * by a shared state. After setup, download or load fetches the PDF bytes into pdfData. saveToFile
 * writes them and switches state to 3. Then load fetches the XML into xmlData, and the next save
 * writes that and switches back to 1. Requests run through RxErrorHandler schedulers and are
 * tracked with addDisposable, with results and errors going to the attached view.
 */
package dorsazo

import android.os.Environment
import app.portal.PatientPortalApi
import base.BasePresenter
import com.draveno.patientportal.core.utils.RxErrorHandler
import contract.PdfPresenterContract
import contract.PdfView
import view.DocumentView
import okhttp3.ResponseBody
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import java.io.OutputStream

class PdfPresenter(patientAPIDataSource: PatientPortalApi) : BasePresenter<PdfView>(), PdfPresenterContract, DocumentView {
    private val patientApi: PatientPortalApi = patientAPIDataSource
    /**
     * Document id passed to every fetch; it is lateinit, so setup must run before download or
     * load.
     */
    private lateinit var id: String
    /**
     * Chooses the title and, when online, which endpoint download uses (1 or 2); any other value
     * fetches nothing.
     */
    private var type: Int = 0
    override var fileName =""
        private set
    override var xmlFileName = ""
        private set
    override lateinit var pdfData: ByteArray
    internal lateinit var xmlData: ByteArray
    override var isOffline = false
        private set
    // 1 while the PDF document is handled, 3 while the XML document is handled
    internal var state = 1

    override val title: String
        get() = when (type) {
            1 -> "CCDA PDF"
            2 -> "Visit Note"
            else -> "No Title"
        }

    override val viewState: Int
        get() = state

    /**
     * Resets both byte buffers to new 10-byte arrays and the state to 1, so a reused presenter
     * starts again with the PDF step.
     */
    override fun setup(id: String, type: Int, fileName: String, xmlFileName: String, isOffline: Boolean) {
        this.id = id
        this.type = type
        this.pdfData = ByteArray(10)
        this.fileName = fileName
        this.xmlFileName = xmlFileName
        this.xmlData = ByteArray(10)
        this.state = 1
        this.isOffline = isOffline
    }

    /**
     * Shared by both download branches: stores the response bytes as the PDF and asks the view to
     * redisplay it.
     */
    private fun createPdfCallback(): DisposableSingleObserver<ResponseBody> {
        return object : DisposableSingleObserver<ResponseBody>() {
            override fun onSuccess(response: ResponseBody) {
                pdfData = response.bytes()
                view?.apply {
                    reloadPdf()
                    stopLoading()
                }
            }

            override fun onError(throwable: Throwable) {
                view?.let { handleError(it, throwable) }
            }
        }
    }

    /**
     * Shows loading first. When offline it falls back to load, which picks the request from state
     * instead of type.
     */
    override fun download() {
        view?.showLoading()
        if (!isOffline) {
            when (type) {
                1 -> addDisposable(
                    patientApi.fetchProvider(id)
                        .compose(RxErrorHandler.observableSchedulers())
                        .subscribeWith(createPdfCallback())
                )
                2 -> addDisposable(
                    patientApi.fetchPharmacy(id)
                        .compose(RxErrorHandler.observableSchedulers())
                        .subscribeWith(createPdfCallback())
                )
            }
        } else {
            load()
        }
    }

    /**
     * With state 3 it fetches the XML via fetchAddresses; otherwise it fetches the PDF via
     * fetchProvider regardless of type. Both success paths end with onSaveRequested, so the view
     * can supply an output stream for saveToFile.
     */
    override fun load() {
        if (state == 3) {
            view?.showLoading()
            addDisposable(
                patientApi.fetchAddresses(id)
                    .compose(RxErrorHandler.observableSchedulers())
                    .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                        override fun onSuccess(response: ResponseBody) {
                            xmlData = response.bytes()
                            view?.apply {
                                stopLoading()
                                onSaveRequested()
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            view?.let { handleError(it, throwable) }
                        }
                    })
            )
        } else {
            addDisposable(
                patientApi.fetchProvider(id)
                    .compose(RxErrorHandler.observableSchedulers())
                    .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                        override fun onSuccess(response: ResponseBody) {
                            pdfData = response.bytes()
                            view?.apply {
                                reloadPdf()
                                stopLoading()
                                onSaveRequested()
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            view?.let { handleError(it, throwable) }
                        }
                    })
            )
        }
    }

    /**
     * Wraps the write in a Single, so it runs only when subscribed, under the schedulers applied
     * in saveToFile.
     */
    private fun saveToStream(outputStream: OutputStream, mediaState: String): Single<Boolean> {
        return Single.fromCallable { writeFile(outputStream, mediaState) }
    }

    /**
     * Writes nothing and returns false unless the media state is MEDIA_MOUNTED; use closes the
     * stream after the write. Which buffer is written depends on state at the moment the callable
     * runs.
     */
    private fun writeFile(outputStream: OutputStream, mediaState: String): Boolean {
        return if(mediaState == Environment.MEDIA_MOUNTED) {
            outputStream.use {
                if (state == 3) {
                    it.write(xmlData)
                } else {
                    it.write(pdfData)
                }
            }
            true
        } else {
            false
        }
    }

    override fun saveToFile(outputStream: OutputStream, mediaState: String) {
        view?.showLoading()
        addDisposable(saveToStream(outputStream, mediaState)
            .compose(RxErrorHandler.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<Boolean>() {
                // A false result, meaning the storage was not mounted, is reported as an error and
                // the state stays as it was.
                override fun onSuccess(success: Boolean) {
                    if (success) {
                        // The state switch sits inside view?.apply, so it happens only while a
                        // view is attached.
                        view?.apply {
                            stopLoading()
                            if (state == 3) {
                                showXmlSaved()
                                state = 1
                            } else {
                                // Trace: with state 1 the PDF is written, state becomes 3 and the
                                // view is prompted. The next load fetches the XML, and the next
                                // save writes it, calls showXmlSaved and returns to 1.
                                state = 3
                                showSavePdfPrompt()
                            }
                        }
                    } else {
                        view?.let { handleError(it, Throwable("File could not be save, try again later")) }
                    }
                }

                override fun onError(throwable: Throwable) {
                    view?.let { handleError(it, throwable) }
                }
            }))
    }
}
