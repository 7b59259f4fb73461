package com.draveno.patientportal.features.visits.viewmodels

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.EMAApplication
import com.draveno.patientportal.core.model.json.messaging.MessagingDTO
import com.draveno.patientportal.core.model.xml.m2.XmlVisit
import com.draveno.patientportal.core.utils.FileUtils
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxSchedulers
import io.reactivex.Single
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel
import java.io.File

/**
 * The conversation of one virtual visit: loads it (marking it read), posts text messages and
 * uploads photos taken with the camera. Every call answers with the whole conversation.
 */
class VirtualVisitMessagesViewModel(
    private val patientApi: PatientPortalApi,
) : RxViewModel() {

    private val data = MutableLiveData<Resource<MessagingDTO>>()
    private var visit: XmlVisit? = null
    private var tempFile: File? = null

    fun setVisit(visit: XmlVisit?) {
        this.visit = visit
    }

    fun getVisit(): XmlVisit? = visit

    fun setTempFile(file: File?) {
        tempFile = file
    }

    /**
     * Reloads the conversation; the result arrives through the returned live data.
     */
    fun getData(): LiveData<Resource<MessagingDTO>> {
        visitId()?.let { subscribe(patientApi.fetchResults(it)) }
        return data
    }

    fun send(message: String) {
        visitId()?.let { subscribe(patientApi.fetchPreferences(it, "true", message)) }
    }

    /**
     * Uploads the photo the camera screen took: it is left in the photo holder, and written to
     * the temp file as a JPEG first.
     */
    fun sendPhoto() {
        val file = tempFile ?: return
        val id = visitId() ?: return
        val photo = EMAApplication.getPhotoHolder().result ?: return
        file.outputStream().use { photo.bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        EMAApplication.getPhotoHolder().clear()
        val part = FileUtils.createMultipartPart("file", file.name, file.readBytes())
        subscribe(patientApi.uploadFile(id, part, mapOf("fileName" to FileUtils.createMultipartBody(file.name))))
    }

    private fun visitId(): String? = visit?.pkId?.toString()

    private fun subscribe(request: Single<MessagingDTO>) {
        request.compose(RxSchedulers.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<MessagingDTO>() {
                override fun onSuccess(response: MessagingDTO) {
                    data.value = Resource.success(response)
                }

                override fun onError(e: Throwable) {
                    data.value = Resource.error(e)
                }
            })
            .addDisposable()
    }
}
