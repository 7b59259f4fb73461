/*
 * Holds presenter state for a dropdown cell. setup loads a title and option lists, refreshView
 * pushes them to the view, and select records the user's choice. The view's note is shown only
 * while showNote is true and an option is selected, and updateNote re-applies that rule after each
 * selection.
 */
package app.survey.model

import base.BasePresenter
import views.ClipboardDropdownCellView

abstract class EnumFieldBase : BasePresenter<ClipboardDropdownCellView>() {

    private var title: String? = null
    private var values: MutableList<String> = ArrayList()
    private var enumValues: MutableList<String> = ArrayList()
    /**
     * Index into values; select never stores 0, because values[0] is the empty entry, and null
     * means nothing chosen.
     */
    private var selectedIndex: Int? = null
    private var groupTitle: String? = null
    private var showNote: Boolean? = null
    private var hasData: Boolean? = null

    /**
     * Called by setup so data from an earlier setup does not carry over; the lists are replaced
     * rather than cleared, so lists handed out earlier by getters keep their old contents.
     */
    private fun reset() {
        title = null
        values = ArrayList()
        enumValues = ArrayList()
        clearSelection()
    }

    private fun updateNote() {
        if (true == showNote && null != selectedIndex) {
            view?.showNote()
            view?.setNote()
        } else {
            view?.hideNote()
        }
    }

    fun refreshView() {
        view?.setData()
        view?.setTitle()
        if (null != selectedIndex) {
            view?.setSelected()
        }
        updateNote()
    }

    fun clearSelection() {
        selectedIndex = null
        groupTitle = null
        showNote = null
    }

    fun isNoteVisible(): Boolean {
        return true == showNote && null != selectedIndex
    }

    fun getEnumValues(): List<String> {
        return enumValues
    }

    fun getValues(): List<String> {
        return values
    }

    fun getSelectedIndex(): Int? {
        return selectedIndex
    }

    fun getTitle(): String? {
        return title
    }

    /**
     * Because values gets a leading entry, its indexes are one higher than in the passed list,
     * while enumValues is not shifted; selectedIndex is stored as given, with no range check.
     */
    fun setup(title: String, values: List<String>, enumValues: List<String>, selectedIndex: Int?, groupTitle: String?, showNote: Boolean) {
        reset()
        this@EnumFieldBase.title = title
        // the empty first entry stands for "nothing selected"
        this@EnumFieldBase.values.add("")
        this@EnumFieldBase.values.addAll(values)
        this@EnumFieldBase.selectedIndex = selectedIndex
        this@EnumFieldBase.groupTitle = groupTitle
        this@EnumFieldBase.showNote = showNote
        this@EnumFieldBase.enumValues.addAll(enumValues)
        hasData = true
    }

    fun select(index: Int) {
        // Choosing the empty entry clears the selection; an index outside values throws
        // IndexOutOfBoundsException.
        selectedIndex = if ("" == values[index]) null else index
        updateNote()
    }

    fun getGroupTitle(): String? {
        return groupTitle
    }

    fun setGroupTitle(groupTitle: String?) {
        this.groupTitle = groupTitle
    }
}
