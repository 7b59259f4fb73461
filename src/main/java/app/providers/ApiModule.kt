/*
 * Creates a new presenter on every call, for the medication list or one of the refill request
 * screens, and returns it as the contract its screen uses.
 */
package app.providers

import app.medications.refill.ProviderGroupPresenter
import app.medications.refill.RefillRequestPresenter
import app.medications.refill.RxSelectionPresenter
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import com.draveno.patientportal.features.medications.medicationlist.presenter.MedicationsPresenterImp
import contract.MedicationListPresenter
import contracts.ProviderGroupContract
import refillpresenter.RefillRequestContract
import refillpresenter.RxSelectionContract

/**
 * The presenters of the medication list and of the refill request screens.
 */
object ApiModule {

    /**
     * Needs no inputs, unlike the other three, which each take the portal API and then the
     * preferences; nothing is cached, so two calls give two presenters.
     */
    fun providesSmartConfig(): ProviderGroupContract = ProviderGroupPresenter()

    fun providesPinVerificationApi(portalApi: PatientPortalApi, preferences: AppPreferences): RxSelectionContract =
        RxSelectionPresenter(portalApi, preferences)

    fun providesDiagnosticsApi(portalApi: PatientPortalApi, preferences: AppPreferences): MedicationListPresenter =
        MedicationsPresenterImp(portalApi, preferences)

    fun providesTimeZoneApi(portalApi: PatientPortalApi, preferences: AppPreferences): RefillRequestContract =
        RefillRequestPresenter(portalApi, preferences)
}
