/*
 * Downloads a billing statement's PDF into a given file and reports progress through LiveData.
 * downloadStatement first publishes loading, then requests the document by the statement's
 * identification number. It writes the response body to the file in doOnSuccess, then publishes
 * success or error. The subscription is registered with addDisposable so RxViewModel can dispose
 * of it.
 */
package com.draveno.patientportal.features.billing.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.utils.FileUtils
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxSchedulers
import com.draveno.patientportal.features.billing.model.BillingStatement
import io.reactivex.observers.DisposableSingleObserver
import okhttp3.ResponseBody
import viewmodel.RxViewModel
import java.io.File

class StatementDetailViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {
  private val pdfResult = MutableLiveData<Resource<Any>>()

  fun getPdfLiveData(): LiveData<Resource<Any>> {
    return pdfResult
  }

  fun downloadStatement(billingStatement: BillingStatement, file: File) {
    pdfResult.setValue(Resource.loading())

    addDisposable(
      patientApi.fetchEncounterSummary(billingStatement.identificationNumber)
        .compose(RxSchedulers.observableSchedulers())
        // The PDF body is written to the file before success is reported
        .doOnSuccess({ responseBody -> FileUtils.writeResponseToFile(file, responseBody) })
        .subscribeWith(object : DisposableSingleObserver<ResponseBody>() {
          override fun onSuccess(response: ResponseBody) {
            pdfResult.setValue(Resource.success())
          }

          // Because the file is written inside doOnSuccess, an exception thrown while saving
          // arrives here instead of in onSuccess.
          override fun onError(e: Throwable) {
            pdfResult.setValue(Resource.error(e))
          }
        })
    )
  }
}
