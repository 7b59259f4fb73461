package cell

import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType

/**
 * Presenter of one answer cell of the custom clipboard: the question's label, the answer, the
 * cell's place in the list and whether it shows.
 */
interface BaseCellPresenter {

    fun getValueType(): ClipboardQuestionValueType

    fun setPosition(value: Int)

    fun getPosition(): Int?

    fun setVisibility(visible: Boolean)

    fun getVisibility(): Boolean

    fun getLabel(): String?

    fun getAnswerText(): String?

    fun setValue(value: String?)

    fun clearValue()

    fun getValueString(): String?

    fun supportsNotes(): Boolean

    fun setNotesText(notes: String?)

    /**
     * Cells without notes have none to give.
     */
    fun getNotes(): String? = null

    /**
     * Cells without notes ignore them.
     */
    fun setNotes(notes: String?) {}

    fun isUnique(): Boolean

    object CellPresenterUtils {
        /**
         * A cell is active while it shows.
         */
        @JvmStatic
        fun isActive(presenter: BaseCellPresenter): Boolean = presenter.getVisibility()

        /**
         * The answer as shown in the cell; no answer shows as empty text.
         */
        @JvmStatic
        fun getDisplayText(presenter: BaseCellPresenter): String = presenter.getAnswerText() ?: ""
    }
}
