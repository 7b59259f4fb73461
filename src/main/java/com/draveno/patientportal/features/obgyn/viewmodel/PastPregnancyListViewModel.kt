/*
 * Loads a patient's past pregnancies one page at a time and tracks whether the patient is marked
 * as never pregnant. getPregnancyList fetches a page using the Paginator's offset and limit, then
 * replaces or extends pastPregnancies and posts the whole list through callStatus. loadNextPage
 * calls it with reset false, but only when more pages exist and no request is in flight.
 * getIsPregnantInfo loads pregnancy info into pregnantInfoCallStatus. markNeverPregnant reads the
 * history id from that loaded value, so it expects getIsPregnantInfo to have succeeded first.
 */
package com.draveno.patientportal.features.obgyn.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import paging.Paginator
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxErrorHandler
import com.draveno.patientportal.features.obgyn.model.PatientObGynHistoryEntity
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity
import com.draveno.patientportal.features.obgyn.model.PregnantInfoEntity
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

class PastPregnancyListViewModel(
    private val patientApi: PatientPortalApi,
    private val session: AppPreferences
) : RxViewModel() {
    private val callStatus = MutableLiveData<Resource<List<PregnancyListEntity>>>()
    private val pregnantInfoCallStatus = MutableLiveData<Resource<PregnantInfoEntity?>>()
    val neverPregnantStatus = MutableLiveData<Boolean>()
    private val paginator = Paginator(10)
    /**
     * Set to true when a page request is built and cleared in either callback. This keeps
     * loadNextPage from starting overlapping page requests.
     */
    private var isLoadingPage = false

    /**
     * A reset swaps in a new list instance, while later pages are appended to the current one.
     * That same instance is what gets posted in the success Resource.
     */
    var pastPregnancies = mutableListOf<PregnancyListEntity>()

    /**
     * Every call returns the same callStatus, so an observer attached once also sees the results
     * of later pages.
     */
    fun getPregnancyList(reset: Boolean = true): LiveData<Resource<List<PregnancyListEntity>>> {
        // A reset starts paging from the beginning and replaces the loaded list
        if (reset) {
            paginator.reset()
        }
        val patientId = session.patientId
        // The page number is read when the request is built, so it counts only pages that already
        // succeeded.
        isLoadingPage = true
        val disposable = patientApi.fetchPagedItems(patientId, paginator.offset(), paginator.limit())
            .compose(RxErrorHandler.observableSchedulers<List<PregnancyListEntity>>())
            .doOnSubscribe { callStatus.postValue(Resource.loading()) }
            .subscribeWith(object : DisposableSingleObserver<List<PregnancyListEntity>>() {
                override fun onSuccess(currentList: List<PregnancyListEntity>) {
                    // Recording the received page moves the page number forward, so the next page
                    // begins after this one.
                    paginator.setTotal(currentList.size)
                    isLoadingPage = false
                    // For example, a first page of 10 followed by a page of 4 gives a list of 14.
                    // A reset that receives 10 leaves exactly 10.
                    if (reset) {
                        pastPregnancies = currentList.toMutableList()
                    } else {
                        pastPregnancies.addAll(currentList)
                    }
                    callStatus.postValue(Resource.success(pastPregnancies))
                }

                // On failure, pastPregnancies is left as it was and the loading flag is cleared,
                // so a later loadNextPage can retry.
                override fun onError(e: Throwable) {
                    isLoadingPage = false
                    callStatus.postValue(Resource.error())
                    dispose()
                }
            })

        addDisposable(disposable)
        return callStatus
    }

    fun hasObGynEnhancements(): Boolean {
        return session.hasPermission("OBGYN_OB_PE_ENHANCEMENTS")
    }

    /**
     * Scroll triggers can call this repeatedly. Extra calls are ignored while a page is loading or
     * once the paginator reports no more pages.
     */
    fun loadNextPage() {
        if (paginator.hasMore() && !isLoadingPage) {
            getPregnancyList(false)
        }
    }

    fun markNeverPregnant() {
        val patientId = session.patientId
        // This is null if the pregnancy info has not loaded or has no never-pregnant part. In that
        // case the update is sent with a null id.
        val patientObgynHistoryId =
            pregnantInfoCallStatus.value?.data?.patientPregnancyInfoIsNeverPregnantDto?.patientObgynHistoryId
        // This is captured before doOnSubscribe posts loading. Either outcome then restores the
        // info that was shown before, instead of leaving the state at loading.
        val previousInfo = pregnantInfoCallStatus.value
        val observable = patientApi.updateObGynHistory(
            patientId,
            PatientObGynHistoryEntity(patientObgynHistoryId, true)
        )

        val disposable = observable
            .compose(RxErrorHandler.observableSchedulers<PatientObGynHistoryEntity>())
            .doOnSubscribe { pregnantInfoCallStatus.postValue(Resource.loading()) }
            .subscribeWith(object : DisposableSingleObserver<PatientObGynHistoryEntity>() {
                override fun onSuccess(entity: PatientObGynHistoryEntity) {
                    pregnantInfoCallStatus.postValue(previousInfo)
                    // The result of the update is reported only through neverPregnantStatus: true
                    // on success, false on failure.
                    neverPregnantStatus.setValue(true)
                }

                override fun onError(e: Throwable) {
                    pregnantInfoCallStatus.postValue(previousInfo)
                    neverPregnantStatus.setValue(false)
                    dispose()
                }
            })

        addDisposable(disposable)
    }

    /**
     * The result is posted as success with the entity, or as error. The returned LiveData is the
     * same one that markNeverPregnant temporarily sets to loading.
     */
    fun getIsPregnantInfo(): LiveData<Resource<PregnantInfoEntity?>> {
        val patientId = session.patientId
        val disposable = patientApi.fetchDocumentLink(patientId)
            .compose(RxErrorHandler.observableSchedulers())
            .doOnSubscribe { pregnantInfoCallStatus.postValue(Resource.loading()) }
            .subscribeWith(object : DisposableSingleObserver<PregnantInfoEntity>() {

                override fun onSuccess(entity: PregnantInfoEntity) {
                    pregnantInfoCallStatus.postValue(Resource.success(entity))
                }

                override fun onError(e: Throwable) {
                    pregnantInfoCallStatus.postValue(Resource.error())
                    dispose()
                }
            })

        addDisposable(disposable)
        return pregnantInfoCallStatus
    }
}
