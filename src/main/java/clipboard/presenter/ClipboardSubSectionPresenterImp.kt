/*
 * Shows one clipboard sub-section of questions for editing and re-applies that sub-section's
 * dependent-question rules after every load or edit. Each question entity becomes a typed UI
 * container wrapping a cell presenter, and the containers are kept in an ordered list.
 * notifyDataChanged builds the list off the main thread, while addSubSection replaces it directly.
 * In both cases updateIndices first finds a group range (startIndex..endIndex), and then
 * applySubSectionRules marks dependent questions required or optional, clears some of them, and
 * asks the view to redraw once. Edits arrive through updateItem and renameItem;
 * getSelectedSubSection folds the cell answers and metadata back into the sub-section entity, and
 * showDeleteDialog merges that entity into the section and posts it to the portal API.
 * setSelectedSubSection or addSubSection must run before anything that reads questionsSubSection,
 * and setSelectedSection must run before showDeleteDialog, because both properties are lateinit.
 */
package clipboard.presenter

import base.BasePresenter
import base.BaseView
import app.clipboard2.ClipboardEditView
import app.clipboard2.CustomClipboardQuestionsView
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import app.survey.model.NoteFieldBase
import clipboard.cells.BooleanCell
import clipboard.cells.CheckboxCell
import clipboard.cells.DateCell
import clipboard.cells.DropdownCell
import clipboard.cells.MedicalCodeCell
import clipboard.cells.NumberCell
import clipboard.cells.StringCell
import clipboard.containers.BooleanContainer
import clipboard.containers.CheckboxContainer
import clipboard.containers.DateContainer
import clipboard.containers.DropdownContainer
import clipboard.containers.MedicalCodeContainer
import clipboard.containers.NumberContainer
import clipboard.containers.StringContainer
import clipboard.presenter2.ClipboardCheckBoxCellPresenterImpl
import clipboard.presenter2.ClipboardDropdownCellPresenterImpl
import clipboard.presenter2.ClipboardLimitedStringCell
import clipboard.presenter2.ClipboardNotesCell
import clipboard.presenter2.ClipboardStringCell
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardAnswerPresenter
import com.draveno.patientportal.core.model.customclipboard.BooleanWithUnansweredType
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardClientEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer
import com.draveno.patientportal.core.adapters.customcell.Cell
import com.draveno.patientportal.core.presenters.customclipboard.ClipboardBooleanCellPresenterImp
import com.draveno.patientportal.core.presenters.customclipboard.ClipboardDateCellPresenterImp
import com.draveno.patientportal.core.utils.RxErrorHandler
import io.reactivex.observers.DisposableSingleObserver
import retrofit2.Response
import io.reactivex.Single

/**
 * AppPreferences supplies the patient id for the save request and PatientPortalApi sends it. The
 * class is both a BasePresenter bound to a BaseView and the ClipboardEditView the screen calls
 * into. Every view call casts to CustomClipboardQuestionsView?, so a null view skips the call.
 */
class ClipboardSubSectionPresenterImp(
    private val sessionDataSource: AppPreferences,
    private val patientAPIDataSource: PatientPortalApi
) : BasePresenter<BaseView>(), ClipboardEditView {
    /**
     * getSelectedSubSection reads questionsSubSection.questions[i] for container i, so this
     * entity's question order is read as matching the order of the questions list.
     */
    private lateinit var questionsSubSection: ClipboardSubSectionEntity
    /**
     * Whole section that owns this sub-section; showDeleteDialog writes the edited sub-section
     * into it and sends it as the request body.
     */
    private lateinit var sectionData: ClipboardSectionEntity
    /**
     * Index of this sub-section inside sectionData.subSections, used by showDeleteDialog when
     * copying answers across by label.
     */
    private var position = 0
    /**
     * Index of the most recently edited container, or the group head's index when updateIndices
     * finds the head already answered true.
     */
    private var changedIndex: Int? = null
    /**
     * First container whose presenter reports isValid(). updateIndices only assigns it while it is
     * still null, so later passes keep the first value found.
     */
    private var startIndex: Int? = null
    /**
     * Last container after startIndex whose value type equals the head's value type; stays null
     * when no later container shares that type.
     */
    private var endIndex: Int? = null
    /**
     * Containers in display order. Rule methods look questions up here by question code and write
     * the updated containers back at the same index.
     */
    private val questions = ArrayList<CustomClipboardUIContainer>()
    /**
     * Cell types added by setSubSections and returned as this same list by getSubSectionList.
     */
    private val fieldTypes = ArrayList<Cell<CustomClipboardUIContainer>>()
    /**
     * Set by the rules and by edits; applySubSectionRules consumes it, calling refreshQuestions
     * once and then resetting it to false.
     */
    private var needsRefresh = false
    /**
     * True after updateItem, renameItem or reloadSections; reported by isEditMode and reset to
     * false by addSubSection.
     */
    private var hasChanges = false
    /**
     * Set when a container other than the group head answers true. While it is set, updateItem
     * refuses a change to a checked "None" head and shows a warning instead.
     */
    private var pendingClear: Boolean = false

    // helper: obtener la pregunta asociada a un container (puede ser null)
    private fun questionOf(container: CustomClipboardUIContainer): String? =
        when (val p = container.presenter) {
            is ClipboardDropdownCellPresenterImpl -> p.questionAnswer.question
            is ClipboardCheckBoxCellPresenterImpl -> p.questionAnswer.question
            is ClipboardBooleanCellPresenterImp -> p.question.question
            is ClipboardDateCellPresenterImp -> p.question.question
            is ClipboardStringCell -> p.question.question
            else -> null
        }

    // helper genérico para buscar una pregunta y devolver (index, container)
    private fun findQuestionPair(question: String, container: CustomClipboardUIContainer, index: Int): Pair<Int, CustomClipboardUIContainer>? =
        if (questionOf(container) == question) index to container else null

    // helper para buscar container por pregunta (devuelve el container o null)
    private fun findContainerByQuestion(question: String, container: CustomClipboardUIContainer): CustomClipboardUIContainer? =
        if (questionOf(container) == question) container else null

    // helper para buscar specific checkbox by the value of its first option
    private fun findCheckBoxOptionPair(question: String, optionLabel: String, container: CustomClipboardUIContainer, index: Int): Pair<Int, CustomClipboardUIContainer>? {
        // Only checkbox cells can match; for any other presenter the safe cast gives null, the
        // comparison fails and null is returned.
        val pres = container.presenter as? ClipboardCheckBoxCellPresenterImpl
        // Several containers can share one checkbox question code, and only the first entry of
        // each container's option list tells them apart. For example, two INFERTILITY_CAUSES
        // containers are matched to the "UNKNOWN" and "OTHER_CAUSES" slots by that first option's
        // value.
        if (pres?.questionAnswer?.question == question && (!pres.questionAnswer.valueDefinition.options.isNullOrEmpty())) {
            val opt = pres.questionAnswer.valueDefinition.options.firstOrNull()
            if (opt != null && opt.value == optionLabel) return index to container
        }
        return null
    }

    // helper para reemplazar container en la lista
    private fun replaceContainer(pair: Pair<Int, CustomClipboardUIContainer>?) {
        // A null pair, meaning the question was not found, is ignored. Otherwise the container is
        // stored back at the index where it was found.
        pair?.let { questions[it.first] = it.second }
    }

    /**
     * Group rules take precedence. While changedIndex lies inside startIndex..endIndex, no named
     * sub-section rule runs on that pass. A sub-section name that matches none of the six cases
     * applies nothing, but a refresh still happens if needsRefresh was already set.
     */
    private fun applySubSectionRules() {
        when {
            isIndexRangeValid() -> applyChangedIndexRules()
            // switch por nombre de subsección
            else -> when (questionsSubSection.subSection) {
                "SEXUAL_ACTIVITY" -> applySexualActivityRules()
                "SMOKING_HABITS" -> applySmokingHabitRules()
                "INFERTILITY_HISTORY" -> applyInfertilityRules()
                "REPRODUCTIVE_STAGE" -> applyReproductiveStageRules()
                "HPV_VACCINE_HISTORY" -> applyHpvVaccineRules()
                "DRUG_AND_ALCOHOL_USE" -> applyDrugUseRules()
            }
        }
        // However many rules raised the flag, this issues at most one refreshQuestions call per
        // pass. The flag is cleared even when the view is null.
        if (needsRefresh) {
            (view as CustomClipboardQuestionsView?)?.refreshQuestions()
            needsRefresh = false
        }
    }

    /**
     * Editing the head itself runs clearFollowingAnswers. Editing another member sets the head's
     * answer to "false" and raises pendingClear. For example, with startIndex 2, endIndex 5 and
     * changedIndex 4, questions[2] gets "false" and pendingClear becomes true.
     */
    private fun applyChangedIndexRules() {
        if (changedIndex == startIndex) {
            clearFollowingAnswers()
        } else {
            if (isIndexRangeValid()) {
                startIndex?.let { questions[it].presenter.setAnswer("false") }
                pendingClear = true
            }
        }
        // The view is redrawn in both branches, because either one may change visible answers.
        needsRefresh = true
    }


    /**
     * Runs inside the Single built by createSectionObservable. It appends a container for every
     * question whose type createContainer supports, skipping the rest, and then computes the group
     * range and applies the rules. The result is false when the list is empty, which
     * notifyDataChanged reports as "Could not process the questions".
     */
    private fun buildSectionData2(): Boolean {
        questionsSubSection.questions.forEach { question ->
            createContainer(question)?.let { questions.add(it) }
        }
        updateIndices()
        applySubSectionRules()
        return questions.isNotEmpty()
    }

    /**
     * Single pass over the list. The first valid container becomes the head and fixes valueType,
     * and every later container of that same type moves endIndex forward. For example, with
     * containers [CHECKBOX valid, CHECKBOX, CHECKBOX, STRING], startIndex is 0 and endIndex is 2.
     * A head answering true sets changedIndex to the head and clears pendingClear, and any
     * non-head container answering true sets pendingClear again.
     */
    private fun updateIndices() {
        // Stays null until the head is found, so containers before the head never move endIndex.
        var valueType: ClipboardQuestionValueType? = null
        questions.forEachIndexed { index, container ->
            if (container.presenter.isValid() && startIndex == null) {
                startIndex = index
                valueType = container.presenter.getValueType()
                val answerText = container.presenter.getAnswerText()
                // String.toBoolean accepts only "true", in any letter case. Answers such as "yes"
                // or "1" count as false.
                if (!answerText.isNullOrEmpty() && answerText.toBoolean()) {
                    changedIndex = startIndex
                    pendingClear = false
                }
            }
            // Excludes the head so it cannot be its own endIndex; endIndex therefore stays null
            // unless a later container shares the head's type.
            if (startIndex == null || index != startIndex) {
                if (valueType != null) {
                    if (container.presenter.getValueType() == valueType) {
                        endIndex = index
                    }
                }
            }

            // Also checks containers before the head, and containers of other types. One such true
            // answer makes pendingClear true even if the head itself was answered true earlier in
            // the pass.
            if (startIndex == null || index != startIndex) {
                val answerText = container.presenter.getAnswerText()
                if (!answerText.isNullOrEmpty() && answerText.toBoolean()) {
                    pendingClear = true
                }
            }
        }
    }

    /**
     * All three indices must be known. With startIndex 2 and endIndex 5, a changedIndex of 6 gives
     * false, so the named sub-section rules run instead.
     */
    private fun isIndexRangeValid(): Boolean {
        return startIndex != null && endIndex != null && changedIndex != null && changedIndex!! in startIndex!!..endIndex!!
    }

    // When the first question of the group is checked, unchecks the editable questions that follow it
    private fun clearFollowingAnswers() {
        // The head must be editable and answered "true" (any case) before anything is cleared.
        // subList's upper bound is exclusive, so endIndex + 1 includes endIndex: with a range of
        // 2..5, indices 3, 4 and 5 are set to "false". Non-editable members keep their answers,
        // and pendingClear is only cleared when at least one editable member is reset.
        if (startIndex != null && endIndex != null) {
            val container = questions[startIndex!!]
            if (container.presenter.isEditable()) {
                val answerText = container.presenter.getAnswerText()
                if (answerText != null && answerText.toBoolean()) {
                    questions.subList(startIndex!! + 1, endIndex!! + 1).forEach {
                        if (it.presenter.isEditable()) {
                            it.presenter.setAnswer("false")
                            pendingClear = false
                        }
                    }
                }
            }
        }
    }

    /**
     * SEX_SAME becomes required when the SEX_ACTIVE dropdown has any answer other than "NONE", and
     * optional when that answer is null or "NONE". Only the first container for each code is used.
     * If either question is missing, nothing changes and no refresh is requested.
     */
    private fun applySexualActivityRules() {
        //Find the position of the question SexualActivity and the SexGender
        var questionSexualActivity: Pair<Int, CustomClipboardUIContainer>? = null
        var questionSexGender: Pair<Int, CustomClipboardUIContainer>? = null
        // buscar preguntas usando helper
        for ((index, container) in questions.withIndex()) {
            if (questionSexualActivity == null)
                questionSexualActivity = findQuestionPair("SEX_ACTIVE", container, index)
            if (questionSexGender == null)
                questionSexGender = findQuestionPair("SEX_SAME", container, index)
            if (questionSexualActivity != null && questionSexGender != null) break
        }

        if (questionSexualActivity != null && questionSexGender != null) {
            val questionLiveSex = questionSexualActivity.second.presenter as ClipboardDropdownCellPresenterImpl
            val questionSexGenderSame = questionSexGender.second.presenter as ClipboardCheckBoxCellPresenterImpl
            if (questionLiveSex.getAnswerText() != null &&
                questionLiveSex.getAnswerText() != "NONE"
            ) {
                // user answered dropdown -> required
                questionSexGenderSame.setRequired(true)
            } else {
                // user did not answer dropdown -> not required
                questionSexGenderSame.setRequired(false)
            }
            // The presenter was changed in place by setRequired. Reassigning it and replacing the
            // container keeps the list entry pointing at the updated cell before the refresh.
            questionSexGender.second.presenter = questionSexGenderSame
            replaceContainer(questionSexGender)
            needsRefresh = true
        }
    }

    /**
     * A non-null SMOKING_STATUS answer outside the three listed no-smoking values makes the five
     * follow-up questions required. Any other case, including a missing status container, makes
     * them optional and clears their answers. Follow-ups that are absent are skipped by the safe
     * calls, and a refresh is requested in both branches.
     */
    private fun applySmokingHabitRules() {
        //checks the current answer of SMOKING_STATUS question (smokingDto)
        var smokingDtoAnswer: String? = null
        // containers for related questions
        var smokingStatusContainer: CustomClipboardUIContainer? = null
        var smokeStartContainer: CustomClipboardUIContainer? = null
        var smokeStopContainer: CustomClipboardUIContainer? = null
        var smokeForContainer: CustomClipboardUIContainer? = null
        var ageStartContainer: CustomClipboardUIContainer? = null
        var smokePackContainer: CustomClipboardUIContainer? = null

        // buscar contenedores por pregunta usando helper
        questions.forEach { container ->
            if (smokingStatusContainer == null) smokingStatusContainer = findContainerByQuestion("SMOKING_STATUS", container)
            if (smokeStartContainer == null) smokeStartContainer = findContainerByQuestion("SMOKING_START", container)
            if (smokeStopContainer == null) smokeStopContainer = findContainerByQuestion("SMOKING_STOP", container)
            if (smokeForContainer == null) smokeForContainer = findContainerByQuestion("SMOKING_YEARS", container)
            if (ageStartContainer == null) ageStartContainer = findContainerByQuestion("SMOKING_AGE_START", container)
            if (smokePackContainer == null) smokePackContainer = findContainerByQuestion("SMOKING_PACKS", container)
        }

        // With no status container the answer stays null, which leads to the clearing branch.
        smokingStatusContainer?.let {
            smokingDtoAnswer = it.presenter?.getAnswerText()

        }
        // For example, an answer of "NEVER_SMOKER" or a null answer takes the else branch, while
        // any other non-null text takes the required branch.
        if (smokingDtoAnswer != null &&
            smokingDtoAnswer != "NEVER_SMOKER" &&
            smokingDtoAnswer != "UNSPECIFIED" &&
            smokingDtoAnswer != "UNKNOWN_IF_EVER_SMOKED"
        ) {
            smokeStartContainer?.presenter?.setRequired(true)
            smokeStopContainer?.presenter?.setRequired(true)
            smokeForContainer?.presenter?.setRequired(true)
            ageStartContainer?.presenter?.setRequired(true)
            smokePackContainer?.presenter?.setRequired(true)
            needsRefresh = true
        } else {
            // Each follow-up is made optional before its answer is cleared, so a value that has
            // just been removed is never left marked as required.
            smokeStartContainer?.presenter?.setRequired(false)
            smokeStartContainer?.presenter?.clearAnswer()
            smokeStopContainer?.presenter?.setRequired(false)
            smokeStopContainer?.presenter?.clearAnswer()
            smokeForContainer?.presenter?.setRequired(false)
            smokeForContainer?.presenter?.clearAnswer()
            ageStartContainer?.presenter?.setRequired(false)
            ageStartContainer?.presenter?.clearAnswer()
            smokePackContainer?.presenter?.setRequired(false)
            smokePackContainer?.presenter?.clearAnswer()
            needsRefresh = true
        }
    }

    /**
     * Finds the INFERTILITY_HISTORY boolean and fourteen checkbox containers: nine
     * INFERTILITY_CAUSES boxes and five INFERTILITY_TREATMENT boxes, each told apart by its first
     * option value. All fifteen must be present for anything to change. An explicit True answer
     * makes every box required; any other value unchecks every box and makes it optional.
     */
    private fun applyInfertilityRules() {
        // Buscar preguntas y opciones por pregunta/opción
        var couldConceive: Pair<Int, CustomClipboardUIContainer>? = null

        var causeUnknown: Pair<Int, CustomClipboardUIContainer>? = null
        var causeMaleInfertility: Pair<Int, CustomClipboardUIContainer>? = null
        var causeAmh: Pair<Int, CustomClipboardUIContainer>? = null
        var causeEndometriosis: Pair<Int, CustomClipboardUIContainer>? = null
        var causeFtoBlocked: Pair<Int, CustomClipboardUIContainer>? = null
        var causeOvulatory: Pair<Int, CustomClipboardUIContainer>? = null
        var causeUtero: Pair<Int, CustomClipboardUIContainer>? = null
        var causeUnexplained: Pair<Int, CustomClipboardUIContainer>? = null
        var causeOther: Pair<Int, CustomClipboardUIContainer>? = null

        var treatmentNone: Pair<Int, CustomClipboardUIContainer>? = null
        var treatmentOvulationInduction: Pair<Int, CustomClipboardUIContainer>? = null
        var treatmentIui: Pair<Int, CustomClipboardUIContainer>? = null
        var treatmentIvf: Pair<Int, CustomClipboardUIContainer>? = null
        var treatmentOther: Pair<Int, CustomClipboardUIContainer>? = null

        for ((idx, container) in questions.withIndex()) {
            // Matched with questionOf, so any recognised presenter type can fill this slot; it is
            // cast to the boolean cell presenter further down.
            if (couldConceive == null) couldConceive = findQuestionPair("INFERTILITY_HISTORY", container, idx)

            // The elvis operator keeps the first match for each slot. Every container is tested
            // against every slot, but it can only fill the slot whose option equals its own first
            // option.
            causeUnknown = causeUnknown ?: findCheckBoxOptionPair("INFERTILITY_CAUSES", "UNKNOWN", container, idx)
            causeMaleInfertility = causeMaleInfertility ?: findCheckBoxOptionPair("INFERTILITY_CAUSES", "FAILURE_TO_CONCEIVE_DUE_TO_INFERTILITY_OF_MALE_PARTNER", container, idx)
            causeAmh = causeAmh ?: findCheckBoxOptionPair("INFERTILITY_CAUSES", "FEMALE_INFERTILITY_DUE_TO_DIMINISHED_OVARIAN_RESERVE", container, idx)
            causeEndometriosis = causeEndometriosis ?: findCheckBoxOptionPair("INFERTILITY_CAUSES", "FEMALE_INFERTILITY_DUE_TO_ENDOMETRIOSIS", container, idx)
            causeFtoBlocked = causeFtoBlocked ?: findCheckBoxOptionPair("INFERTILITY_CAUSES", "FEMALE_INFERTILITY_DUE_TO_OCCLUSION_OF_FALLOPIAN_TUBE", container, idx)
            causeOvulatory = causeOvulatory ?: findCheckBoxOptionPair("INFERTILITY_CAUSES", "FEMALE_INFERTILITY_DUE_TO_OVULATORY_DISORDER", container, idx)
            causeUtero = causeUtero ?: findCheckBoxOptionPair("INFERTILITY_CAUSES", "FEMALE_INFERTILITY_OF_UTERINE_ORIGIN", container, idx)
            causeUnexplained = causeUnexplained ?: findCheckBoxOptionPair("INFERTILITY_CAUSES", "UNEXPLAINED_INFERTILITY", container, idx)
            causeOther = causeOther ?: findCheckBoxOptionPair("INFERTILITY_CAUSES", "OTHER_CAUSES", container, idx)

            treatmentNone = treatmentNone ?: findCheckBoxOptionPair("INFERTILITY_TREATMENT", "NONE", container, idx)
            treatmentOvulationInduction = treatmentOvulationInduction ?: findCheckBoxOptionPair("INFERTILITY_TREATMENT", "OVULATION_INDUCTION", container, idx)
            treatmentIui = treatmentIui ?: findCheckBoxOptionPair("INFERTILITY_TREATMENT", "IUI_INTRAUTERINE_INSEMINATION", container, idx)
            treatmentIvf = treatmentIvf ?: findCheckBoxOptionPair("INFERTILITY_TREATMENT", "IVF", container, idx)
            treatmentOther = treatmentOther ?: findCheckBoxOptionPair("INFERTILITY_TREATMENT", "OTHER_TREATMENTS", container, idx)

            // Stops scanning as soon as all fifteen slots are filled; the same condition below
            // decides whether any rule applies.
            if (couldConceive != null && causeUnknown != null && causeMaleInfertility != null &&
                causeAmh != null && causeEndometriosis != null && causeFtoBlocked != null &&
                causeOvulatory != null && causeUtero != null && causeUnexplained != null &&
                causeOther != null && treatmentNone != null && treatmentOvulationInduction != null &&
                treatmentIui != null && treatmentIvf != null && treatmentOther != null) break
        }

        if (couldConceive != null && causeUnknown != null && causeMaleInfertility != null &&
            causeAmh != null && causeEndometriosis != null && causeFtoBlocked != null &&
            causeOvulatory != null && causeUtero != null && causeUnexplained != null &&
            causeOther != null && treatmentNone != null && treatmentOvulationInduction != null &&
            treatmentIui != null && treatmentIvf != null && treatmentOther != null
        ) {
            val questionCouldConceive = couldConceive.second.presenter as ClipboardBooleanCellPresenterImp
            val questionCauseUnknown = causeUnknown.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionCauseMaleInfertility = causeMaleInfertility.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionCauseAmh = causeAmh.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionCauseEndometriosis = causeEndometriosis.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionCauseFtoBlocked = causeFtoBlocked.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionCauseOvulatory = causeOvulatory.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionCauseUtero = causeUtero.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionCauseUnexplained = causeUnexplained.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionCauseOther = causeOther.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionTreatmentNone = treatmentNone.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionTreatmentOvulationInduction = treatmentOvulationInduction.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionTreatmentIui = treatmentIui.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionTreatmentIvf = treatmentIvf.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionTreatmentOther = treatmentOther.second.presenter as ClipboardCheckBoxCellPresenterImpl

            // Only BooleanWithUnansweredType.True counts as yes; a False or unanswered value goes
            // to the clearing branch.
            if (questionCouldConceive.booleanValue == BooleanWithUnansweredType.True) {
                questionCauseUnknown.setRequired(true)
                questionCauseMaleInfertility.setRequired(true)
                questionCauseAmh.setRequired(true)
                questionCauseEndometriosis.setRequired(true)
                questionCauseFtoBlocked.setRequired(true)
                questionCauseOvulatory.setRequired(true)
                questionCauseUtero.setRequired(true)
                questionCauseUnexplained.setRequired(true)
                questionCauseOther.setRequired(true)
                questionTreatmentNone.setRequired(true)
                questionTreatmentOvulationInduction.setRequired(true)
                questionTreatmentIui.setRequired(true)
                questionTreatmentIvf.setRequired(true)
                questionTreatmentOther.setRequired(true)
            } else {
                // Each box is made optional and unchecked through setChecked2, so stale causes or
                // treatments are not kept after the history answer changes.
                val uncheckedValue = false
                questionCauseUnknown.setRequired(false)
                questionCauseUnknown.setChecked2(uncheckedValue)
                questionCauseMaleInfertility.setRequired(false)
                questionCauseMaleInfertility.setChecked2(uncheckedValue)
                questionCauseAmh.setRequired(false)
                questionCauseAmh.setChecked2(uncheckedValue)
                questionCauseEndometriosis.setRequired(false)
                questionCauseEndometriosis.setChecked2(uncheckedValue)
                questionCauseFtoBlocked.setRequired(false)
                questionCauseFtoBlocked.setChecked2(uncheckedValue)
                questionCauseOvulatory.setRequired(false)
                questionCauseOvulatory.setChecked2(uncheckedValue)
                questionCauseUtero.setRequired(false)
                questionCauseUtero.setChecked2(uncheckedValue)
                questionCauseUnexplained.setRequired(false)
                questionCauseUnexplained.setChecked2(uncheckedValue)
                questionCauseOther.setRequired(false)
                questionCauseOther.setChecked2(uncheckedValue)
                questionTreatmentNone.setRequired(false)
                questionTreatmentNone.setChecked2(uncheckedValue)
                questionTreatmentOvulationInduction.setRequired(false)
                questionTreatmentOvulationInduction.setChecked2(uncheckedValue)
                questionTreatmentIui.setRequired(false)
                questionTreatmentIui.setChecked2(uncheckedValue)
                questionTreatmentIvf.setRequired(false)
                questionTreatmentIvf.setChecked2(uncheckedValue)
                questionTreatmentOther.setRequired(false)
                questionTreatmentOther.setChecked2(uncheckedValue)
            }
            // The INFERTILITY_HISTORY container is only read and is not written back; only the
            // fourteen checkbox containers are reassigned and replaced at their indices.
            causeUnknown.second.presenter = questionCauseUnknown
            causeMaleInfertility.second.presenter = questionCauseMaleInfertility
            causeAmh.second.presenter = questionCauseAmh
            causeEndometriosis.second.presenter = questionCauseEndometriosis
            causeFtoBlocked.second.presenter = questionCauseFtoBlocked
            causeOvulatory.second.presenter = questionCauseOvulatory
            causeUtero.second.presenter = questionCauseUtero
            causeUnexplained.second.presenter = questionCauseUnexplained
            causeOther.second.presenter = questionCauseOther
            treatmentNone.second.presenter = questionTreatmentNone
            treatmentOvulationInduction.second.presenter = questionTreatmentOvulationInduction
            treatmentIui.second.presenter = questionTreatmentIui
            treatmentIvf.second.presenter = questionTreatmentIvf
            treatmentOther.second.presenter = questionTreatmentOther
            replaceContainer(causeUnknown)
            replaceContainer(causeMaleInfertility)
            replaceContainer(causeAmh)
            replaceContainer(causeEndometriosis)
            replaceContainer(causeFtoBlocked)
            replaceContainer(causeOvulatory)
            replaceContainer(causeUtero)
            replaceContainer(causeUnexplained)
            replaceContainer(causeOther)
            replaceContainer(treatmentNone)
            replaceContainer(treatmentOvulationInduction)
            replaceContainer(treatmentIui)
            replaceContainer(treatmentIvf)
            replaceContainer(treatmentOther)
            needsRefresh = true
        }
    }

    /**
     * Selecting "FEMALE_OF_CHILD_BEARING_AGE" in the REPRODUCTIVE_STAGE dropdown makes the
     * TRYING_TO_CONCEIVE and LACTATING checkboxes required. Any other answer, including null,
     * unchecks both and makes them optional. All three questions must be found, and the stage
     * container itself is only read.
     */
    private fun applyReproductiveStageRules() {
        //Find the position of the questions ReproductiveStage, TryingToConceive and Lactating
        var questionMenstruationStage: Pair<Int, CustomClipboardUIContainer>? = null
        var questionHormoneTherapyChildBearing: Pair<Int, CustomClipboardUIContainer>? = null
        var questionLactating: Pair<Int, CustomClipboardUIContainer>? = null
        for ((index, container) in questions.withIndex()) {
            if (questionMenstruationStage == null) questionMenstruationStage = findQuestionPair("REPRODUCTIVE_STAGE", container, index)
            if (questionHormoneTherapyChildBearing == null) questionHormoneTherapyChildBearing = findQuestionPair("TRYING_TO_CONCEIVE", container, index)
            if (questionLactating == null) questionLactating = findQuestionPair("LACTATING", container, index)
            if (questionMenstruationStage != null && questionHormoneTherapyChildBearing != null && questionLactating != null) break
        }
        if (questionMenstruationStage != null && questionHormoneTherapyChildBearing != null && questionLactating != null) {
            val questionMenstruationAge = questionMenstruationStage.second.presenter as ClipboardDropdownCellPresenterImpl
            val questionTryingToConceive = questionHormoneTherapyChildBearing.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionLactation = questionLactating!!.second.presenter as ClipboardCheckBoxCellPresenterImpl
            if (questionMenstruationAge.getAnswerText() == "FEMALE_OF_CHILD_BEARING_AGE") {
                //Child bearing age selected, the dependent questions become required
                questionTryingToConceive.setRequired(true)
                questionLactation.setRequired(true)
            } else {
                //Otherwise the dependent questions are unchecked and not required
                questionTryingToConceive.setChecked2(false)
                // Both boxes are unchecked before their required flags are dropped.
                questionLactation.setChecked2(false)
                questionTryingToConceive.setRequired(false)
                questionLactation.setRequired(false)
            }
            // Only the two dependent containers are written back, because their presenters are the
            // ones that changed.
            questionHormoneTherapyChildBearing.second.presenter = questionTryingToConceive
            questionLactating.second.presenter = questionLactation
            replaceContainer(questionHormoneTherapyChildBearing)
            replaceContainer(questionLactating)
            needsRefresh = true
        }
    }

    /**
     * When the HPV_VACCINE_RECEIVED dropdown answers "HPV_VACCINE_RECEIVED", the dosage and
     * first-dose dropdowns become required. Otherwise both get selectOption("", 0) and become
     * optional. All three questions must be found before anything changes.
     */
    private fun applyHpvVaccineRules() {
        //Find the position of the question HPVImmunization and the HPVDosage
        var questionHPVImmunization: Pair<Int, CustomClipboardUIContainer>? = null
        var questionHPVDosage: Pair<Int, CustomClipboardUIContainer>? = null
        var questionHPVFirstDose: Pair<Int, CustomClipboardUIContainer>? = null
        for ((index, container) in questions.withIndex()) {
            // The pairs are assigned inside let lambdas, so the compiler cannot smart-cast these
            // local vars afterwards; this is why the code below uses !! on them.
            if (questionHPVImmunization == null) findQuestionPair("HPV_VACCINE_RECEIVED", container, index)?.let { questionHPVImmunization = it }
            if (questionHPVDosage == null) findQuestionPair("HPV_VACCINE_DOSAGE", container, index)?.let { questionHPVDosage = it }
            if (questionHPVFirstDose == null) findQuestionPair("HPV_VACCINE_FIRST_DOSE", container, index)?.let { questionHPVFirstDose = it }
            if (questionHPVImmunization != null && questionHPVDosage != null && questionHPVFirstDose != null) break
        }
        if (questionHPVImmunization != null && questionHPVDosage != null && questionHPVFirstDose != null) {
            // The result is cast to a dropdown presenter and its answer text is compared with the
            // exact code "HPV_VACCINE_RECEIVED".
            val questionPresenterResponse = questionHPVImmunization!!.second.presenter as ClipboardDropdownCellPresenterImpl
            val questionPresenterDosageSelection = questionHPVDosage!!.second.presenter as ClipboardDropdownCellPresenterImpl
            val questionPresenterFirstDoseSelection = questionHPVFirstDose!!.second.presenter as ClipboardDropdownCellPresenterImpl

            when (questionPresenterResponse.getAnswerText()) {
                "HPV_VACCINE_RECEIVED" -> {
                    //The vaccine was received, the dosage questions become required
                    questionPresenterDosageSelection.setRequired(true)
                    questionPresenterFirstDoseSelection.setRequired(true)
                }
                else -> {
                    //Otherwise the dosage answers are cleared and not required
                    questionPresenterDosageSelection.selectOption("", 0)
                    questionPresenterFirstDoseSelection.selectOption("", 0)
                    questionPresenterDosageSelection.setRequired(false)
                    questionPresenterFirstDoseSelection.setRequired(false)
                }
            }
            // Only the two dependent containers are reassigned and replaced; the immunization
            // container is read-only here.
            questionHPVDosage!!.second.presenter = questionPresenterDosageSelection
            questionHPVFirstDose!!.second.presenter = questionPresenterFirstDoseSelection
            replaceContainer(questionHPVDosage)
            replaceContainer(questionHPVFirstDose)
            needsRefresh = true
        }
    }


    /**
     * Finds the DRUG_USE, DRUG_USE_IV and DRUG_USE_IV_PAST_12_MONTHS containers, taking the first
     * match of each and stopping once all three are found. The rule itself is applied by
     * applyDrugUseVisibility.
     */
    private fun applyDrugUseRules() {
        //Find the position of the question DrugUse, DrugUseIV, DrugUseIVRecent
        var questionDrugUse: Pair<Int, CustomClipboardUIContainer>? = null
        var questionDrugUseIV: Pair<Int, CustomClipboardUIContainer>? = null
        var questionDrugUseIVRecent: Pair<Int, CustomClipboardUIContainer>? = null
        for ((index, container) in questions.withIndex()) {
            if (questionDrugUse == null) findQuestionPair("DRUG_USE", container, index)?.let { questionDrugUse = it }
            if (questionDrugUseIV == null) findQuestionPair("DRUG_USE_IV", container, index)?.let { questionDrugUseIV = it }
            if (questionDrugUseIVRecent == null) findQuestionPair("DRUG_USE_IV_PAST_12_MONTHS", container, index)?.let { questionDrugUseIVRecent = it }
            if (questionDrugUse != null && questionDrugUseIV != null && questionDrugUseIVRecent != null) break
        }
        applyDrugUseVisibility(questionDrugUse, questionDrugUseIV, questionDrugUseIVRecent)
    }

    /**
     * Applies the rule only when all three containers were found; if any pair is null, nothing
     * changes and no refresh is requested.
     */
    private fun applyDrugUseVisibility(
        questionDrugUse: Pair<Int, CustomClipboardUIContainer>?,
        questionDrugUseIV: Pair<Int, CustomClipboardUIContainer>?,
        questionDrugUseIVRecent: Pair<Int, CustomClipboardUIContainer>?
    ) {
        if (questionDrugUse != null && questionDrugUseIV != null && questionDrugUseIVRecent != null) {
            val questionPresenterDrugUse = questionDrugUse.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionPresenterIV = questionDrugUseIV.second.presenter as ClipboardCheckBoxCellPresenterImpl
            val questionPresenterIVRecent = questionDrugUseIVRecent.second.presenter as ClipboardCheckBoxCellPresenterImpl

            // Requires the DRUG_USE box to be visible and its answer text to equal exactly "true",
            // case-sensitively unlike the toBoolean checks elsewhere. A hidden box or a "TRUE"
            // answer therefore leaves the IV questions optional. Their existing answers are never
            // cleared here.
            if (questionPresenterDrugUse.getVisibility() && questionPresenterDrugUse.getAnswerText() != null && questionPresenterDrugUse.getAnswerText() == "true") {
                //The visible drug use question has been checked
                questionPresenterIV.setRequired(true)
                questionPresenterIVRecent.setRequired(true)
            } else {
                questionPresenterIV.setRequired(false)
                questionPresenterIVRecent.setRequired(false)
            }
            questionDrugUse.second.presenter = questionPresenterDrugUse
            questionDrugUseIV.second.presenter = questionPresenterIV
            questionDrugUseIVRecent.second.presenter = questionPresenterIVRecent
            replaceContainer(questionDrugUse)
            replaceContainer(questionDrugUseIV)
            replaceContainer(questionDrugUseIVRecent)
            needsRefresh = true
        }
    }


    /**
     * Single.fromCallable defers buildSectionData2 until subscription, so it runs on the
     * schedulers applied in notifyDataChanged, and any exception it throws reaches onError.
     */
    private fun createSectionObservable(): Single<Boolean> {
        return Single.fromCallable { buildSectionData2() }
    }

    /**
     * Maps a question's value type to a container and a presenter; BOOLEAN and BOOLEAN_WITH_OPTOUT
     * share the boolean container and presenter. The container id is label.hashCode(), so
     * questions with equal labels get equal ids. The dropdown container takes the presenter first
     * and the id as a Long. Any other type yields null, and buildSectionData2 drops that question.
     */
    private fun createContainer(question: ClipboardQuestionAnswerEntity): CustomClipboardUIContainer? {
        return when (question.valueDefinition.type) {
            ClipboardQuestionValueType.BOOLEAN -> BooleanContainer(question.label.hashCode(), ClipboardBooleanCellPresenterImp(question))
            ClipboardQuestionValueType.BOOLEAN_WITH_OPTOUT ->  BooleanContainer(question.label.hashCode(), ClipboardBooleanCellPresenterImp(question))
            ClipboardQuestionValueType.DATE -> DateContainer(question.label.hashCode(), ClipboardDateCellPresenterImp(question))
            ClipboardQuestionValueType.OPTION -> DropdownContainer(ClipboardDropdownCellPresenterImpl(question), question.label.hashCode().toLong())
            ClipboardQuestionValueType.NUMBER -> NumberContainer(question.label.hashCode(), ClipboardLimitedStringCell(question))
            ClipboardQuestionValueType.STRING -> StringContainer(question.label.hashCode(), ClipboardStringCell(question))
            ClipboardQuestionValueType.CHECKBOX -> CheckboxContainer(question.label.hashCode(), ClipboardCheckBoxCellPresenterImpl(question))
            ClipboardQuestionValueType.MEDICAL_CODE -> MedicalCodeContainer(question.label.hashCode(), ClipboardNotesCell(question))
            else -> null
        }
    }

    /*** Start of Presenter Methods ***/

    override fun getSelectedSection() = sectionData

    /**
     * Appends one cell type per entry in the order given, so repeated calls keep adding to
     * fieldTypes. A type outside the eight listed adds nothing, which can leave the list shorter
     * than fields. BooleanCell is told which boolean type it serves, and DateCell is created fresh
     * for each entry.
     */
    override fun setSubSections(fields: List<ClipboardQuestionValueType>) {
        fields.forEach {
            when (it) {
                ClipboardQuestionValueType.BOOLEAN -> fieldTypes.add(BooleanCell(it))
                ClipboardQuestionValueType.BOOLEAN_WITH_OPTOUT -> fieldTypes.add(BooleanCell(it))
                ClipboardQuestionValueType.DATE -> fieldTypes.add(DateCell())
                ClipboardQuestionValueType.OPTION -> fieldTypes.add(DropdownCell)
                ClipboardQuestionValueType.NUMBER -> fieldTypes.add(NumberCell)
                ClipboardQuestionValueType.STRING -> fieldTypes.add(StringCell)
                ClipboardQuestionValueType.CHECKBOX -> fieldTypes.add(CheckboxCell)
                ClipboardQuestionValueType.MEDICAL_CODE -> fieldTypes.add(MedicalCodeCell)
                else -> {}
            }
        }
    }

    override fun setSelectedSubSection(subSectionEntity: ClipboardSubSectionEntity) {
        // Must run, or addSubSection must run, before getSectionTitle, getSelectedSubSection or
        // the rules, which all read this lateinit property.
        questionsSubSection = subSectionEntity
    }

    /**
     * Throws UninitializedPropertyAccessException if no sub-section has been set yet.
     */
    override fun getSectionTitle() = questionsSubSection.label

    override fun setSelectedSection(sectionData: ClipboardSectionEntity) {
        // showDeleteDialog and getSelectedSection both read this lateinit property, so it must be
        // set first.
        this.sectionData = sectionData
    }

    override fun clearSelection() {
        // Resets only the group head's answer; the other members are untouched. The refresh is
        // flagged rather than issued, so it takes effect on the next applySubSectionRules pass.
        startIndex?.let { questions[it].presenter.setAnswer("false") }
        needsRefresh = true
    }

    override fun getSectionList(): List<CustomClipboardUIContainer> = copyList(questions)

    /**
     * Shows loading and builds the list through createSectionObservable. A true result stops
     * loading and refreshes, a false result goes to handleError with a fixed message, and any
     * thrown error also goes to handleError. The subscription is registered with addDisposable.
     */
    override fun notifyDataChanged() {
        view?.showLoading()
        addDisposable(createSectionObservable().compose(
            RxErrorHandler.observableSchedulers<Boolean>()
        ).subscribeWith(object : DisposableSingleObserver<Boolean>() {
            override fun onSuccess(value: Boolean) {
                (view as CustomClipboardQuestionsView?)?.let {
                    if (value) {
                        it.stopLoading()
                        it.refreshQuestions()
                    } else {
                        handleError(it, Throwable("Could not process the questions"))
                    }
                }
            }

            override fun onError(e: Throwable) {
                (view as CustomClipboardQuestionsView?)?.let {
                    handleError(
                        it,
                        e
                    )
                }
            }
        }))
    }

    /**
     * Marks the sub-section as edited and runs clearFollowingAnswers, so a checked head unchecks
     * the editable members after it. The redraw is only flagged.
     */
    override fun reloadSections() {
        hasChanges = true
        clearFollowingAnswers()
        needsRefresh = true
    }

    /**
     * A change is refused when pendingClear is set, the edited index is the head, and the head's
     * presenter is a NoteFieldBase that is checked with label "None". In that case the view shows
     * showNoneWarning and the new container is not stored. For example, with the head at 0
     * labelled "None" and checked, and a later box already true, an edit at index 0 is refused.
     * Otherwise the container is stored and the rules run again.
     */
    override fun updateItem(index: Int, changedItem: CustomClipboardUIContainer) {
        changedIndex = index
        // Null when no head exists, and in that case the refusal check cannot pass.
        val p = startIndex?.let { questions[it].presenter }
        val none =  p as? NoteFieldBase
        if (pendingClear && changedIndex == startIndex && (none?.getChecked() == true && none.getLabel() == "None")) {
            (view as CustomClipboardQuestionsView?)?.showNoneWarning()
            return
        } else {
            changedIndex = index
            hasChanges = true
            // The redraw request starts from whether the changed cell is required; the rules run
            // next and can also set it.
            needsRefresh = changedItem.presenter.isRequired()
            // The incoming container replaces the old one before the rules run, because the rules
            // read their answers from questions.
            questions[index] = changedItem
            applySubSectionRules()
        }
    }

    /**
     * Only redraws the view; no state is changed.
     */
    override fun dismiss() {
        (view as CustomClipboardQuestionsView?)?.refreshQuestions()
    }

    /**
     * Replaces the sub-section entity and the whole container list, resets hasChanges, and
     * recomputes the group range before applying the rules. needsRefresh is set beforehand, so
     * applySubSectionRules always triggers one redraw.
     */
    override fun addSubSection(
        questions: List<CustomClipboardUIContainer>,
        subSectionEntity: ClipboardSubSectionEntity
    ) {
        questionsSubSection = subSectionEntity
        this.questions.clear()
        this.questions.addAll(questions)
        needsRefresh = true
        hasChanges = false
        // Indices must be recomputed before the rules, because applySubSectionRules uses them to
        // choose between the group rules and the named ones.
        updateIndices()
        applySubSectionRules()
    }

    override fun setPosition(index: Int) {
        position = index
    }

    override fun getPosition() = position

    /**
     * Builds the edited sub-section through getSelectedSubSection and copies its answers by label
     * into the sub-section at position. It then stores the edited entity in sectionData at the
     * index of the first sub-section with the same label, wraps the section in a
     * ClipboardClientEntity, and posts it with the stored patient id. Loading is shown before the
     * request starts.
     */
    override fun showDeleteDialog() {
        view?.showLoading()
        val subSection = getSelectedSubSection()
        // Each question of the positioned sub-section takes the answerDto of every edited question
        // with the same label, so if labels repeat, the last match wins.
        sectionData.subSections[position].questions.forEach {  sectionQuestion ->
            subSection.questions.forEach {
                if (sectionQuestion.label == it.label) sectionQuestion.answerDto = it.answerDto
            }
        }
        val index = sectionData.subSections.indexOfFirst {
            it.label == subSection.label
        }
        // The whole edited entity replaces the stored sub-section, not only its answers.
        sectionData.subSections[index] = subSection
        val clipBoardClientEntity = ClipboardClientEntity(sections = mutableListOf(sectionData))
        val patientId = sessionDataSource.patientId

        addDisposable(patientAPIDataSource.addClipboardItem(patientId, clipBoardClientEntity).compose(
            RxErrorHandler.observableSchedulers<Response<Void>>()
        ).subscribeWith(object : DisposableSingleObserver<Response<Void>>(){
            override fun onSuccess(value: Response<Void>) {
                // Only HTTP 204 counts as success; any other status, including other 2xx codes, is
                // reported as a service error.
                if (value.code() == 204) {
                    (view as CustomClipboardQuestionsView?)?.let {
                        it.stopLoading()
                        it.onSaveSuccess()
                    }
                } else {
                    (view as CustomClipboardQuestionsView?)?.let {
                        handleError(
                            it,
                            Throwable("Service Error, try again later")
                        )
                    }
                }
            }

            override fun onError(e: Throwable) {
                (view as CustomClipboardQuestionsView?)?.let {
                    handleError(
                        it,
                        e
                    )
                }
            }
        }))
    }

    override fun isEditMode(): Boolean = hasChanges

    override fun getSubSectionList(): List<Cell<CustomClipboardUIContainer>> = fieldTypes

    /**
     * Stores the typed text as the answer of string and number questions and as the note of the others.
     */
    override fun renameItem(index: Int, noteValue: String) {
        // Any rename counts as an edit for isEditMode, even when the text is unchanged.
        hasChanges = true
        var item = questions[index]
        // String and number containers store the text as their answer, and every other container
        // stores it as a note; getSelectedSubSection later reads one or the other depending on the
        // question type.
        if (item is StringContainer || item is NumberContainer) {
            item.presenter.setAnswer(noteValue)
        } else {
            item.presenter.setNoteText(noteValue)
        }
        questions[index] = item
    }

    /**
     * This function will get the information of the edits that have been done by the user while traversing all the questions of the subsection that is being seen.
     */
    override fun getSelectedSubSection(): ClipboardSubSectionEntity {
        // Only containers whose presenter is editable are folded back. For each one, the entity
        // question at the same index is copied, and the answer and metadata are rebuilt from the
        // cell. The copy then replaces entry i of questionsSubSection.
        questions.forEachIndexed { i, question ->
            when (question.presenter.isEditable()) {
                true -> {
                    val questionFromData = questionsSubSection.questions[i]
                    // Edits are made on this copy, while questionFromData keeps the stored answer
                    // so the two can be compared at the end.
                    val editedQuestion = questionsSubSection.questions[i].copy()
                    val metadata = mutableListOf<ClipboardAnswerMetadataEntity>()
                    // A NOTES metadata entry is added only when the question lists NOTES among its
                    // supported metadata and the cell has non-null note text.
                    val supportedNotesMetadata = editedQuestion.supportedMetadata?.find { it == ClipboardAnswerMetadataType.NOTES }
                    when (supportedNotesMetadata) {
                        null -> {}
                        else -> {
                            question.presenter.getNoteText()?.let { note ->
                                metadata.add(
                                    ClipboardAnswerMetadataEntity(
                                        type = ClipboardAnswerMetadataType.NOTES,
                                        value = note
                                    )
                                )
                            }
                        }
                    }
                    // A checkbox answer also carries its first option, as OPTION metadata with the
                    // option value and LABEL metadata with the option label. A checkbox with no
                    // options adds neither.
                    if (editedQuestion.valueDefinition.type == ClipboardQuestionValueType.CHECKBOX) {
                        val optionToSubmit = editedQuestion.valueDefinition.options.firstOrNull()
                        if (optionToSubmit != null) {
                            metadata.add(
                                ClipboardAnswerMetadataEntity(
                                    type = ClipboardAnswerMetadataType.OPTION,
                                    value = optionToSubmit.value
                                )
                            )
                            metadata.add(
                                ClipboardAnswerMetadataEntity(
                                    type = ClipboardAnswerMetadataType.LABEL,
                                    value = optionToSubmit.label
                                )
                            )
                        }
                    }
                    // A medical-code answer always carries its code type as MEDICAL_CODE_TYPE
                    // metadata.
                    if (editedQuestion.valueDefinition.type == ClipboardQuestionValueType.MEDICAL_CODE) {
                        metadata.add(
                            ClipboardAnswerMetadataEntity(
                                type = ClipboardAnswerMetadataType.MEDICAL_CODE_TYPE,
                                value = editedQuestion.valueDefinition.medicalCode.codeType
                            )
                        )
                    }
                    var answerText: String?
                    var answer : ClipboardAnswerEntity?
                    when (editedQuestion.valueDefinition.type) {
                        // A date question's value is its cell's note text, so a null note produces
                        // an answer whose value is null.
                        ClipboardQuestionValueType.DATE -> {
                            answerText = question.presenter.getNoteText()
                            val label = editedQuestion.question
                            val subSection = questionsSubSection.subSection
                            val noteText = question.presenter.getNoteText()

                            answer = ClipboardAnswerEntity(metadata = metadata,
                                question = label,
                                subSection = subSection,
                                value = noteText)
                        }
                        else -> {
                            // A yes/no cell's answer text is its note; its answer is the chosen value.
                            answerText = (question.presenter as? ClipboardBooleanCellPresenterImp)?.getValueString()
                                ?: question.presenter.getAnswerText()
                            // A null answer text means no answer entity; answerText becomes "" so
                            // the comparison below can treat the question as unanswered.
                            when (answerText) {
                                null -> {
                                    answerText = ""
                                    answer = null
                                }
                                else -> {
                                    // The literal text "null" is treated as empty. For a medical
                                    // code, a true-valued answer becomes the configured code and
                                    // any other answer becomes "". For example, "true" gives
                                    // medicalCode.code and "false" gives "".
                                    answerText = if (answerText.equals("null")) {
                                        ""
                                    } else {
                                        when (editedQuestion.valueDefinition.type) {
                                            ClipboardQuestionValueType.MEDICAL_CODE -> {
                                                if (answerText.isNotEmpty() && answerText.toBoolean()) {
                                                    editedQuestion.valueDefinition.medicalCode.code
                                                } else {
                                                    ""
                                                }
                                            }
                                            else -> answerText
                                        }
                                    }
                                    val label = editedQuestion.question
                                    val subSection = questionsSubSection.subSection

                                    answer = ClipboardAnswerEntity(metadata = metadata,
                                        question = label,
                                        subSection = subSection,
                                        value = answerText)
                                }
                            }
                        }
                    }

                    // The stored answer is kept when the cell is empty and the stored answer has
                    // no value. Otherwise it is replaced only when the new answer differs from it.
                    // For example, an empty cell over a stored value "x" replaces that stored
                    // answer with the new one.
                    val pass = answerText.isNullOrEmpty() && questionFromData.answerDto?.value == null
                    if (!pass && questionFromData.answerDto != answer) {
                        editedQuestion.answerDto = answer
                    }
                    // The copy is written back even when its answer did not change, so entry i
                    // always becomes a fresh copy.
                    questionsSubSection.questions[i] = editedQuestion
                }
                else -> {}
            }
        }
        // Returns the same entity instance that this presenter holds, now carrying the edits;
        // showDeleteDialog then stores it in sectionData.
        return questionsSubSection
    }
}
