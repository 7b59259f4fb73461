/*
 * Hands each add-medication presenter back unchanged, typed as the contract its screen depends on,
 * so whoever built the presenter and the screen hold one object.
 */
package app.di.providers

import contract.AddMedicationForm
import contract.CustomMedicationPresenter
import contract.DateContract
import contract.DosageContract
import contract.MedicationSearchContract
import medication2.MedicationDatesPresenter
import medication2.MedicationDosagePresenter
import medication2.MedicationEntryPresenter
import medication2.MedicationSearchPresenter
import medication2.PatientSearchPresenter

/**
 * Binds the presenters of the add-medication steps to the contracts their views use.
 */
class MedicationModule {

    /**
     * Each method is an identity with no state: provideDateContract(p) returns p itself, so a new
     * module per injection behaves like a shared one.
     */
    fun provideCustomMedicationPresenter(searchPresenter: PatientSearchPresenter): CustomMedicationPresenter = searchPresenter

    fun provideDosageContract(dosagePresenter: MedicationDosagePresenter): DosageContract = dosagePresenter

    fun provideAddMedicationForm(entryPresenter: MedicationEntryPresenter): AddMedicationForm = entryPresenter

    fun provideMedicationSearchContract(searchPresenter: MedicationSearchPresenter): MedicationSearchContract = searchPresenter

    fun provideDateContract(datesPresenter: MedicationDatesPresenter): DateContract = datesPresenter
}
