/*
 * Loads a PDF for display. fetchPdf turns a full URL into a path relative to the API host and
 * requests it through PatientPortalApi on the schedulers from RxErrorHandler. It then publishes
 * the body or the error as a Resource on resource, and the subscription is registered with the
 * view model through addDisposable. extractFileName works on its own and derives a name from a URL
 * path.
 */
package com.draveno.patientportal.core.pdf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiHostManager
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import okhttp3.ResponseBody
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class PDFViewerViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {

    /**
     * Only this class writes it, using postValue so that results can arrive off the main thread;
     * observers read it through resource.
     */
    private val resourceData : MutableLiveData<Resource<ResponseBody>> = MutableLiveData()

    val resource : LiveData<Resource<ResponseBody>>
        get() = resourceData

    // Removes the API's "scheme://host[:port]/" prefix so only the path is passed on
    private fun stripBaseUrl(mURL: String): String {
        var url = mURL
        val host = ApiHostManager.host
        val baseUrl = StringBuilder().apply {
            append(host?.scheme)
            append("://")
            append(host?.host)
        }
        if (url.startsWith(baseUrl.toString())) {
            val baseUrlWithPort = StringBuilder(baseUrl.toString()).append(":").append(host?.port).toString()
            val start =
                    if (url.startsWith(baseUrlWithPort))
                        baseUrlWithPort.length
                    else
                        baseUrl.length
            url = url.substring(start + 1)
        }
        return url
    }

    fun fetchPdf(url : String){
        patientApi.fetchMedications(stripBaseUrl(url)).compose(RxErrorHandler.observableSchedulers())
                .doOnSubscribe {
                }
                .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
                    override fun onSuccess(responseBody: ResponseBody) {
                        resourceData.postValue(Resource.success(responseBody))
                    }

                    override fun onError(e: Throwable) {
                        resourceData.postValue(Resource.error(e))
                        dispose()
                    }
                }).also {
                    it.addDisposable()
                }
    }

    fun extractFileName(urlPath: String): String {
        // For 'files/a.pdf?x=1', trailing empty segments are dropped and the last segment is
        // 'a.pdf?x=1'; the text before the first '?' gives 'a.pdf'.
        val parts = urlPath.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        return parts[parts.size - 1].split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }
}
