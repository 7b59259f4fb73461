package com.draveno.patientportal.core.adapters.customcell

import com.draveno.patientportal.core.exceptions.NoSuchRecyclerItemException
import com.draveno.patientportal.core.exceptions.NoSuchRecyclerViewException
import com.draveno.patientportal.core.model.customclipboard.ClipboardQuestionValueType

/**
 * The collection of [Cell]s an adapter can display, looked up either by item or by view type.
 *
 * @param T the type of the model that all the [Cell]s compose.
 */
internal class CellTypes<T>(vararg types: Cell<T>) {

    private val cellTypes = mutableListOf<Cell<T>>()
    /**
     * Maps an ordinal back to its value type. With duplicate types the entry is overwritten, but
     * lookup still returns the first cell added with that type.
     */
    private val cellTypesInt = mutableMapOf<Int,ClipboardQuestionValueType>()

    init {
        types.forEach { addType(it) }
    }

    /**
     * Add a new [Cell] to this collection.
     *
     * @param type the [Cell] to be added.
     */
    private fun addType(type: Cell<T>) {
        cellTypes.add(type)
        cellTypesInt[type.type().ordinal] = type.type()
    }

    /**
     * Select the right [Cell] for the given [item]
     *
     * @param item the item used to find the right cell.
     */
    fun of(item: T): Cell<T> {
        // Cells are tried in the order they were passed in. The first whose belongsTo matches
        // wins, and no match throws.
        cellTypes.forEach { cell ->
            if (cell.belongsTo(item)) return cell
        }
        throw NoSuchRecyclerItemException()
    }

    /**
     * Selects the [Cell] whose [Cell.type] has the ordinal given as [viewType].
     *
     * @param viewType the view type, the ordinal of a [ClipboardQuestionValueType]
     */
    fun of(viewType: Int): Cell<T> {
        var clazz: ClipboardQuestionValueType? = null
        if(cellTypesInt.containsKey(viewType)) {
            clazz = cellTypesInt[viewType]
        }
        cellTypes.forEach { cell ->
            if (cell.type() == clazz) return cell
        }


        // An ordinal with no registered cell leaves clazz null, which matches no cell.
        throw NoSuchRecyclerViewException()
    }
}
