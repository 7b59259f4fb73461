/*
 * Loads billing statements page by page, ten at a time, newest statement date first, and publishes
 * the growing list through LiveData. The first load runs at construction. After that, binding the
 * last loaded position through onBindPosition asks Pagination whether another page exists and, if
 * so, loads it. Each successful page is appended to one shared list, and the whole list is
 * published again.
 */
package com.draveno.patientportal.features.billing.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxSchedulers
import com.draveno.patientportal.features.billing.model.BillingStatement
import io.reactivex.observers.DisposableSingleObserver
import paging.Pagination
import viewmodel.RxViewModel

class StatementsViewModel(private val patientApi: PatientPortalApi) : RxViewModel() {

  private var statements = ArrayList<BillingStatement>()
  private val statementsResult = MutableLiveData<Resource<List<BillingStatement>>>()
  private val pageSize = 10
  private val sortBy = "statementDate"
  private val sortOrder = "DESC"
  private val pagination = Pagination(pageSize, sortBy, sortOrder)

  // Loads the next page once the last loaded item is bound
  fun onBindPosition(position: Int) {
    if (isLastPosition(position) && pagination.hasNextPage()) {
      loadStatements()
    }
  }

  private fun isLastPosition(position: Int): Boolean {
    // With no statements loaded the last index is -1, so no position matches; with 10 loaded, only
    // position 9 does.
    return position == statements.size - 1
  }

  /**
   * This block comes after the property initializers, so pagination and the list already exist
   * when the first load runs.
   */
  init {
    loadStatements()
  }

  private fun loadStatements() {
    statementsResult.setValue(Resource.loading())

    with(pagination.nextCallParameters) {
      addDisposable(
          patientApi.fetchVisitsBetween(pageNumber, pageSize, sortBy, sortOrder)
            .compose(RxSchedulers.observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<List<BillingStatement>>() {
              override fun onSuccess(statementsList: List<BillingStatement>) {
                statements.addAll(statementsList)
                pagination.onPageLoaded(statementsList.size)
                statementsResult.setValue(Resource.success(statements))
              }

              override fun onError(e: Throwable) {
                statementsResult.setValue(Resource.error(e))
              }
            })
      )
    }
  }

  fun getStatementsLiveData(): LiveData<Resource<List<BillingStatement>>> {
    return statementsResult
  }
}
