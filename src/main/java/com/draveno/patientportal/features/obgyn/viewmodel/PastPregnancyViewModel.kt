/*
 * Holds the state of a screen for adding or editing one past pregnancy and sends it to
 * PatientPortalApi. Option lists, complication questions, babies and form fields live in LiveData
 * for the UI to observe, while the chosen values sit in plain fields. Each load method subscribes
 * to one API call, puts the result in its LiveData and reports progress through a Resource state;
 * every subscription is registered with addDisposable. The UI must set the pregnancy type, through
 * setPregnancy or onPastPregnancySelected, before calling loadComplicationsList or savePregnancy,
 * because both read that type. reset() clears the form between uses.
 */
package com.draveno.patientportal.features.obgyn.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draveno.patientportal.R
import com.draveno.patientportal.core.extensions.formatDateWith
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.core.utils.RxSchedulers
import com.draveno.patientportal.features.obgyn.model.AbortionTreatmentListEntity
import com.draveno.patientportal.features.obgyn.model.AddDeliveryEntity
import com.draveno.patientportal.features.obgyn.model.AddEctopicPregnancyEntity
import com.draveno.patientportal.features.obgyn.model.AddElectiveAbortionEntity
import com.draveno.patientportal.features.obgyn.model.AddMiscarriageEntity
import com.draveno.patientportal.features.obgyn.model.Complications
import com.draveno.patientportal.features.obgyn.model.DeliveredBabyEntity
import com.draveno.patientportal.features.obgyn.model.DeliveryAnesthesiaListEntity
import com.draveno.patientportal.features.obgyn.model.EctopicPregnancyTreatmentListEntity
import com.draveno.patientportal.features.obgyn.model.MiscarriageTreatmentListEntity
import com.draveno.patientportal.features.obgyn.model.ModeOfDeliveryListEntity
import com.draveno.patientportal.features.obgyn.model.PastPregnancyTypeListEntity
import com.draveno.patientportal.features.obgyn.model.PregnancyComplicationListEntity
import com.draveno.patientportal.features.obgyn.model.PregnancyInformationEntity
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity
import com.draveno.patientportal.features.obgyn.model.Questions
import com.draveno.patientportal.features.obgyn.ui.PastPregnancyListener
import io.reactivex.observers.DisposableSingleObserver
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import retrofit2.Response
import viewmodel.RxViewModel
import java.util.ArrayList
import java.util.Calendar

/**
 * Takes the listener callbacks from the complication and type-selection views, and pairs each
 * LiveData field with a getter for the UI.
 */
class PastPregnancyViewModel(
    private val patientApi: PatientPortalApi,
    private val session: AppPreferences
) : RxViewModel(), PastPregnancyListener {
    /**
     * Option lists for the pickers; the load methods other than loadPregnancyType put a shared
     * empty entry at index 0 of each.
     */
    private val pregnancyTypes: MutableLiveData<List<PregnancyInformationEntity>> = MutableLiveData()
    private val deliveryModes: MutableLiveData<List<PregnancyInformationEntity>> = MutableLiveData()
    private val anesthesiaList: MutableLiveData<List<PregnancyInformationEntity>> = MutableLiveData()
    private val treatmentList: MutableLiveData<List<PregnancyInformationEntity>> = MutableLiveData()
    /**
     * After setPregnancy or a baby edit, this holds the same babyList instance, so later changes
     * to babyList show up in this value even before it is set again.
     */
    private val babies: MutableLiveData<List<DeliveredBabyEntity>?> = MutableLiveData(emptyList())
    private val complicationQuestions: MutableLiveData<List<Questions>?> = MutableLiveData(emptyList())
    /**
     * Separate from loadState, so loading complications reports its own progress and errors.
     */
    private val complicationsState: MutableLiveData<Resource<Any>> = MutableLiveData()
    private val buttonText: MutableLiveData<Int> = MutableLiveData(R.string.button_next)
    private val notes: MutableLiveData<String?> = MutableLiveData(null)
    private val weeks: MutableLiveData<String?> = MutableLiveData(null)
    private val dateDelivery: MutableLiveData<String?> = MutableLiveData(null)
    private val pregnancyNumber: MutableLiveData<Int?> = MutableLiveData(null)
    private val babyFormOpen: MutableLiveData<Boolean?> = MutableLiveData(false)
    private val showComplicationWarning: MutableLiveData<Boolean?> = MutableLiveData(false)
    private val pregnancyTypeTitle: MutableLiveData<Int> = MutableLiveData(R.string.pregnancy_type)
    private val addingBaby: MutableLiveData<Boolean?> = MutableLiveData(false)
    /**
     * Starts at -1, meaning no pregnancy type row has been picked yet.
     */
    private val selectedPosition: MutableLiveData<Int> = MutableLiveData(-1)
    /**
     * Working copy of the babies; it changes in place and is then pushed into babies.
     */
    private val babyList = ArrayList<DeliveredBabyEntity>()
    private var pregnancy: PregnancyListEntity? = null
    private var selectedBaby: DeliveredBabyEntity? = null
    /**
     * True while the "None" complication is taken to be the only choice; onPregnancyUpdated and
     * the load path read it.
     */
    private var noneSelected = false
    private val loadState = MutableLiveData<Resource<Any>>()
    private val removeState = MutableLiveData<Resource<Any>>()
    private val saveState = MutableLiveData<Resource<Any>>()
    private val saveEnabled: MutableLiveData<Boolean?> = MutableLiveData(true)
    /**
     * Compared as text against the PREGNANCY_TYPE_ constants in savePregnancy and sent with the
     * complications request.
     */
    private var pregnancyType = ""
    /**
     * Single comment box; savePregnancy copies it into the field for the current type.
     */
    private var comment: String? = null
    private var miscarriageComment: String? = null
    private var abortionComment: String? = null
    private var ectopicComment: String? = null
    private var deliveryMode: String? = null
    private var anesthesia: String? = null
    private var placeOfDelivery: String? = null
    /**
     * Position in babyList of the baby being edited; saveBaby removes at this index, so it must
     * match selectedBaby.
     */
    private var babyIndex = -1
    /**
     * Unticks the "None" question and hides the warning.
     */
    fun clearNoneSelection() {
        showComplicationWarning.value = false
        noneSelected = false
        val complications: List<Questions>? = complicationQuestions.value
        complications?.firstOrNull { it.label == NONE_LABEL }?.isSelected = false
        // Sets the same list again so observers redraw after isSelected was changed in place.
        complications?.let { complicationQuestions.value = it }
    }

    /**
     * Reads the selected questions before changing the toggled one. Ticking a box when nothing is
     * selected yet sets noneSelected; ticking while something is already selected, or while no
     * question list exists, shows the complication warning.
     */
    override fun onSectionToggled(medicalId: String, isSelected: Boolean) {
        val selectedQuestions = complicationQuestions.value?.filter { it.isSelected }
        if (isSelected) {
            if (selectedQuestions?.isNotEmpty() == false) noneSelected = true
            else showComplicationWarning.value = true
        }
        val question =
            complicationQuestions.value?.find { it.valueDefinition.medicalCode.code == medicalId }
        // Changes the flag in place without emitting, so observers are not told of this change.
        question?.isSelected = isSelected
    }

    /**
     * Both arguments are string resource ids, as with the defaults R.string.pregnancy_type and
     * R.string.button_next.
     */
    fun setHeaderTexts(
        pregnancyTypeTitle: Int,
        buttonText: Int
    ) {
        this.pregnancyTypeTitle.value = pregnancyTypeTitle
        this.buttonText.value = buttonText
    }

    fun getNotes(): MutableLiveData<String?> = notes

    /**
     * Fills the form from an existing pregnancy, which puts the view model into edit mode for
     * hasPregnancy().
     */
    fun setPregnancy(value: PregnancyListEntity) {
        pregnancy = value
        pregnancyType = pregnancy?.pregnancyType.toString()
        // Appends to babyList, which only reset() clears, so reset() should run before loading
        // another pregnancy.
        pregnancy?.babies?.let { babyList.addAll(it) }
        babies.value = babyList
        // postValue delivers on the main thread later, so dateDelivery.value can still be the old
        // value right after this call.
        dateDelivery.postValue(pregnancy?.dateDelivery)
    }

    fun getAnesthesiaList(): MutableLiveData<List<PregnancyInformationEntity>> = anesthesiaList

    fun getComplicationQuestions(): MutableLiveData<List<Questions>?> = complicationQuestions

    fun getComplicationsState(): MutableLiveData<Resource<Any>> = complicationsState

    fun getDateDelivery(): MutableLiveData<String?> = dateDelivery
    fun getPregnancy(): PregnancyListEntity? = pregnancy
    fun getWeeks(): MutableLiveData<String?> = weeks
    fun getAddingBaby(): LiveData<Boolean?> = addingBaby
    fun getBabyFormOpen(): LiveData<Boolean?> = babyFormOpen
    fun getSaveEnabled(): LiveData<Boolean?> = saveEnabled

    /**
     * Stores the clicked row and, when a label is given, uses it as the pregnancy type for later
     * loads and the save.
     */
    override fun onPastPregnancySelected(position: Int, label: String?) {
        selectedPosition.value = position
        label?.let { pregnancyType = it }
    }

    fun getDeliveryModes(): MutableLiveData<List<PregnancyInformationEntity>> = deliveryModes

    fun getButtonText(): LiveData<Int> = buttonText
    fun getLoadState(): LiveData<Resource<Any>> = loadState
    fun getRemoveState(): LiveData<Resource<Any>> = removeState
    fun getSaveState(): LiveData<Resource<Any>> = saveState
    fun getPregnancyTypes(): MutableLiveData<List<PregnancyInformationEntity>> = pregnancyTypes

    fun getSelectedBaby(): DeliveredBabyEntity? = selectedBaby
    fun pregnancyType(): String = pregnancyType
    fun getSelectedPosition(): LiveData<Int> = selectedPosition
    fun getBabyList(): MutableLiveData<List<DeliveredBabyEntity>?> = babies
    fun getShowComplicationWarning(): LiveData<Boolean?> = showComplicationWarning
    fun getPregnancyTypeTitle(): LiveData<Int> = pregnancyTypeTitle
    fun getTreatmentList(): MutableLiveData<List<PregnancyInformationEntity>> = treatmentList

    fun getPregnancyNumber(): MutableLiveData<Int?> = pregnancyNumber
    /**
     * Read from the session on each access, so a permission change takes effect on the next save
     * check.
     */
    val isRemoveDateRequirementsDisabled: Boolean
        get() = session.hasPermission("OB_HX_REMOVE_DATE_REQUIREMENTS")
    val addingBabyState: MutableLiveData<Boolean?>
        get() = addingBaby

    fun getBabyFormOpenState(): MutableLiveData<Boolean?> = babyFormOpen
    val saveEnabledState: MutableLiveData<Boolean?>
        get() = saveEnabled

    /**
     * Sets loadState to loading, then on success puts the empty entry first, publishes the
     * treatments and sets success; on failure sets error and disposes this observer.
     */
    fun loadAbortionTreatment() {
        loadState.value = Resource.loading()
        addDisposable(patientApi.fetchCheckInStatus().compose(RxSchedulers.observableSchedulers<AbortionTreatmentListEntity>()).subscribeWith(object : DisposableSingleObserver<AbortionTreatmentListEntity>() {
                    override fun onSuccess(response: AbortionTreatmentListEntity) {
                        // add(0, …) moves the server items down one place, so the UI sees the
                        // empty entry as the first choice.
                        response.pregnancyInformationEntity.add(0, pregnancyInfo)
                        treatmentList.value = response.pregnancyInformationEntity
                        loadState.value = Resource.success()
                    }

                    override fun onError(e: Throwable) {
                        loadState.value = Resource.error()
                        dispose()
                    }
                }))
    }

    // Shared empty entry placed at the top of every loaded option list
    private val pregnancyInfo: PregnancyInformationEntity = PregnancyInformationEntity("", "", "")

    fun loadAnesthesiaList() {
        loadState.value = Resource.loading()
        addDisposable(patientApi.fetchInsuranceCards().compose(RxSchedulers.observableSchedulers<DeliveryAnesthesiaListEntity>()).subscribeWith(object : DisposableSingleObserver<DeliveryAnesthesiaListEntity>() {
                    override fun onSuccess(response: DeliveryAnesthesiaListEntity) {
                        response.pregnancyInformationEntity.add(0, pregnancyInfo)
                        anesthesiaList.value = response.pregnancyInformationEntity
                        loadState.value = Resource.success()
                    }

                    override fun onError(e: Throwable) {
                        dispose()
                        loadState.value = Resource.error()
                    }
                }))
    }

    /**
     * Sends the patient id and the current pregnancyType, so the type must be set before this
     * call.
     */
    fun loadComplicationsList() {
        complicationsState.value = Resource.loading()
        val patientId = session.patientId
        addDisposable(patientApi.fetchSettings(patientId, pregnancyType).compose(RxSchedulers.observableSchedulers<PregnancyComplicationListEntity>()).subscribeWith(object : DisposableSingleObserver<PregnancyComplicationListEntity>() {
                    override fun onSuccess(response: PregnancyComplicationListEntity) {
                        val responseSections = response.sections
                        val sections: List<Questions> =
                            if (!responseSections.isNullOrEmpty() && responseSections[0].subSections.isNotEmpty() && responseSections[0].subSections[0].questions.isNotEmpty()) {
                                complicationsState.value = Resource.success()
                                responseSections[0].subSections[0].questions
                            } else {
                                complicationsState.value = Resource.error()
                                // Returns out of onSuccess, skipping the pre-selection and the
                                // publish below.
                                return
                            }
                        // In edit mode, ticks each question whose medical code equals a stored
                        // complication's snomed code and takes noneSelected from the "None"
                        // question's state.
                        if (hasPregnancy()) {
                            pregnancy?.complications?.forEach { complication ->
                                sections.find { it.valueDefinition.medicalCode.code == complication.snomed }?.isSelected = true
                            }
                            noneSelected =
                                sections.find { it.label == NONE_LABEL }?.isSelected ?: false
                        }
                        complicationQuestions.value = sections
                    }

                    override fun onError(e: Throwable) {
                        complicationsState.value = Resource.error()
                        dispose()
                    }
                }))
    }

    fun loadEctopicPregnancyTreatment() {
        loadState.value = Resource.loading()
        addDisposable(patientApi.fetchDocumentsList().compose(RxSchedulers.observableSchedulers<EctopicPregnancyTreatmentListEntity>()).subscribeWith(object : DisposableSingleObserver<EctopicPregnancyTreatmentListEntity>() {
                    override fun onSuccess(response: EctopicPregnancyTreatmentListEntity) {
                        response.pregnancyInformationEntity.add(0, pregnancyInfo)
                        treatmentList.value = response.pregnancyInformationEntity
                        loadState.value = Resource.success()
                    }

                    override fun onError(e: Throwable) {
                        loadState.value = Resource.error()
                        dispose()
                    }
                }))
    }

    fun loadMiscarriageTreatment() {
        loadState.value = Resource.loading()
        addDisposable(patientApi.fetchProfile().compose(RxSchedulers.observableSchedulers<MiscarriageTreatmentListEntity>()).subscribeWith(object : DisposableSingleObserver<MiscarriageTreatmentListEntity>() {
                    override fun onSuccess(response: MiscarriageTreatmentListEntity) {
                        response.pregnancyInformationEntity.add(0, pregnancyInfo)
                        treatmentList.value = response.pregnancyInformationEntity
                        loadState.value = Resource.success()
                    }

                    override fun onError(e: Throwable) {
                        loadState.value = Resource.error()
                        dispose()
                    }
                }))
    }

    fun loadModeOfDeliveryList() {
        loadState.value = Resource.loading()
        addDisposable(patientApi.refreshToken().compose(RxSchedulers.observableSchedulers<ModeOfDeliveryListEntity>()).subscribeWith(object : DisposableSingleObserver<ModeOfDeliveryListEntity>() {
                    override fun onSuccess(response: ModeOfDeliveryListEntity) {
                        response.pregnancyInformationEntity.add(0, pregnancyInfo)
                        deliveryModes.value = response.pregnancyInformationEntity
                        loadState.value = Resource.success()
                    }

                    override fun onError(e: Throwable) {
                        loadState.value = Resource.error()
                        dispose()
                    }
                }))
    }

    /**
     * Unlike the other loads, this sets no loading state and adds no empty entry; its errors go to
     * loadState.
     */
    fun loadPregnancyType() {
        addDisposable(patientApi.fetchEmergencyContacts().compose(RxSchedulers.observableSchedulers<PastPregnancyTypeListEntity>()).subscribeWith(object : DisposableSingleObserver<PastPregnancyTypeListEntity>() {
                    override fun onSuccess(response: PastPregnancyTypeListEntity) {
                        pregnancyTypes.value = response.pregnancyInformationEntity
                    }

                    override fun onError(e: Throwable) {
                        loadState.value = Resource.error()
                        dispose()
                    }
                }))
    }

    /**
     * Sets the matching question's flag in place; picking any question other than "None" while
     * noneSelected is true clears the "None" choice.
     */
    override fun onPregnancyUpdated(medicalId: String, label: String?, isSelected: Boolean) {
        val sections = complicationQuestions.value
        sections?.find { it.valueDefinition.medicalCode.code == medicalId }?.isSelected = isSelected
        if (noneSelected && label != NONE_LABEL) clearNoneSelection()
    }

    /**
     * Removes the first entry equal to selectedBaby; if nothing is selected, remove(null) leaves
     * the list unchanged.
     */
    fun removeBaby() {
        babyFormOpen.value = false
        babyList.remove(selectedBaby)
        babies.value = babyList
        selectedBaby = null
    }

    /**
     * Success needs both a completed call and a response that Retrofit counts as successful, a 2xx
     * status; any other status or failure sets error.
     */
    fun removePregnancy() {
        val id = pregnancy?.id
        addDisposable(patientApi.fetchNotes(id.toString()).compose(RxSchedulers.observableSchedulers<Response<Void>>()).subscribeWith(object : DisposableSingleObserver<Response<Void>>() {
                    override fun onSuccess(response: Response<Void>) {
                        if (response.isSuccessful) removeState.value = Resource.success()
                        else removeState.value = Resource.error()
                    }

                    override fun onError(e: Throwable) {
                        removeState.value = Resource.error()
                        dispose()
                    }
                }))
    }

    /**
     * Builds the request body for the current type and posts it; the result goes to saveState.
     */
    fun savePregnancy() {
        // Moves the shared comment into the field for this type; delivery types use no comment.
        when (pregnancyType) {
            PREGNANCY_TYPE_ABORTION -> {
                abortionComment = comment
            }
            PREGNANCY_TYPE_MISCARRIAGE -> {
                miscarriageComment = comment
            }
            PREGNANCY_TYPE_ECTOPIC -> {
                ectopicComment = comment
            }
        }
        // Sends only the medical codes of the ticked questions, including "None" when it is
        // ticked.
        val complicationList = ArrayList<Complications>()
        complicationQuestions.value?.forEach {
            if (it.isSelected) complicationList.add(Complications(it.valueDefinition.medicalCode.code, null))
        }
        // Only in edit mode is the existing id sent with the body.
        val pregnancyId: Int? = if (hasPregnancy()) pregnancy?.id else null
        // Sends a blank or whitespace-only note as null.
        val notesValue: String? = if (notes.value?.isBlank() == true) null else notes.value
        // Delivery and multi-delivery share one body with weeks as text and the baby list.
        // Miscarriage sends weeks parsed as an Int, so "12" becomes 12 and "12w" becomes null. A
        // type matching no constant falls through to a plain Any().
        val entity: Any = when (pregnancyType) {
            PREGNANCY_TYPE_DELIVERY, PREGNANCY_TYPE_MULTI_DELIVERY -> {
                val patientId = session.patientId.toInt()
                AddDeliveryEntity(weeks.value, notesValue, deliveryMode, dateDelivery.value,
                        patientId, pregnancyType, anesthesia, placeOfDelivery, babies.value, complicationList, pregnancyId)
            }
            PREGNANCY_TYPE_ABORTION -> {
                val patientId = session.patientId.toInt()
                AddElectiveAbortionEntity(notesValue, patientId, pregnancyType, pregnancyNumber.value,
                        abortionComment, complicationList, pregnancyId)
            }
            PREGNANCY_TYPE_MISCARRIAGE -> {
                val weeks = weeks.value?.toIntOrNull()
                val patientId = session.patientId.toInt()
                AddMiscarriageEntity(weeks, notesValue, patientId, pregnancyType,
                        pregnancyNumber.value, miscarriageComment, complicationList, pregnancyId)
            }
            PREGNANCY_TYPE_ECTOPIC -> {
                val patientId = session.patientId.toInt()
                AddEctopicPregnancyEntity(notesValue, patientId, pregnancyType, pregnancyNumber.value,
                        ectopicComment, complicationList, pregnancyId)
            }
            else -> Any()
        }
        // Same success rule as removePregnancy: a 2xx response sets success and any other result
        // sets error.
        addDisposable(patientApi.postData(entity).compose(RxSchedulers.observableSchedulers<Response<Void>>()).subscribeWith(object : DisposableSingleObserver<Response<Void>>() {
                    override fun onSuccess(response: Response<Void>) {
                        if (response.isSuccessful) saveState.value = Resource.success()
                        else saveState.value = Resource.error()
                    }

                    override fun onError(e: Throwable) {
                        saveState.value = Resource.error()
                        dispose()
                    }
                }))
    }

    /**
     * When editing, removes the old entry at babyIndex first, then appends the new one only if it
     * is valid. Editing B in [A, B, C] with babyIndex 1 gives [A, C, B']; an invalid edit leaves
     * [A, C]. selectedBaby is not cleared here.
     */
    fun saveBaby(babyEntity: DeliveredBabyEntity) {
        babyFormOpen.value = false
        if (selectedBaby != null) babyList.removeAt(babyIndex)
        if (babyEntity.isValid) babyList.add(babyEntity)
        babies.value = babyList
    }

    /**
     * True only when the list exists and has at least one baby.
     */
    fun updateHasBabies() {
        saveEnabled.value = !(babies.value?.isEmpty() ?: true)
    }

    fun setAnesthesia(anesthesia: String?) {
        this.anesthesia = anesthesia
    }

    /**
     * month is zero-based as in Calendar, so 0 means January; the time of day stays at the current
     * time but the yyyy-MM-dd format drops it.
     */
    fun setDeliveryDate(year: Int, month: Int, dayOfMonth: Int) {
        val cal = Calendar.getInstance()
        // Kotlin's indexed set calls Calendar.set(year, month, dayOfMonth).
        cal[year, month] = dayOfMonth
        val date = cal.time
        val s = date.formatDateWith(DATE_DELIVERY)
        dateDelivery.postValue(s)
    }

    /**
     * Enabled when the permission lifts the date rules, or when both the delivery date and weeks
     * are non-empty; with weeks "38" and no date it is disabled unless the permission is held.
     */
    fun updateSaveEnabled() {
        saveEnabled.value = isRemoveDateRequirementsDisabled || !(dateDelivery.value.isNullOrEmpty() || weeks.value.isNullOrEmpty())
    }

    fun setPlaceOfDelivery(place: String?) {
        placeOfDelivery = place
    }

    /**
     * Clears the form values and the pregnancy, which leaves edit mode. It leaves the pregnancy
     * type, selectedPosition, noneSelected, the warning, the header texts and the loaded option
     * lists as they are.
     */
    fun reset() {
        treatmentList.value = emptyList()
        complicationQuestions.value = emptyList()
        notes.value = null
        weeks.value = null
        dateDelivery.value = null
        pregnancyNumber.value = null
        babies.value = emptyList()
        babyList.clear()
        selectedBaby = null
        babyIndex = -1
        comment = null
        miscarriageComment = null
        abortionComment = null
        ectopicComment = null
        deliveryMode = null
        anesthesia = null
        placeOfDelivery = null
        pregnancy = null
    }

    fun setDeliveryMode(deliveryMode: String?) {
        this.deliveryMode = deliveryMode
    }

    /**
     * Ticks "None" and unticks every other question, then sets the list again so observers redraw.
     */
    fun selectNoneComplications() {
        noneSelected = true
        showComplicationWarning.value = false
        complicationQuestions.value?.forEach { it.isSelected = it.label == NONE_LABEL }
        complicationQuestions.value?.let { complicationQuestions.value = it }
    }

    fun setSelectedBaby(selectedBaby: DeliveredBabyEntity?) {
        this.selectedBaby = selectedBaby
    }

    fun setBabyIndex(babyIndex: Int) {
        this.babyIndex = babyIndex
    }

    fun setComment(comment: String?) {
        this.comment = comment
    }

    /**
     * Edit mode is true once setPregnancy has run, until reset().
     */
    fun hasPregnancy(): Boolean {
        return pregnancy != null
    }

    companion object {
        /**
         * Matched exactly and case-sensitively against question labels.
         */
        private const val NONE_LABEL = "None"
        private const val DATE_DELIVERY = "yyyy-MM-dd"
        private const val PREGNANCY_TYPE_ABORTION = "ABORTION"
        private const val PREGNANCY_TYPE_MISCARRIAGE = "MISCARRIAGE"
        private const val PREGNANCY_TYPE_ECTOPIC = "ECTOPIC"
        private const val PREGNANCY_TYPE_DELIVERY = "DELIVERY"
        private const val PREGNANCY_TYPE_MULTI_DELIVERY = "MULTI_DELIVERY"
    }
}
