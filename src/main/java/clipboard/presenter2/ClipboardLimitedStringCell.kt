package clipboard.presenter2

import app.holder.ValueHolder
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionAnswerEntity

class ClipboardLimitedStringCell(question: ClipboardQuestionAnswerEntity) :
    ClipboardStringCell(question) {

    init {
        // The base init has already run, so this setup replaces the one it made with a null
        // holder.
        super.setup(question.label, question.answerDto?.value, ValueHolder(0, Int.MAX_VALUE, 4))
        super.setMaxLength(2)
    }

    //TODO: Max length is set in ClipboardStringCell to a value of 10. This is overriding that value.
    override fun getMaxLength() = getAnswer()?.get() ?: 10
}
