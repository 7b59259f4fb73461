/*
 * Builds the landing page's section list once, at construction, and exposes it as read-only
 * LiveData. The list merges two inputs: the medical subdomains with history enabled for the firm
 * of the stored session, and the online check-in sections passed to the constructor. The state
 * starts as loading and is replaced with success inside init, before any observer can attach, so
 * observers only see the success value. The companion factory lets ViewModelProvider build the
 * ViewModel through an injected LandingViewModelFactory while passing in the check-in list.
 */
package com.draveno.patientportal.features.medicalIntake.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.portal.AppPreferences
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.features.medicalIntake.model.MedicalIntakeSections
import com.draveno.patientportal.features.medicalIntake.transformers.SpecialtyHistoryToSections
import com.draveno.patientportal.features.onlinecheckin.model.OnlineCheckInMedicalIntakeSectionsDTO
import viewmodel.RxViewModel

/**
 * ViewModel populating the landing page with the list of available medical history AND
 * online check in sections if any is configured
 */
class MedicalIntakeLandingViewModel(
  sessionDataSource: AppPreferences,
  private val onlineCheckInSections: List<OnlineCheckInMedicalIntakeSectionsDTO>
)
  : RxViewModel() {
  private val resultState = MutableLiveData<Resource<List<MedicalIntakeSections>>>(Resource.loading())

  val sections: LiveData<Resource<List<MedicalIntakeSections>>> = resultState

  init {
    // If myInfo or firm is null, an empty list is used, so only the check-in sections reach the
    // transformer.
    val medicalHistory = sessionDataSource.myInfo?.firm?.medicalSubdomainsHavingHistoryEnabled ?: ArrayList()
    resultState.value = Resource.success(SpecialtyHistoryToSections(medicalHistory).transform(onlineCheckInSections))
  }

  interface LandingViewModelFactory {
    fun create(onlineCheckInSections: List<OnlineCheckInMedicalIntakeSectionsDTO>): MedicalIntakeLandingViewModel
  }

  companion object {
    fun provideFactory(
      factory: LandingViewModelFactory,
      onlineCheckInSections: List<OnlineCheckInMedicalIntakeSectionsDTO>
    ): ViewModelProvider.Factory {
      return object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
          // modelClass is ignored: the cast assumes the provider only ever asks this factory for
          // MedicalIntakeLandingViewModel.
          return factory.create(onlineCheckInSections) as T
        }
      }
    }
  }
}
