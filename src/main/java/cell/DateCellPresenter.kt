package cell

/**
 * Presenter of a date answer cell: the date is read and written in display format.
 */
interface DateCellPresenter : BaseCellPresenter {

    fun getFormattedValue(): String?

    fun setFormattedValue(value: String?)
}
