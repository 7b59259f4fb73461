/*
 * Holds the attachments of one lab result and turns a selected position into content for the
 * views. loadResults fetches the list for the result's source type and id and reports it as a
 * loading, success or error Resource through attachmentsData. selectAttachment reads the stored
 * list, so it only finds attachments after that load has succeeded. A selected image is reported
 * as its URL through imageData, while a PDF is downloaded and the outcome reported through
 * pdfData. Only one PDF download is tracked at a time, and starting a new one cancels the last.
 */
package com.draveno.patientportal.features.horizontalCarousel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draveno.patientportal.core.model.labresults.LabResultsUIData
import com.draveno.patientportal.core.model.labresults.URLResultAttachment
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxSchedulers
import app.api.ApiHostManager
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody
import viewmodel.RxViewModel

class ResultAttachmentsViewModel(
    private val patientApi: PatientPortalApi,
    private val session: AppPreferences,
) : RxViewModel() {

    /**
     * Filled only on a successful load. While it is null, every selection reports an error on
     * pdfData.
     */
    private var attachments: List<URLResultAttachment>? = null
    lateinit var result: LabResultsUIData
    /**
     * The last position passed to selectAttachment, which loadPdf checks so that it drops a
     * download for a stale selection.
     */
    private var selectedPosition: Int? = null
    /**
     * Kept apart from addDisposable so the PDF download can be cancelled by itself when the
     * selection changes.
     */
    private var loadDisposable: Disposable? = null

    private val attachmentsLiveData = MutableLiveData<Resource<List<URLResultAttachment>>>()
    internal val attachmentsData: LiveData<Resource<List<URLResultAttachment>>>
        get() = attachmentsLiveData

    private val pdfLiveData = MutableLiveData<Resource<ByteArray>>()
    private val imageLiveData = MutableLiveData<Resource<String>>()
    val imageData: LiveData<Resource<String>>
        get() = imageLiveData

    val pdfData: LiveData<Resource<ByteArray>>
        get() = pdfLiveData

    fun loadResults(resultReceived: LabResultsUIData) {
        result = resultReceived
        attachmentsLiveData.setValue(Resource.loading())
        // Both source fields are force-unwrapped, so a result without a sourceType or sourceId
        // throws here before any request is made.
        addDisposable(patientApi.getResultAttachments(result.sourceType!!, result.sourceId!!).compose(RxSchedulers.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<List<URLResultAttachment>>() {
                override fun onSuccess(attachmentsData: List<URLResultAttachment>) {
                    attachments = attachmentsData
                    attachmentsLiveData.setValue(Resource.success(attachmentsData))
                }

                override fun onError(t: Throwable) {
                    attachmentsLiveData.setValue(Resource.error(t))
                }
            }))
    }

    fun selectAttachment(selectedItemPosition: Int) {
        selectedPosition = selectedItemPosition
        val attachment = getAttachmentAt(selectedItemPosition, attachments)
        // A missing or blank path, such as position 5 in a three-item list, stops any running
        // download and reports the error on pdfData whatever the file type.
        if (attachment == null || attachment.inlineFilePath == null || attachment.inlineFilePath!!.isBlank()) {
            cancelPendingLoad()
            pdfLiveData.setValue(Resource.error())
            return
        }

        // The PDF check comes first, so an attachment flagged as both is treated as a PDF. Images
        // are not downloaded here; only their URL is handed on.
        if (attachment.isPDFFile()) {
            val pdfUrl = ApiHostManager.buildUrl(attachment.inlineFilePath!!)?.toString()
            if (pdfUrl != null) {
                loadPdf(pdfUrl,selectedItemPosition)
            } else {
                cancelPendingLoad()
                pdfLiveData.setValue(Resource.error())
            }
        } else if (attachment.isImageFile()) {
            cancelPendingLoad()
            val imageUrl = ApiHostManager.buildUrl(attachment.inlineFilePath!!)?.toString()
            if (imageUrl != null) {
                imageLiveData.setValue(Resource.success(imageUrl))
            } else {
                imageLiveData.setValue(Resource.error())
            }
        } else {
            cancelPendingLoad()
            pdfLiveData.setValue(Resource.error(null, 2131952267))
        }
    }

    private fun loadPdf(filePath: String,selectedItemPosition: Int) {
        // Skip the download if another item has been selected in the meantime
        if (selectedPosition == null || selectedItemPosition != selectedPosition) {
            return
        }

        // The earlier download is disposed before its replacement is stored in loadDisposable.
        cancelPendingLoad()

        loadDisposable =patientApi.fetchAppointmentDetails(filePath)
            .compose(RxSchedulers.observableSchedulers())
            .doOnSubscribe { pdfLiveData.setValue(Resource.loading()) }
            .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    pdfLiveData.setValue(Resource.success(data.bytes()))
                }

                override fun onError(throwable: Throwable) {
                    pdfLiveData.setValue(Resource.error())
                    dispose()
                }
            })
    }

    /**
     * Skips any download that was never started or is already disposed, so it can be called at any
     * time.
     */
    private fun cancelPendingLoad() {
        val disposable = loadDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun getAttachmentAt(
        position: Int,
        resultsList: List<URLResultAttachment?>?
    ): URLResultAttachment? {
        // A null list or a position past the end yields null: size 3 with position 3 returns null.
        if (resultsList != null && resultsList.size > position) {
            return resultsList[position]
        }
        return null
    }
}
