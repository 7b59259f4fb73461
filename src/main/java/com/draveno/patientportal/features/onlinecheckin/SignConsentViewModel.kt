package com.draveno.patientportal.features.onlinecheckin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.utils.FileUtils
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxSchedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel
import java.io.File

class SignConsentViewModel(private val patientApi: PatientPortalApi): RxViewModel() {

    private val signResult = MutableLiveData<Resource<ResponseBody>>()
    private val downloadResult = MutableLiveData<Resource<ResponseBody>>()
    private val declineResult = MutableLiveData<Resource<ResponseBody>>()

    fun getDownloadLiveData(): LiveData<Resource<ResponseBody>> {
        return downloadResult
    }

    fun getDeclineLiveData(): LiveData<Resource<ResponseBody>> {
        return declineResult
    }

    fun getSignLiveData(): LiveData<Resource<ResponseBody>> {
        return signResult
    }

    fun signConsent(patientId: String, consentId: String, signature: ByteArray) {
        signResult.value = Resource.loading()
        patientApi.uploadAttachment(
                patientId,
                consentId,
                signature.toRequestBody("application/octet-stream".toMediaType(), 0, signature.size))
                .compose(RxSchedulers.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        signResult.value = Resource.success()
                    }

                    override fun onError(e: Throwable) {
                        signResult.value = Resource.error()
                    }
                }).addDisposable()
    }

    fun declineConsent(patientId: String, consentId: String) {
        declineResult.value = Resource.loading()
        patientApi.fetchReferral(patientId, consentId)
                .compose(RxSchedulers.observableSchedulers())
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onSuccess(response: ResponseBody) {
                        declineResult.value = Resource.success()
                    }

                    override fun onError(e: Throwable) {
                        declineResult.value = Resource.error()
                    }
                }).addDisposable()
    }


    fun downloadConsentToSign(patientId: String,
                              consentId: String,
                              file: File) {
        downloadResult.value = Resource.loading()
        patientApi.fetchDetails(patientId, consentId)
            // The consent document is written to the file before success is reported
            .doOnSuccess { response: ResponseBody ->
                FileUtils.writeResponseToFile(file, response)
            }
            .compose(RxSchedulers.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                override fun onSuccess(response: ResponseBody) {
                    downloadResult.value = Resource.success()
                }

                override fun onError(e: Throwable) {
                    downloadResult.value = Resource.error()
                }
            }).addDisposable()
    }
}
