/*
 * Presents one dropdown question from a clipboard questionnaire, passing the option labels and
 * values, the answer's 1-based position and any note into EnumFieldBase.setup. Selections are
 * positions in which 0 means none. setAnswer and getAnswerText convert between those positions and
 * option values, and the note is stored and read back as the group title.
 */
package clipboard.presenter2

import app.survey.model.EnumFieldBase
import com.draveno.patientportal.core.interfaces.presenters.customclipboard.ClipboardDropdownCellPresenter
import com.draveno.patientportal.core.model.customclipboard.ClipboardAnswerMetadataType
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType

class ClipboardDropdownCellPresenterImpl(question: ClipboardQuestionAnswerEntity) : EnumFieldBase(), ClipboardDropdownCellPresenter {

    private var index : Int? = null
    private var visibility: Boolean? = null
    /**
     * The position that was selected just before the latest selectOption call; null until that
     * call.
     */
    private var selectedOptionIndex: Int? = null
    private var required = false

    var questionAnswer: ClipboardQuestionAnswerEntity = question
        private set

    init {
        val supportsNotes = question.supportedMetadata?.firstOrNull { it == ClipboardAnswerMetadataType.NOTES } != null
        val notes = question.answerDto?.metadata?.firstOrNull { it.type == ClipboardAnswerMetadataType.NOTES }?.value
        // Example for the setup call below: option values A, B, C with answer B give position 2,
        // and answer Z gives null.
        val clipboardNoteValue = if (notes.isNullOrBlank()) null else notes as String?

        // the selected position is 1-based; an answer matching no option leaves it unset
        setup(question.label, question.valueDefinition.options.map { it.label }.toMutableList(), question.valueDefinition.options.map { it.value }.toMutableList(), question.valueDefinition.options.map { it.value }.indexOfFirst { it == question.answerDto?.value }.takeIf { it != -1 }?.plus(1), clipboardNoteValue, supportsNotes)
    }

    override fun setVisibility(visibility: Boolean) {
        this.visibility = visibility
    }

    fun getGroupText(): String? {
        return getGroupTitle()
    }

    fun getQuestionGroupText(): String? {
        return getGroupTitle()
    }

    fun getLabelText(): String {
        return getTitle() ?: ""
    }

    fun setGroupText(groupText: String?) {
        // Unlike updateGroupText, a null value is ignored here and the current title is kept.
        if (groupText != null)
            setGroupTitle(groupText)
    }

    override fun getSelectedOption(): Int? {
        return getSelectedIndex()
    }

    fun setSelectedOption(selectedOption: String?) {
        if(selectedOption != null)
            // The string must be a decimal integer position; anything else makes toInt throw
            // NumberFormatException.
            select(selectedOption.toInt())
    }

    fun clear() {
        clearSelection()
    }

    fun getSelectedText(): String? {
        val selectedIndex = getSelectedOption()
        // values holds the empty "nothing selected" entry first, so the position indexes it directly.
        return if(selectedIndex == null) null else getValues()[selectedIndex]
    }

    override fun refresh() {
        refreshView()
    }

    fun updateGroupText(groupText: String?) {
        setGroupTitle(groupText)
    }

    override fun getVisibility(): Boolean {
        return visibility ?: true
    }

    fun hasNoteMetadata(): Boolean {
        return questionAnswer.supportedMetadata?.contains(ClipboardAnswerMetadataType.NOTES) ?: false
    }

    override fun getValueType(): ClipboardQuestionValueType {
        return questionAnswer.valueDefinition.type ?: ClipboardQuestionValueType.OTHER
    }

    fun isUnique(): Boolean {
        return questionAnswer.valueDefinition.isUnique ?: false
    }

    override fun hasOptions(): Boolean {
        // True when the current position differs from the one recorded by the last selectOption.
        // For example, moving from 2 to 3 gives true and reselecting 3 gives false; before any
        // selectOption call, any selection gives true.
        return selectedOptionIndex != getSelectedOption()
    }

    fun getNoteLabel(): String? {
        // Falls back to the literal "Note" when no group title is set.
        return getGroupTitle() ?: "Note"
    }

    override fun selectOption(selectedOption: String, optionIndex: Int) {
      // Only optionIndex is used; the selectedOption string is ignored.
      selectedOptionIndex = getSelectedOption()
      select(optionIndex)
    }

     override fun getOptions2(): MutableList<String>? {
        // Returns a new list, so changes to it do not reach the stored values.
        return getValues().toMutableList()
    }

    fun setIndex(index: Int) {
        this.index = index
    }

    fun getIndex(): Int?  {
        return this.index
    }

    override fun getAnswerId(): Int? = getIndex()

    override fun setSelectedIndex(index: Int) {
        setIndex(index)
    }

    override fun setRequired(required: Boolean) {
        this.required = required
    }

    override fun isRequired(): Boolean = required

    /**
     * Selects the option whose value is answerValue; a value matching no option clears the selection.
     */
    override fun setAnswer(answerValue: String?) {
        // indexOf is 0-based and positions are 1-based. With values A and B, answer B selects 2,
        // and a missing answer gives -1 + 1 = 0.
        select(getEnumValues().indexOf(answerValue) + 1)
    }

    /**
     * The value of the selected option, not its label.
     */
    override fun getAnswerText(): String? = getSelectedOption()?.let { getEnumValues()[it - 1] }

    // The note is kept as the group title.
    override fun setNoteText(text: String?) {
        setGroupTitle(text)
    }

    /**
     * Note text, note input and group text all read the same title.
     */
    override fun getNoteText(): String? = getGroupTitle()

    override fun getNoteTitle(): String? = getNoteLabel()

    override fun getNoteInput(): String? = getGroupTitle()

    override fun getPlaceholder(): String = getLabelText()

    override fun isValid(): Boolean = isUnique()

    override fun clearAnswer() {
        select(0)
    }

}
