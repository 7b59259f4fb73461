package view

/**
 * The presenter of an EditableFormActivity: saves or deletes the record the form edits.
 */
interface EditableFormPresenter {
    fun save()
    fun delete()
    /** Whether the save action starts enabled. */
    fun canSave(): Boolean
    /** Whether leaving now would lose edits, so the screen asks first. */
    fun hasUnsavedChanges(): Boolean
}
