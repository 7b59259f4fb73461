package com.draveno.patientportal.features.chiefcomplaints.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import com.draveno.patientportal.core.utils.observableSchedulers
import com.draveno.patientportal.core.utils.Resource
import com.draveno.patientportal.features.chiefcomplaints.model.ChiefComplaintSubmit
import com.draveno.patientportal.features.chiefcomplaints.model.DurationInfo
import com.draveno.patientportal.features.chiefcomplaints.model.HPIAnswerOptionValue
import com.draveno.patientportal.features.chiefcomplaints.model.HPIDuration
import com.draveno.patientportal.features.chiefcomplaints.model.HPIQuestion
import com.draveno.patientportal.features.chiefcomplaints.model.HPIQuestionType
import com.draveno.patientportal.features.chiefcomplaints.model.HPIQuestionsEntity
import com.draveno.patientportal.features.chiefcomplaints.model.Info
import com.draveno.patientportal.features.chiefcomplaints.model.ResponseOptionInfo
import com.draveno.patientportal.features.chiefcomplaints.model.ResponseOtherOptionInfo
import com.draveno.patientportal.features.chiefcomplaints.model.VisitResponseInfo
import com.draveno.patientportal.features.chiefcomplaints.ui.ChiefComplaintAdapterListener
import io.reactivex.observers.DisposableSingleObserver
import java.util.UUID
import viewmodel.RxViewModel

/**
 * [ViewModel] to handle business logic related to HPI questions part of Chief complaints such as
 * fetching HPI questions from server, recording answer for each question and preparing it for submission.
 *
 * It may receive nested HPI questions against each answer from server which needs to be shown as
 * part of same HPI questions. Due to this we are treating nested HPI question as independent question.
 */
@Suppress("UNCHECKED_CAST")
class HpiQuestionsViewModel(private val patientApi: PatientPortalApi, private val session: AppPreferences) :
    RxViewModel(), ChiefComplaintAdapterListener {

    private lateinit var hpiQuestionsEntity: HPIQuestionsEntity
    /**
     * Each question is paired with a random unique id, because the same question id can appear
     * more than once in this flat list.
     */
    private val questions: ArrayList<Pair<HPIQuestion, Long>> = arrayListOf()
    /**
     * Keyed by question id. A RADIO entry is a MutableLiveData holding Triple(position, answerId,
     * otherValue), or null when nothing is picked. A CHECKBOX entry is the list of selected
     * options, DURATION is an HPIDuration, CALENDAR and DATE are Triple(year, month, day), and
     * other types hold a raw value. Every reader must unwrap the LiveData before checking for
     * null.
     */
    private val answers: HashMap<Int, Any?> = hashMapOf()
    private val resourceState: MutableLiveData<Resource<HPIQuestionsEntity>> = MutableLiveData()
    val resourceData: LiveData<Resource<HPIQuestionsEntity>> = resourceState

    /**
     * Id of the question that is currently selected.
     */
    private var currentQuestionId: Int = -1
    private val hasAnswerState = MutableLiveData<Boolean>()
    val hasAnswerData: LiveData<Boolean> = hasAnswerState

    // Emits true when selecting an answer unselected other answers.
    private val answerClearedState = MutableLiveData<Boolean>()
    val answerClearedData: LiveData<Boolean> = answerClearedState

    /**
     * Fetch HPI questions from server by passing chief complaint id
     * and updates [resourceState] for UI.
     *
     * @param ccId It's a chief complaint id to fetch HPI questions.
     */
    fun requestHpiQuestions(ccId: Int) {
        val userInfo = session.myInfo
        // Falls back to "UNKNOWN" when there is no stored user or no sex.
        val disposable = patientApi.fetchFile(ccId, userInfo?.sex?.name ?: "UNKNOWN")
            .compose(observableSchedulers())
            .doOnSubscribe { resourceState.value = Resource.loading() }
            .subscribeWith(object : DisposableSingleObserver<HPIQuestionsEntity>() {
                override fun onSuccess(hpiResponse: HPIQuestionsEntity) {
                    hpiQuestionsEntity = hpiResponse

                    // Some questions don't have option types, we don't have UI to render it.
                    hpiQuestionsEntity.hpiQuestions.removeIf { it.optionType == null }

                    // Sorting option values by position for consistent view.
                    hpiQuestionsEntity.hpiQuestions.forEach { question ->
                        question.answerOptionValues?.sortBy { it.position }
                    }

                    /** We are using custom checkbox and radio image VIEW at bottom sheet to make bottom
                     * view size smaller to a possibly and can't use livedata binding adapter on that view
                     * since it is custom view so for this we are making liveData on answers map
                     * and set it as livedata against the question Id as a key for radio button so we can
                     * update UI by changing livedata value.
                     */
                    hpiQuestionsEntity.hpiQuestions.forEach { question ->
                        if (question.optionType == HPIQuestionType.RADIO) {
                            // Radio answers get an empty LiveData up front so the custom views can
                            // observe it before any choice is made. This is why getAnswerLiveData
                            // only returns non-null for radio questions.
                            answers[question.id] = MutableLiveData<Any?>()
                        }
                    }

                    hpiQuestionsEntity.hpiQuestions.forEach {
                        // Masking with Long.MAX_VALUE clears the sign bit, so the unique id is
                        // never negative, even when the random bits start with 1.
                        questions.add(Pair(it, UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE))
                    }

                    // Success is posted only after the list is filled, so observers never read a
                    // partial list.
                    postSuccess()
                }

                override fun onError(e: Throwable) {
                    // TODO Show error reason on UI
                    resourceState.value = Resource.error()
                }
            })
        disposable.addDisposable()
    }

    /**
     * Find question for given [hpiQuestionId] from [questions].
     * @param hpiQuestionId It's HPI question id to find from [questions].
     *
     * @return HPIQuestion for given hpiQuestionId or null.
     */
    fun findQuestionById(hpiQuestionId: Int): HPIQuestion? {
        // Returns the first match. Nested copies share an id, so a later copy is only reachable
        // through findQuestionByUniqueId.
        return questions.find { it.first.id == hpiQuestionId }?.first
    }

    fun getQuestionList(): List<HPIQuestion> {
        return questions.map { it.first }
    }

    /**
     * Find question for given [uniqueHpiQuestionId] from [questions].
     * @param uniqueHpiQuestionId It's a unique HPI question id to find from [questions].
     * We use a random number to differentiate between two same questions coming from backend.
     *
     * @return HPIQuestion for given uniqueHpiQuestionId or null.
     */
    fun findQuestionByUniqueId(uniqueHpiQuestionId: Long): HPIQuestion? {
        return questions.find { it.second == uniqueHpiQuestionId }?.first
    }

    fun getQuestionPairs(): List<Pair<HPIQuestion, Long>> {
        // Returns the backing list itself, so callers see later nested insertions and removals.
        return questions
    }

    /**
     * Return live data for given [hpiQuestionId].
     * @param hpiQuestionId It's given HPI question id to find live data from [answers].
     *
     * @return LiveData<Any?> or null.
     */
    fun getAnswerLiveData(hpiQuestionId: Int): LiveData<*>? {
        return answers[hpiQuestionId] as? LiveData<*>
    }

    /**
     * Return the stored answer for given [hpiQuestionId] or null.
     */
    fun getAnswer(hpiQuestionId: Int): Any? {
        return answers[hpiQuestionId]
    }

    /**
     * Whether the currently selected question requires an answer.
     */
    fun isQuestionRequired(): Boolean {
        // False when no question is selected (-1) or the id is no longer in the list.
        return findQuestionById(currentQuestionId)?.required == true
    }

    /**
     * Select given question id and refresh nested questions
     * as per selected answers of given question.
     * @param hpiQuestionId It's HPI question id to select.
     */
    fun selectQuestion(hpiQuestionId: Int) {
        currentQuestionId = hpiQuestionId
        answerClearedState.value = false
        // This must run before any answer change. It snapshots the new question's current
        // selection so handleAnswersChanged can compare old and new.
        refreshNestedAnswers()
        // Update hasAnswer for the new selected question
        updateHasAnswer()
    }

    // Update answer to a given [hpiQuestionId].
    fun setAnswer(hpiQuestionId: Int, answer: Any?) {
        answers[hpiQuestionId] = answer

        // If current selected question is same,  make sure any
        // UI control attached to hasAnswer data gets updated.
        if (hpiQuestionId == currentQuestionId) {
            updateHasAnswer()
        }
    }

    fun markOtherAnswerAllowed(hpiQuestion: HPIQuestion) {
        // If question allows other answer, set it as true, so we can
        // make answer as `Others` visible in UI.
        if (hpiQuestion.allowOther) {
            val otherAnswer = hpiQuestion.answerOptionValues?.find { it.isOtherAnswer() }
            otherAnswer?.allowOtherForQuestion = true
        }
    }

    /**
     * Updates the answer id and custom value of the current question's
     * selected answer, if there is one.
     * @param answerId It's a selected answer id.
     * @param otherValue Custom value entered for the answer.
     */
    override fun onDurationChanged(answerId: Int, otherValue: String) {
        val answer = answers[currentQuestionId]
        // Update the value only when an answer is already selected.
        if (answer is MutableLiveData<*>) {
            with(answer as MutableLiveData<Any>) {
                if (value != null) {
                    // Keeps the stored position and replaces only the answer id and custom value.
                    // A cleared (null) radio stays cleared.
                    value = Triple((value as Triple<*, *, *>).first, answerId, otherValue)
                }
            }
        }
    }

    /**
     * Selects the given answer of the current question and unselects all its other answers.
     *
     * @param position Selected answer position
     * @param answerId It's selected symptoms id.
     * @param otherValue Selected symptoms value.
     * @param isChecked To uncheck answer, pass isChecked = false with answer id.
     */
    override fun onSymptomUpdated(position: Int, answerId: Int, otherValue: String?, isChecked: Boolean) {
        val question = findQuestionById(currentQuestionId)
        question?.let { currentQuestion ->
            currentQuestion.answerOptionValues?.filterNot {
                it.id == answerId
            }?.forEach { answer ->
                answer.selected = false
            }
        }

        answers[currentQuestionId]?.let { question ->
            if (question is MutableLiveData<*>) {
                with(question as MutableLiveData<Any?>) {
                    // Unchecking stores null, which makes updateHasAnswer report false and makes
                    // the submission skip this question.
                    value = if (isChecked) Triple(position, answerId, otherValue) else null
                }
            }
        }

        // Throws if no current question is set, for example while currentQuestionId is still -1.
        handleAnswersChanged(question!!)

        updateHasAnswer()
    }

    override fun onComplaintClicked(answerId: Int) {
        val question = findQuestionById(currentQuestionId)
        val selectedAnswers = question?.answerOptionValues?.filter { it.selected }
        // The exclusivity rules below apply only when the clicked option is now selected.
        // Unchecking just re-saves the remaining selection.
        val selectedAnswer = selectedAnswers?.firstOrNull { it.id == answerId }

        if (selectedAnswer != null) {
            val newAnswer = selectedAnswer

            // "Does not apply" and every other option are mutually exclusive. Picking one clears
            // the other side and raises answerClearedData.
            if (!newAnswer.isDoesNotApplyAnswer()) {
                // Unselect the "Does not apply" answer if it is currently selected
                val doesNotApplyAnswer = selectedAnswers?.firstOrNull { it.isDoesNotApplyAnswer() }
                doesNotApplyAnswer?.let {
                    it.selected = false
                    answerClearedState.value = true
                }
            } else {
                // Unselect all other answers when "Does not apply" is selected
                val otherSelectedAnswers = selectedAnswers?.filter { it.id != answerId }.orEmpty()
                for (otherAnswer in otherSelectedAnswers) {
                    otherAnswer.selected = false
                    answerClearedState.value = true
                }
            }
        }

        // Update the setAnswer with the new selected answers
        val updatedSelectedAnswers = question?.answerOptionValues?.filter { it.selected }
        // An empty selection is stored as null, not as an empty list, so it counts as unanswered.
        setAnswer(currentQuestionId, updatedSelectedAnswers?.takeIf { it.isNotEmpty() } ?: null)

        handleAnswersChanged(question!!)
        updateHasAnswer()
    }


    /**
     * Find indexOf current question.
     *
     * @return index of current question as Int.
     */
    private fun indexOfCurrentQuestion(): Int {
        // Returns -1 when the current question is absent.
        return getQuestionList().indexOf(findQuestionById(currentQuestionId))
    }


    /**
     * Builds a submission payload from current answers.
     */
    fun buildChiefComplaintSubmit(ccId: Int): ChiefComplaintSubmit {
        val infos: MutableList<ResponseOptionInfo> = mutableListOf()
        val otherInfos: MutableList<ResponseOtherOptionInfo> = mutableListOf()
        val durations: MutableList<DurationInfo> = mutableListOf()
        answers.keys.forEach { key ->
            val answer = answers[key]
            // Counts as answered when a LiveData wrapper holds a value, or when a plain entry is
            // non-null.
            if (answer is MutableLiveData<*> && answer.value != null || answer !is MutableLiveData<*> && answer != null) {
                val question = findQuestionById(key)
                // An answer whose question has left the list yields a null type and falls into the
                // empty branch, so it is not submitted.
                when (question?.optionType) {
                    HPIQuestionType.RADIO -> if (answer is MutableLiveData<*>) {
                        // The id sent is the stored answerId. The position is ignored.
                        val (_, questionId, value) = answer.value as Triple<*, Int, String?>
                        infos.add(buildOptionInfo(question, questionId))

                        // Some radio buttons can have custom value e.g. (otherValue = 5)
                        if (!value.isNullOrEmpty()) {
                            otherInfos.add(buildOtherOptionInfo(question, value))
                        }
                    }

                    HPIQuestionType.CHECKBOX -> {
                        // Relies on the list stored by onComplaintClicked. Any other shape throws
                        // ClassCastException.
                        for (hpiAnswerOptionValue in answer as List<HPIAnswerOptionValue?>) {
                            if (hpiAnswerOptionValue != null) {
                                infos.add(buildOptionInfo(question, hpiAnswerOptionValue.id))
                                if (!hpiAnswerOptionValue.otherValue.isNullOrEmpty()) {
                                    otherInfos.add(
                                        buildOtherOptionInfo(
                                            question,
                                            hpiAnswerOptionValue.otherValue
                                        )
                                    )
                                }
                            }
                        }
                    }

                    HPIQuestionType.DURATION -> {
                        // Throws unless the stored value is an HPIDuration.
                        durations.add(buildDurationInfo(question, answer as HPIDuration))
                    }

                    HPIQuestionType.TEXT, HPIQuestionType.TEXTAREA, HPIQuestionType.SLIDER, HPIQuestionType.CALENDAR, HPIQuestionType.YEAR, HPIQuestionType.NUMBER, HPIQuestionType.DATE -> {
                        otherInfos.add(buildOtherOptionInfo(question, answer))
                    }

                    else -> {
                    }
                }
            }
        }
        val visit = Info(session.patientId.toInt())
        val submit = VisitResponseInfo(visit, durations, infos, otherInfos)
        return ChiefComplaintSubmit(ccId, submit)
    }

    /**
     * Creates a new [DurationInfo] from the specified [durationAnswer] (i.e duration value user selects),
     * and [question].
     */
    private fun buildDurationInfo(question: HPIQuestion, durationAnswer: HPIDuration): DurationInfo {
        return DurationInfo(
            hpiOption = Info(question.id),
            years = durationAnswer.years,
            months = durationAnswer.months,
            weeks = durationAnswer.weeks,
            days = durationAnswer.days,
        )
    }

    /**
     * Creates a new [ResponseOptionInfo] using the specified question and answer id.
     */
    private fun buildOptionInfo(question: HPIQuestion?, answerId: Int): ResponseOptionInfo {
        return ResponseOptionInfo(hpiOption = Info(question!!.id), hpiOptionValue = Info(answerId))
    }

    /**
     * Creates a new [ResponseOtherOptionInfo] for [question] from [otherValue],
     * formatted as per the question type.
     */
    private fun buildOtherOptionInfo(question: HPIQuestion?, otherValue: Any?): ResponseOtherOptionInfo {
        return when (question!!.optionType) {
            HPIQuestionType.RADIO, HPIQuestionType.CHECKBOX -> ResponseOtherOptionInfo(
                hpiOption = Info(question.id),
                otherValue = otherValue as String
            )

            HPIQuestionType.TEXT, HPIQuestionType.TEXTAREA, HPIQuestionType.SLIDER, HPIQuestionType.YEAR, HPIQuestionType.NUMBER -> ResponseOtherOptionInfo(
                hpiOption = Info(question.id),
                otherValue = otherValue.toString()
            )

            HPIQuestionType.CALENDAR, HPIQuestionType.DATE -> {
                // Formats as MM/dd/year. For example, month 3 and day 7 give "03/07/" followed by
                // the year, which is not padded.
                val (year, month, day) = otherValue as Triple<*, *, *>
                val value = "${month.toString().padStart(2, '0')}/${
                    day.toString().padStart(2, '0')
                }/${year}"
                ResponseOtherOptionInfo(hpiOption = Info(question.id), otherValue = value)
            }

            else -> throw IllegalArgumentException("Unknown question type: " + question.optionType)
        }
    }

    /**
     * Posts a success state to [resourceState].
     */
    private fun postSuccess() {
        resourceState.value = Resource.success()
    }

    /**
     * Updates [hasAnswerState] with whether the current question has an answer.
     */
    private fun updateHasAnswer() {
        val answer = answers[currentQuestionId]
        hasAnswerState.value =
            if (answer is MutableLiveData<*>) answer.value != null
            else answer != null
    }

    /**
     * Caches the selected answers of the current question if it can have nested questions.
     */
    private fun refreshNestedAnswers() {
        selectedAnswers = null
        findQuestionById(currentQuestionId)?.let { question ->
            if (question.canHaveNestedQuestions()) {
                cacheSelectedAnswers(question)
            }
        }
    }

    /**
     * The list of questions within the portal api is a tree, a nested structure, as our list is a
     * flat list of objects the IDs of nested questions are easily lost and can't easily be
     * re-created in a reliable manner.
     */
    private fun collectNestedQuestionIds(nestedQuestions: List<HPIQuestion>?): List<Int> {
        // Collects depth-first by level: an answer with nested 10 and 11, where an option of 10
        // nests 20, yields [10, 11, 20].
        if (nestedQuestions.isNullOrEmpty()) return emptyList()
        val ids = ArrayList<Int>(nestedQuestions.size)
        nestedQuestions.forEach { ids.add(it.id) }
        for (question in nestedQuestions) {
            if (question.answerOptionValues != null) {
                for (answerOption in question.answerOptionValues!!) {
                    ids.addAll(collectNestedQuestionIds(answerOption.nestedQuestions))
                }
            }
        }
        return ids
    }

    /**
     * Removes nested questions of previously selected answers from [questions], which we
     * previously added while adding nested questions on selecting parent question of these
     * nested questions.
     *
     * The selected answers and the stored answer of such a nested question are cleared only if
     * newAnswers is missing the previous answer or the nested question has nested questions of
     * its own.
     *
     * @param prevAnswers A list of previously answered answers.
     * @param newAnswers A list of newly selected answers.
     */
    private fun removeNestedQuestionsIfAny(
        prevAnswers: List<HPIAnswerOptionValue>, newAnswers: List<HPIAnswerOptionValue>?
    ) {
        for (answer in prevAnswers) {
            if (!answer.nestedQuestions.isEmpty()) {
                for (nestedQId in collectNestedQuestionIds(answer.nestedQuestions)) {
                    val question = findQuestionById(nestedQId)
                    // Removes every copy with this id, including duplicates.
                    questions.removeIf { q: Pair<HPIQuestion, Long> -> q.first.id == nestedQId }
                    var newAnswer: HPIAnswerOptionValue? = null
                    if (newAnswers != null) {
                        for (answerOption in newAnswers) {
                            if (answerOption.id == answer.id) {
                                newAnswer = answerOption
                                break
                            }
                        }
                    }
                    // The nested answer survives only if the same parent option is still selected
                    // and the nested question has no children of its own. Otherwise its selection
                    // and stored answer are wiped.
                    if (newAnswer == null || question?.hasNestedQuestions() == true) {
                        if (question?.answerOptionValues != null) {
                            val it =
                                question.answerOptionValues!!.filter { it.selected } as? MutableList
                            if (it?.isNotEmpty() == true) for (oldAnswer in it) {
                                oldAnswer.selected = false
                            }
                        }
                        answers.remove(nestedQId)
                    }
                }
            }
        }
    }

    private fun cacheSelectedAnswers(question: HPIQuestion) {
        selectedAnswers = if (question.answerOptionValues != null) {
            // A new list, so its membership stays fixed even as selected flags change later.
            question.answerOptionValues!!.filter { it.selected } as? MutableList<HPIAnswerOptionValue>
        } else null
    }

    private fun handleAnswersChanged(question: HPIQuestion) {
        val newAnswers = if (question.answerOptionValues != null) {
            question.answerOptionValues!!.filter { it.selected } as? MutableList<HPIAnswerOptionValue>
        } else null
        // Order matters. Old nested questions are removed before new ones are added, and the
        // snapshot is refreshed last so the next change diffs against this one. A still-selected
        // option has its nested questions removed and re-added with fresh unique ids.
        if (selectedAnswers != null && selectedAnswers!!.isNotEmpty()) {
            removeNestedQuestionsIfAny(selectedAnswers!!, newAnswers)
        }
        if (newAnswers != null && newAnswers.isNotEmpty()) {
            addNestedQuestions(newAnswers)
        }
        postSuccess()
        cacheSelectedAnswers(question)
    }

    /**
     * Add nested questions of given [answers] right after the current question.
     */
    private fun addNestedQuestions(answers: List<HPIAnswerOptionValue>) {
        val nestedQuestions = arrayListOf<HPIQuestion>()
        answers.forEach {
            if (it.nestedQuestions.isNotEmpty()) {
                it.nestedQuestions.forEach { question ->
                    question.isNestedQuestionForAnswer = it.optionValue
                }
                nestedQuestions.addAll(it.nestedQuestions)
            }
        }
        // Inserts directly after the current question in answer order. Nothing is added if the
        // current question is not in the list.
        var index = indexOfCurrentQuestion()
        if (nestedQuestions.isNotEmpty() && index != -1) {
            nestedQuestions.forEach {
                questions.add(++index, Pair(it, UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE))
            }

            nestedQuestions.forEach { question ->
                if (question.optionType == HPIQuestionType.RADIO && this.answers[question.id] == null) {
                    this.answers[question.id] = MutableLiveData<Any>()
                }
            }
        }
    }

    /**
     * Selected options of the current question before the latest change. It is null when the
     * question has no options.
     */
    private var selectedAnswers: MutableList<HPIAnswerOptionValue>? = null

}
