/*
 * Loads the patient's medical intake summaries for a list of sections and then marks one
 * appointment's intake as complete. At construction every requested section is sent by loadSection
 * to a loader. Each loader fetches from the API, converts the response with a transformer, and
 * reports through onSectionSummary or onSectionError. The state LiveData turns to success once
 * every section holds a non-null summary, while any single failure posts an error.
 * completeMedicalIntake reports on a separate LiveData: it calls the appointment endpoint, then
 * fetches the task list to choose between DONE and CHIEF_COMPLAINT.
 */
package com.draveno.patientportal.features.medicalIntake.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.draveno.patientportal.core.model.allergies.AllergyReactionsListEntity
import com.draveno.patientportal.core.model.allergies.AllergyResponseType
import com.draveno.patientportal.core.model.allergies.AllergySeverityEntity
import com.draveno.patientportal.core.model.allergies.AllergySeverityListEntity
import com.draveno.patientportal.core.model.allergies.PatientAllergiesEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardClientEntity
import com.draveno.patientportal.core.model.familyhistory.FamilyHistoryEntity
import com.draveno.patientportal.core.model.medication.PPMedicationHistoryDTO
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.model.tasks.ToDoTaskType
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.observableSchedulers
import com.draveno.patientportal.features.medicalIntake.model.HistorySummary
import com.draveno.patientportal.features.medicalIntake.model.MedicalIntakeSections
import com.draveno.patientportal.features.medicalIntake.transformers.AllergyToSummary
import com.draveno.patientportal.features.medicalIntake.transformers.ClipboardToSummary
import com.draveno.patientportal.features.medicalIntake.transformers.FamilyToSummary
import com.draveno.patientportal.features.medicalIntake.transformers.HistorySummaryBuilder
import com.draveno.patientportal.features.medicalIntake.transformers.MedicationToSummary
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity
import io.reactivex.Single
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import retrofit2.Response
import okhttp3.ResponseBody
import io.reactivex.observers.DisposableSingleObserver
import viewmodel.RxViewModel

/**
 * The allergy and medication loaders read mapOfSectionDefaultValues as a Pair<String, String> of
 * title and other-message for their section. getValue throws for a missing key, and the cast fails
 * at use if the value is any other type.
 */
class MedicalIntakeViewModel(
    private val sessionDataSource: AppPreferences,
    private val patientAPI: PatientPortalApi,
    private val sectionList: List<MedicalIntakeSections>,
    private val mapOfSectionDefaultValues: Map<MedicalIntakeSections, Any>,
    private val appointmentId: Int
) : RxViewModel() {

    /**
     * Set by setCurrentSection and consumed once by loadCurrentSection, which reloads just that
     * section and then clears it.
     */
    private var currentSection: MedicalIntakeSections? = null
    /**
     * Carries the clipboard response from the OB zip step into the summary step that runs after it
     * on the main thread.
     */
    private var clipboardClient: ClipboardClientEntity? = null
    /**
     * Assigned by checkForNext only when no chief-complaint task was found, and it may still be
     * null if the list has no arrival task either.
     */
    var notifyArriveTask: ToDoTask? = null
    var chiefComplaintTask: ToDoTask? = null

    /**
     * Starts as loading, so an observer attached before any response arrives sees loading first.
     */
    private val resultState = MutableLiveData<Resource<Any>>(Resource.loading())
    val state: LiveData<Resource<Any>> = resultState
    /**
     * A null value marks a section whose load failed. Such entries are not counted as loaded, so
     * they hold back success until the section is reloaded.
     */
    private val sectionSummaries = mutableMapOf<MedicalIntakeSections, HistorySummary?>()
    /**
     * Reaction lookup keyed by reaction name. Once both lookups are non-empty, later allergy loads
     * skip fetching them again.
     */
    private val allergyReationMap = mutableMapOf<String, AllergyResponseType>()
    /**
     * Severity lookup keyed by each severity's enumName, filled together with the reaction lookup.
     */
    private val allergySeverityMap = mutableMapOf<String, AllergySeverityEntity>()

    /**
     * Cleared and refilled on each OB load, so it only ever holds the latest response.
     */
    private var pregnancyList = mutableListOf<PregnancyListEntity>()
    /**
     * Keeps the raw clipboard responses per section for callers, filled by the clipboard and OB
     * loaders only.
     */
    private val clipboardMap = mutableMapOf<MedicalIntakeSections, ClipboardClientEntity>()

    /**
     * Has no value until completeMedicalIntake is first called.
     */
    private val completionState = MutableLiveData<Resource<Any>>()

    /**
     * Loading begins as soon as the view model is built, so no separate start call is needed.
     */
    init {
        loadAllSections()
    }

    /**
     * A chief-complaint task takes precedence over the arrival task. For example, tasks
     * [NOTIFY_WHEN_ARRIVE, CC_HPI] give CHIEF_COMPLAINT and leave notifyArriveTask unchanged,
     * while [NOTIFY_WHEN_ARRIVE] stores that task and gives DONE.
     */
    private fun checkForNext() {
        patientAPI.logout()
            .compose(observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<List<ToDoTask>>() {
                override fun onSuccess(result: List<ToDoTask>) {
                    chiefComplaintTask = result.firstOrNull { it.type == ToDoTaskType.CC_HPI }
                    if (chiefComplaintTask != null) {
                        completionState.value = Resource.success(DoneResult.CHIEF_COMPLAINT)
                    } else {
                        notifyArriveTask =
                            result.firstOrNull { it.type == ToDoTaskType.NOTIFY_WHEN_ARRIVE }
                        completionState.value = Resource.success(DoneResult.DONE)
                    }
                }

                override fun onError(e: Throwable) {
                    completionState.value = Resource.error(e)
                }
            }).addDisposable()
    }

    // Publishes the summaries only once every requested section has loaded successfully.
    private fun checkAllSectionsLoaded() {
        // Counts only entries with a non-null summary. With three requested sections and summaries
        // {A: s, B: null, C: s}, the count is 2, so nothing is published and the error posted by
        // B's failure stays.
        val transformedSummaries =
            sectionSummaries.mapNotNull { it.value?.let { summary -> Pair(it.key, summary) } }
                .associate { it }
        if (transformedSummaries.size == sectionList.size) {
            resultState.value = Resource.success(sectionSummaries)
        }
    }

    private fun getAllergies(section: MedicalIntakeSections) {
        // The !! throws if the session has no patient id. When both lookup maps are filled, the
        // summary is built right here; otherwise building it is left to getReactionsAndSeverities.
        val optInOutObject = patientAPI.setNotificationPref(sessionDataSource.patientId!!, true)
        optInOutObject
            .compose(observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<PatientAllergiesEntity>() {
                override fun onSuccess(result: PatientAllergiesEntity) {
                    if (allergyReationMap.isNotEmpty() && allergySeverityMap.isNotEmpty()) {
                        val transformer = AllergyToSummary(
                            allergyReationMap.mapValues { it.value.localizedMessage },
                            allergySeverityMap.mapValues { it.value.localizedMessage },
                            sectionOtherMessage(section)
                        )
                        onSectionSummary(
                            section,
                            transformer.transform(
                                result,
                                HistorySummary(
                                    result.statusDateChanged,
                                    list = listOf(sectionTitle(section))
                                )
                            )
                        )
                        // Ends this observer after its single result, as every loader below does
                        // on both success and error.
                        dispose()
                    } else {
                        // Reaction and severity lookups are loaded first, then the summary is built.
                        getReactionsAndSeverities(result)
                    }
                }

                override fun onError(e: Throwable) {
                    onSectionError(section)
                    dispose()
                }
            }).addDisposable()
    }

    /**
     * The field string selects the nested sections, subsections, questions and answers that
     * ClipboardToSummary reads. The raw response is stored in clipboardMap before the summary is
     * reported.
     */
    private fun getClipboardSummary(section: MedicalIntakeSections) {
        patientAPI.updateAppointment(
            sessionDataSource.patientId!!,
            section.value,
            "sections(section,approvedStatus,statusDateChanged,subSections(subSection,label,questions(question,supportedMetadata,valueDefinition(isUnique,type,options(label,value),medicalCode(code,codeType),maxLength),label,questionGroupLabel,answerDto(value,question,subSection,metadata(type,value)))))"
        ).compose(observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<ClipboardClientEntity>() {
                override fun onSuccess(result: ClipboardClientEntity) {
                    val item = ClipboardToSummary.transform(result)
                    clipboardMap[section] = result
                    onSectionSummary(section, item)
                    dispose()
                }

                override fun onError(e: Throwable) {
                    onSectionError(section)
                    dispose()
                }
            }).addDisposable()
    }

    /**
     * Family history needs no title or other-message, so FamilyToSummary converts the response on
     * its own.
     */
    private fun getFamilyHistory(section: MedicalIntakeSections) {
        patientAPI.setVisible(sessionDataSource.patientId!!, true)
            .compose(observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<FamilyHistoryEntity>() {
                override fun onSuccess(result: FamilyHistoryEntity) {
                    val item = FamilyToSummary.transform(result)
                    onSectionSummary(section, item)
                    dispose()
                }

                override fun onError(e: Throwable) {
                    onSectionError(section)
                    dispose()
                }
            }).addDisposable()
    }

    /**
     * The medication summary starts from the response's statusDateChanged and a list holding the
     * section title, and the transformer also gets the section's other-message.
     */
    private fun getMedications(section: MedicalIntakeSections) {
        patientAPI.setOptIn(sessionDataSource.patientId!!, true)
            .compose(observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<PPMedicationHistoryDTO>() {
                override fun onSuccess(result: PPMedicationHistoryDTO) {
                    val transformer = MedicationToSummary(sectionOtherMessage(section))
                    onSectionSummary(
                        section,
                        transformer.transform(
                            result,
                            HistorySummary(
                                result.statusDateChanged,
                                list = listOf(sectionTitle(section))
                            )
                        )
                    )
                    dispose()
                }

                override fun onError(e: Throwable) {
                    onSectionError(section)
                    dispose()
                }
            }).addDisposable()
    }

    /**
     * Both requests are subscribed on the IO scheduler, so they run side by side and the zip emits
     * after both succeed. The summary is always stored under OB_HISTORY, whatever section was
     * passed in.
     */
    private fun getOBIntake(section: MedicalIntakeSections) {
        val clipSingle = patientAPI.updateAppointment(
            sessionDataSource.patientId,
            section.value,
            "sections(section,approvedStatus,statusDateChanged,subSections(subSection,label,questions(question,supportedMetadata,valueDefinition(isUnique,type,options(label,value),medicalCode(code,codeType),maxLength),label,questionGroupLabel,answerDto(value,question,subSection,metadata(type,value)))))"
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // Passes 1 and 20 to the paged fetch and makes no further page requests.
        val pregSingle = patientAPI.fetchPagedItems(
            sessionDataSource.patientId,
            1,
            20
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
        // The clipboard and the pregnancy list are both needed before the OB summary can be built.
        Single.zip(clipSingle, pregSingle) { clipboardResponse, pregnanciesResponse ->
            run {
                this.clipboardClient = clipboardResponse
                pregnancyList.clear()
                pregnancyList.addAll(pregnanciesResponse)
            }
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess {
                // The builder reads the clipboard, and the summary's date comes from the first
                // clipboard section's statusDateChanged, which is null when the client or its
                // sections are null.
                val obTransformer = HistorySummaryBuilder(client = clipboardClient)
                val result =
                    obTransformer.buildHistorySummary(
                        pregnancyList,
                        HistorySummary(clipboardClient?.sections?.get(0)?.statusDateChanged)
                    )
                clipboardClient?.let {
                    clipboardMap[section] = it
                }
                onSectionSummary(MedicalIntakeSections.OB_HISTORY, result)
            }
            .doOnError {
                // A failure of either request fails the zip and lands here. The empty handlers
                // given to subscribe then absorb the error.
                onSectionError(section)
            }.subscribe({}, {}).addDisposable()
    }

    /**
     * Fills both lookup caches, where a later entry with the same name or enumName overwrites an
     * earlier one. The summary is then built on the main thread and always reported under
     * ALLERGY_HISTORY.
     */
    private fun getReactionsAndSeverities(patientAllergiesEntity: PatientAllergiesEntity) {
        val reactionsResponse = patientAPI.fetchCarePlan()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        val severitiesResponse = patientAPI.fetchCurrentUser().subscribeOn(
            io.reactivex.schedulers.Schedulers.io()
        )
        Single.zip(
            reactionsResponse,
            severitiesResponse
        ) { reactions: AllergyReactionsListEntity, severities: AllergySeverityListEntity ->
            reactions.reactionsList.forEach {
                allergyReationMap[it.name] = it
            }
            severities.severityList.forEach {
                allergySeverityMap[it.enumName] = it
            }
        }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess {
                val section = MedicalIntakeSections.ALLERGY_HISTORY
                val transformer = AllergyToSummary(
                    allergyReationMap.mapValues { it.value.localizedMessage },
                    allergySeverityMap.mapValues { it.value.localizedMessage },
                    sectionOtherMessage(section)
                )
                onSectionSummary(
                    section,
                    transformer.transform(
                        patientAllergiesEntity, HistorySummary(
                            patientAllergiesEntity.statusDateChanged,
                            list = listOf(sectionTitle(section))
                        )
                    )
                )
            }
            .doOnError {
                onSectionError(MedicalIntakeSections.ALLERGY_HISTORY)
            }.subscribe({}, {}).addDisposable()
    }

    /**
     * A section that falls to the else branch gets no summary, so a sectionList that contains one
     * never reaches success.
     */
    private fun loadSection(section: MedicalIntakeSections) {
        when (section) {
            MedicalIntakeSections.PODIATRY,
            MedicalIntakeSections.OCULAR_HISTORY_OPHTHALMOLOGY,
            MedicalIntakeSections.OCULAR_HISTORY_OPTOMETRY,
            MedicalIntakeSections.ENT,
            MedicalIntakeSections.PLASTICS,
            MedicalIntakeSections.PAST_MEDICAL_HISTORY,
            MedicalIntakeSections.SKIN_DISEASE_HISTORY,
            MedicalIntakeSections.SOCIAL_HISTORY,
            MedicalIntakeSections.GYN_HISTORY,
            MedicalIntakeSections.ORTHOPEDICS -> getClipboardSummary(section)
            MedicalIntakeSections.ALLERGY_HISTORY -> getAllergies(section)
            MedicalIntakeSections.MEDICATIONS_HISTORY -> getMedications(section)
            MedicalIntakeSections.FAMILY_HISTORY -> getFamilyHistory(section)
            MedicalIntakeSections.OB_HISTORY -> getOBIntake(section)
            else -> {}
        }
    }

    /**
     * Posts an error without a throwable. A later successful reload of the same section replaces
     * the null and can still lead to success.
     */
    private fun onSectionError(section: MedicalIntakeSections) {
        sectionSummaries[section] = null
        resultState.value = Resource.error()
    }

    /**
     * Every successful loader goes through here, so the completion check runs after each arrival.
     * Success is posted only by the arrival that completes the set.
     */
    private fun onSectionSummary(section: MedicalIntakeSections, summary: HistorySummary) {
        sectionSummaries[section] = summary
        checkAllSectionsLoaded()
    }

    /**
     * Reads the first element of the section's default pair, used as the title line of allergy and
     * medication summaries.
     */
    private fun sectionTitle(section: MedicalIntakeSections): String {
        return (mapOfSectionDefaultValues.getValue(section) as Pair<String, String>).first
    }

    /**
     * Reads the second element of the same pair, passed to the transformers as the other-message.
     */
    private fun sectionOtherMessage(section: MedicalIntakeSections): String {
        return (mapOfSectionDefaultValues.getValue(section) as Pair<String, String>).second
    }

    /**
     * Returns the map itself rather than a snapshot, so later loads change what the caller holds.
     */
    fun getCurrentClipboardSummaries() = clipboardMap

    /**
     * Every call returns the same LiveData, reset to loading at once. A response that is not
     * successful posts an error without a throwable, and only a successful one goes on to
     * checkForNext.
     */
    fun completeMedicalIntake(): LiveData<Resource<Any>> {
        completionState.value = Resource.loading()
        patientAPI.fetchAppointment(appointmentId)
            .compose(observableSchedulers())
            .subscribeWith(object : DisposableSingleObserver<Response<ResponseBody>>() {
                override fun onSuccess(result: Response<ResponseBody>) {
                    if (result.isSuccessful) {
                        checkForNext()
                    } else {
                        completionState.value = Resource.error()
                    }
                }

                override fun onError(e: Throwable) {
                    completionState.value = Resource.error(e)
                }
            }).addDisposable()
        return completionState
    }

    /**
     * Does nothing if no section was set, and it does not reset state to loading before the
     * reload.
     */
    fun loadCurrentSection() {
        currentSection?.let {
            loadSection(it)
            currentSection = null
        }
    }

    /**
     * Earlier entries in sectionSummaries are kept, so the count in checkAllSectionsLoaded
     * includes results from before this call.
     */
    fun loadAllSections() {
        resultState.value = Resource.loading()
        sectionList.forEach {
            loadSection(it)
        }
    }

    fun setCurrentSection(section: MedicalIntakeSections) {
        currentSection = section
    }

    /**
     * The outcome posted on completionState after a successful completion, chosen in checkForNext.
     */
    enum class DoneResult {
        DONE,
        CHIEF_COMPLAINT
    }

    companion object {
        /**
         * Ignores modelClass and casts whatever the creator builds, so asking this factory for any
         * other view model type fails only where the result is used.
         */
        fun provideFactory(
            factory: ViewModelCreator,
            sessionList: List<MedicalIntakeSections>,
            mapOfSectionDefaultValues: Map<MedicalIntakeSections, Any>,
            appointmentId: Int
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return factory.create(
                    sessionList,
                    mapOfSectionDefaultValues,
                    appointmentId
                ) as T
            }
        }
    }

    /**
     * Builds the view model from the per-screen arguments, leaving the session and API
     * dependencies to the implementation.
     */
    interface ViewModelCreator {
        fun create(
            sessionList: List<MedicalIntakeSections>,
            mapOfSectionDefaultValues: Map<MedicalIntakeSections, Any>,
            appointmentId: Int
        ): MedicalIntakeViewModel
    }
}
