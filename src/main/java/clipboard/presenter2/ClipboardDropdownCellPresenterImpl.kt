package clipboard.presenter2

import app.survey.model.EnumFieldBase
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardDropdownCellPresenter
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType

class ClipboardDropdownCellPresenterImpl(question: ClipboardQuestionAnswerEntity) : EnumFieldBase(), ClipboardDropdownCellPresenter {

    private var index : Int? = null
    private var visibility: Boolean? = null
    private var selectedOptionIndex: Int? = null

    var questionAnswer: ClipboardQuestionAnswerEntity = question
        private set

    /**
     * For option values [A, B, C] and answer B, the selected position is 2; answer X leaves it
     * null.
     */
    init {
        val supportsNotes = question.supportedMetadata?.firstOrNull { it == ClipboardAnswerMetadataType.NOTES } != null
        val notes = question.answerDto?.metadata?.firstOrNull { it.type == ClipboardAnswerMetadataType.NOTES }?.value
        // A blank or whitespace-only note is treated as no note.
        val clipboardNoteValue = if (notes.isNullOrBlank()) null else notes as String?

        // the selected position is 1-based; an answer matching no option leaves it unset
        setup(question.label, question.valueDefinition.options.map { it.label }.toMutableList(), question.valueDefinition.options.map { it.value }.toMutableList(), question.valueDefinition.options.map { it.value }.indexOfFirst { it == question.answerDto?.value }.takeIf { it != -1 }?.plus(1), clipboardNoteValue, supportsNotes)
    }

    override fun setVisibility(visibility: Boolean) {
        this.visibility = visibility
    }

    override fun getGroupText(): String? {
        return groupTitle ?: null
    }

    override fun getQuestionGroupText(): String? {
        return groupTitle
    }

    override fun getLabelText(): String {
        return title ?: ""
    }

    override fun setGroupText(groupText: String?) {
        // Null is ignored here, whereas updateGroupText overwrites with null.
        if (groupText != null)
            groupTitle = groupText
    }

    override fun getSelectedOption(): Int? {
        return selectedIndex
    }

    override fun setSelectedOption(selectedOption: String?) {
        if(selectedOption != null)
            // selectedOption must be a numeric string, or toInt throws NumberFormatException.
            select(selectedOption.toInt())
    }

    override fun clear() {
        clearSelection()
    }

    override fun getSelectedText(): String? {
        val selectedIndex = getSelectedOption()
        // The position is 1-based and values is 0-based, so position 2 reads values[1].
        return if(selectedIndex == null) null else values!![selectedIndex-1]
    }

    override fun refresh() {
        refreshView()
    }

    override fun updateGroupText(groupText: String?) {
        groupTitle = groupText
    }

    override fun getVisibility(): Boolean {
        // Stays visible until setVisibility is called.
        return visibility ?: true
    }

    override fun hasNoteMetadata(): Boolean {
        return questionAnswer.supportedMetadata?.contains(ClipboardAnswerMetadataType.NOTES) ?: false
    }

    override fun getValueType(): ClipboardQuestionValueType {
        return questionAnswer.valueDefinition.type ?: ClipboardQuestionValueType.OTHER
    }

    override fun isUnique(): Boolean {
        return questionAnswer.valueDefinition.isUnique ?: false
    }

    /**
     * True when the last selectOption changed the position. Before any selectOption, this is true
     * whenever something is selected.
     */
    override fun hasOptions(): Boolean {
        return selectedOptionIndex != getSelectedOption()
    }

    override fun getNoteLabel(): String? {
        // Falls back to "Note" when there is no group title.
        return groupTitle ?: "Note"
    }

    override fun selectOption(selectedOption: String, optionIndex: Int) {
      // The position before the change is kept so that hasOptions can compare it with the new one.
      selectedOptionIndex = getSelectedOption()
      select(optionIndex)
    }

     override fun getOptions2(): MutableList<String>? {
        return options
    }

    override fun setIndex(index: Int) {
        this.index = index
    }

    override fun getIndex(): Int?  {
        return this.index
    }

}
