/*
 * Loads one clipboard section from the patient portal API, indexes each of its sub-sections by
 * position into lists of UI containers, distinct cell kinds and matching value types, and posts
 * edited sub-sections back. Either loadSection or addSection sets sectionData, clears the indexed
 * collections and calls indexSubSections, which fills them and then tells the view to stop loading
 * and build its views. The view-facing getters read these collections by sub-section position and
 * fall back to an empty list or string for most unknown indexes. setSectionTitle must run before
 * loadSection, and setSections expects a section to be loaded already.
 */
package clipboard.presenter

import base.BasePresenter2
import base.BaseView
import clipboard.presenter2.ClipboardCheckBoxCellPresenterImpl
import clipboard.presenter2.ClipboardDropdownCellPresenterImpl
import clipboard.presenter2.ClipboardLimitedStringCell
import clipboard.presenter2.ClipboardNotesCell
import clipboard.presenter2.ClipboardStringCell
import clipboard.cells.BooleanCell
import clipboard.cells.CheckboxCell
import clipboard.cells.DateCell
import clipboard.cells.DropdownCell
import clipboard.cells.MedicalCodeCell
import clipboard.cells.NumberCell
import clipboard.cells.StringCell
import app.clipboard2.ClipboardBaseView
import app.clipboard2.ClipboardEditView
import app.clipboard2.ClipboardSectionView
import com.draveno.patientportal.core.adapters.customcell.Cell
import com.draveno.patientportal.core.enums.customclipboard.CustomClipboardSubSectionNameEnum
import com.draveno.patientportal.core.model.customclipboard.ClipboardClientEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType
import com.draveno.patientportal.core.model.customclipboard.ClipboardSectionEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardSubSectionEntity
import com.draveno.patientportal.core.model.ui.CustomClipboardUIContainer
import com.draveno.patientportal.core.presenters.customclipboard.ClipboardBooleanCellPresenterImp
import com.draveno.patientportal.core.presenters.customclipboard.ClipboardDateCellPresenterImp
import com.draveno.patientportal.core.utils.RxErrorHandler
import clipboard.containers.BooleanContainer
import clipboard.containers.CheckboxContainer
import clipboard.containers.DateContainer
import clipboard.containers.DropdownContainer
import clipboard.containers.MedicalCodeContainer
import clipboard.containers.NumberContainer
import clipboard.containers.StringContainer
import app.portal.AppPreferences
import app.portal.PatientPortalApi
import retrofit2.Response
import io.reactivex.observers.DisposableSingleObserver

class ClipboardSectionPresenter(
    private val session: AppPreferences,
    private val patientAPI: PatientPortalApi
) : BasePresenter2<BaseView>(), ClipboardSectionView {
    /**
     * Lateinit, so getSelectedSection, setSections or indexSubSections throw
     * UninitializedPropertyAccessException if called before loadSection, addSection or refresh has
     * assigned it.
     */
    lateinit var sectionData: ClipboardSectionEntity
    /**
     * Set by setSectionTitle and cleared by refresh; loadSection sends it as the section to fetch.
     */
    private lateinit var sectionName: String

    /**
     * Keyed by sub-section position; each list holds one container per question whose value type
     * createUiContainer supports, in question order.
     */
    private var containersByIndex: MutableMap<Int, MutableList<CustomClipboardUIContainer>> = LinkedHashMap()
    /**
     * Per sub-section, the distinct cell kinds needed to render its questions, in the order each
     * kind first appears.
     */
    private var cellsByIndex: MutableMap<Int, MutableList<Cell<CustomClipboardUIContainer>>> = LinkedHashMap()
    /**
     * Parallel to cellsByIndex: position i holds the value type of cell i, because addUniqueCell
     * appends to both lists together.
     */
    private var valueTypesByIndex: MutableMap<Int, MutableList<ClipboardQuestionValueType>> = LinkedHashMap()
    /**
     * One display title per sub-section, in the same order as the maps' keys.
     */
    private var subSectionLabels: MutableList<String> = ArrayList()
    /**
     * Field-selection string sent with loadSection, naming the nested section, sub-section,
     * question, value-definition and answer fields the response should carry.
     */
    private val sectionQuery = "sections(section,subSections(subSection,label,questions(question,questionGroupLabel,supportedMetadata,valueDefinition(isUnique,type,options(label,value),medicalCode(code,codeType),maxLength),label,answerDto(value,question,subSection,metadata(type,value)))))"

    /**
     * Appends the cell and its value type as a pair, or neither, so the two lists keep the same
     * length. Object cells such as StringCell are single instances, so repeats are dropped;
     * DateCell() and BooleanCell(type) are new instances each call, so they are dropped only as
     * far as Cell equality treats them as equal.
     */
    private fun addUniqueCell(
        cells: MutableList<Cell<CustomClipboardUIContainer>>,
        cell: Cell<CustomClipboardUIContainer>,
        valueTypes: MutableList<ClipboardQuestionValueType>,
        type: ClipboardQuestionValueType
    ) {
        if (!cells.contains(cell)) {
            cells.add(cell)
            valueTypes.add(type)
        }
    }

    /**
     * Builds a container that wraps a cell presenter made from the question entity, using the
     * label's hashCode as its id (a Long for dropdowns, an Int otherwise). Two questions with the
     * same label therefore get the same id. Returns null for a missing type or any type not
     * listed, and indexSubSections skips those questions.
     */
    private fun createUiContainer(entity: ClipboardQuestionAnswerEntity): CustomClipboardUIContainer? {
        val type = entity.valueDefinition.type
        if (type != null) {
            when (type) {
                ClipboardQuestionValueType.OPTION -> return DropdownContainer(
                    ClipboardDropdownCellPresenterImpl(entity),
                    entity.label.hashCode().toLong()
                )
                ClipboardQuestionValueType.BOOLEAN, ClipboardQuestionValueType.BOOLEAN_WITH_OPTOUT -> return BooleanContainer(
                    entity.label.hashCode(),
                    ClipboardBooleanCellPresenterImp(entity)
                )
                ClipboardQuestionValueType.DATE -> return DateContainer(
                    entity.label.hashCode(),
                    ClipboardDateCellPresenterImp(entity)
                )
                ClipboardQuestionValueType.NUMBER -> return NumberContainer(
                    entity.label.hashCode(),
                    ClipboardLimitedStringCell(entity)
                )
                ClipboardQuestionValueType.STRING -> return StringContainer(
                    entity.label.hashCode(),
                    ClipboardStringCell(entity)
                )
                ClipboardQuestionValueType.CHECKBOX -> return CheckboxContainer(
                    entity.label.hashCode(),
                    ClipboardCheckBoxCellPresenterImpl(entity)
                )
                ClipboardQuestionValueType.MEDICAL_CODE -> return MedicalCodeContainer(entity.label.hashCode(), ClipboardNotesCell(entity))
                else -> {}
            }
        }
        return null
    }

    /**
     * Returns the distinct cell kinds for one sub-section and, as a side effect, stores the
     * matching value types under index. For questions STRING, OPTION, STRING the result is
     * [StringCell, DropdownCell], and valueTypesByIndex[index] becomes [STRING, OPTION].
     */
    private fun collectCells(entities: List<ClipboardQuestionAnswerEntity>, index: Int): MutableList<Cell<CustomClipboardUIContainer>> {
        val cells = ArrayList<Cell<CustomClipboardUIContainer>>()
        val valueTypes = ArrayList<ClipboardQuestionValueType>()
        var type: ClipboardQuestionValueType
        for (entity in entities) {
            if (entity.valueDefinition.type != null) {
                type = entity.valueDefinition.type!!
                when (type) {
                    ClipboardQuestionValueType.OPTION -> addUniqueCell(
                        cells,
                        DropdownCell,
                        valueTypes,
                        ClipboardQuestionValueType.OPTION
                    )
                    // Both boolean variants keep their own type, so the cell is built with that
                    // type and the same type is recorded beside it.
                    ClipboardQuestionValueType.BOOLEAN, ClipboardQuestionValueType.BOOLEAN_WITH_OPTOUT -> addUniqueCell(
                        cells,
                        BooleanCell(type),
                        valueTypes,
                        type
                    )
                    ClipboardQuestionValueType.DATE -> addUniqueCell(
                        cells,
                        DateCell(),
                        valueTypes,
                        ClipboardQuestionValueType.DATE
                    )
                    ClipboardQuestionValueType.NUMBER -> addUniqueCell(
                        cells,
                        NumberCell,
                        valueTypes,
                        ClipboardQuestionValueType.NUMBER
                    )
                    ClipboardQuestionValueType.STRING -> addUniqueCell(
                        cells,
                        StringCell,
                        valueTypes,
                        ClipboardQuestionValueType.STRING
                    )
                    ClipboardQuestionValueType.CHECKBOX -> addUniqueCell(
                        cells,
                        CheckboxCell,
                        valueTypes,
                        ClipboardQuestionValueType.CHECKBOX
                    )
                    ClipboardQuestionValueType.MEDICAL_CODE -> addUniqueCell(
                        cells,
                        MedicalCodeCell,
                        valueTypes,
                        ClipboardQuestionValueType.MEDICAL_CODE
                    )
                    else -> {}
                }

            }
        }

        // Replaces any earlier entry for this index instead of merging with it.
        valueTypesByIndex[index] = valueTypes
        return cells
    }

    /**
     * Uses the enum's display title for the sub-section key when the lookup finds one, and the
     * server-sent label when it returns null.
     */
    private fun resolveSubSectionName(subSection: String, label: String): String {
        val resolved = CustomClipboardSubSectionNameEnum.getSubSectionDisplayTitle(subSection)

        return resolved ?: label
    }

    override fun getSelectedSection(): ClipboardSectionEntity {
        return sectionData
    }

    override fun setSectionTitle(name: String) {
        sectionName = name
    }

    /**
     * An index past the end gives an empty string instead of throwing; a negative index still
     * throws.
     */
    override fun getSectionName(index: Int): String {
        return if (index < subSectionLabels.size) {
            subSectionLabels[index]
        } else {
            ""
        }
    }

    /**
     * Sub-sections that have not been indexed yet give an empty list.
     */
    override fun getSubSectionsAt(index: Int): List<Cell<CustomClipboardUIContainer>> {
        return cellsByIndex[index] ?: ArrayList<Cell<CustomClipboardUIContainer>>()
    }

    override fun setSections(dataToUpdate: MutableList<ClipboardEditView>) {
        (view as ClipboardBaseView?)?.showLoading()

        // Edited views are matched to sub-sections purely by position, so the nth entry replaces
        // the nth sub-section; more entries than sub-sections makes the subSections lookup throw.
        var index = 0
        for (conView in dataToUpdate) {
            val subSection = conView.selectedSubSection
            // Copy answers onto matching questions (by label) before the sub-section is replaced
            for (oldSubQuestion in sectionData.subSections[index].questions) {
                for (updatedQuestion in subSection.questions) {
                    if (oldSubQuestion.label == updatedQuestion.label) {
                        oldSubQuestion.answerDto = updatedQuestion.answerDto
                    }
                }
            }
            sectionData.subSections[index++] = subSection
        }
        // The whole section, including sub-sections that were not edited, is posted for the
        // current session's patient.
        val clientEntity = ClipboardClientEntity(mutableListOf(sectionData))

        addDisposable(patientAPI.addClipboardItem(session.patientId, clientEntity)
            .compose(RxErrorHandler.observableSchedulers<Response<Void>>())
            .subscribeWith(object : DisposableSingleObserver<Response<Void>>() {
                override fun onSuccess(response: Response<Void>) {
                    // Only 204 counts as success; any other code, 200 included, goes to
                    // handleError with the response message. On success the view stops loading and
                    // is reset.
                    if (response.code() == 204) {
                        val currentView = view as ClipboardBaseView?
                        if (currentView != null) {
                            currentView.stopLoading()
                            currentView.reset()
                        }
                    } else {
                        val currentView = view as ClipboardBaseView?
                        if (currentView != null) {
                            handleError(currentView, Throwable(response.message()))
                        }
                    }
                }

                // Transport and parsing failures arrive here rather than in onSuccess, and also go
                // to handleError when a view is attached.
                override fun onError(e: Throwable) {
                    val currentView = view as ClipboardBaseView?
                    if (currentView != null) {
                        handleError(currentView, e)
                    }
                }
            }))
    }


    /**
     * One less than the inherited getCurrentStep(), so a current step of 3 reports 2 sections.
     */
    override fun getSectionCount(): Int {
        return  getCurrentStep() - 1
    }

    override fun getItemsAt(index: Int): List<CustomClipboardUIContainer> {
        return containersByIndex[index] ?: ArrayList<CustomClipboardUIContainer>()
    }

    /**
     * Shows loading, then fetches the section named by sectionName with the field selection in
     * sectionQuery; indexSubSections later stops the loading indicator.
     */
    override fun loadSection() {
        (view as ClipboardBaseView?)?.showLoading()

        addDisposable(
            patientAPI
                .updateAppointment(session.patientId, sectionName, sectionQuery)
                .compose(RxErrorHandler.observableSchedulers<ClipboardClientEntity>())
                .subscribeWith(object : DisposableSingleObserver<ClipboardClientEntity>() {
                    override fun onSuccess(t: ClipboardClientEntity) {
                        // Only the first returned section is used; an empty sections list makes
                        // this lookup throw.
                        sectionData = t.sections[0]
                        // indexSubSections appends to the existing maps and labels, so they are
                        // cleared first.
                        containersByIndex = LinkedHashMap()
                        subSectionLabels = ArrayList()
                        cellsByIndex = LinkedHashMap()
                        valueTypesByIndex = LinkedHashMap()
                        indexSubSections()
                    }

                    override fun onError(e: Throwable) {
                        val currentView = view as ClipboardBaseView?
                        if (currentView != null) {
                            handleError(currentView, e)
                        }
                    }
                })
        )
    }

    /**
     * Counts indexed sub-sections, not questions or containers.
     */
    override fun getItemCount(): Int {
        return containersByIndex.size
    }

    /**
     * Swaps in an empty section and empty collections without notifying the view, so getters
     * return empty results until the next load.
     */
    override fun refresh() {
        sectionData = ClipboardSectionEntity("", "", null, ArrayList())
        sectionName = ""
        containersByIndex = LinkedHashMap()
        subSectionLabels = ArrayList()
        cellsByIndex = LinkedHashMap()
        valueTypesByIndex = LinkedHashMap()
    }

    override fun getSections(): List<String> {
        return subSectionLabels
    }

    /**
     * Same indexing path as a successful loadSection, but with a section supplied by the caller
     * and no network call.
     */
    override fun addSection(sectionData: ClipboardSectionEntity) {
        (view as ClipboardBaseView?)?.showLoading()
        this.sectionData = sectionData
        containersByIndex = LinkedHashMap()
        subSectionLabels = ArrayList()
        cellsByIndex = LinkedHashMap()
        valueTypesByIndex = LinkedHashMap()
        indexSubSections()
    }

    /**
     * Value types aligned position by position with the cells that getSubSectionsAt returns for
     * the same index.
     */
    override fun getEntriesAt(index: Int): List<ClipboardQuestionValueType> {
        return valueTypesByIndex[index] ?: ArrayList<ClipboardQuestionValueType>()
    }

    /**
     * Each sub-section's position keys all three maps and its place in the label list. Labels are
     * appended, not set by index, so callers must clear the collections first or titles from an
     * earlier section stay ahead of the new ones.
     */
    fun indexSubSections() {
        for ((index, subSection) in sectionData.subSections.withIndex()) {
            val containers = ArrayList<CustomClipboardUIContainer>()
            subSectionLabels.add(resolveSubSectionName(subSection.subSection, subSection.label))
            cellsByIndex[index] = collectCells(subSection.questions, index)
            for (question in subSection.questions) {
                val container = createUiContainer(question)
                if (container != null) {
                    containers.add(container)
                }
            }
            containersByIndex[index] = containers

        }
        // The view is told to stop loading and show its views only after every sub-section is indexed.
        val currentView = view as ClipboardBaseView?
        if (currentView != null) {
            currentView.stopLoading()
            currentView.onViewsCreated()
        }
    }

    /**
     * Unlike getSectionName, an index out of range throws here.
     */
    override fun getSubSectionAt(index: Int): ClipboardSubSectionEntity {
        return sectionData.subSections[index]
    }
}
