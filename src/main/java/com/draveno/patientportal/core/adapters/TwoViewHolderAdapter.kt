/*
 * Base RecyclerView adapter for two row kinds. Each item's type field selects view type TYPE_ONE
 * or TYPE_TWO; onCreateViewHolder inflates the matching layout and builds the matching holder
 * class reflectively. onBindViewHolder casts the holder back and binds the item with the
 * presenter, the image utilities and the listener. setNewData replaces the contents of the data
 * list in place, and a listener has to be attached before any row binds.
 */
package com.draveno.patientportal.core.adapters

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.tasks.RuntimeExecutionException
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils
import com.draveno.patientportal.core.model.ui.UIDataContainer
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

abstract class TwoViewHolderAdapter<L : RecyclerListAdapterListener, P : AdapterPresenter, T : UIDataContainer>(
        var data: MutableList<T>,
        var firstVH: Class<out ViewHolderMultiList<T, P, L>>,
        var firstItemId: Int,
        var secondVH: Class<out ViewHolderMultiList<T, P, L>>,
        var secondItemId: Int,
        var presenter: P?,
        var imageLoadingUtils: ImageLoadingUtils?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until addListener runs and again after removeListener; any bind while it is null
     * throws, and the exception is caught and logged.
     */
    var listener: L? = null

    open fun addListener(listener: L) {
        this.listener = listener
    }

    open fun removeListener() {
        this.listener = null
    }

    override fun getItemCount() = data.size

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 until data.size.
     */
    fun getItemForPosition(position: Int): T = data[position]

    override fun getItemViewType(position: Int): Int {
        // A type other than 0 or 1 still gets a first-kind holder in onCreateViewHolder, but
        // onBindViewHolder has no branch for it, so it is never bound.
        return data[position].type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null listener or a holder of the wrong class throws inside this block; the exception
        // is logged and the row is left unbound.
        try {
            when (holder.itemViewType) {
                TYPE_ONE -> {
                    val castedViewHolder = firstVH.cast(holder)
                    castedViewHolder?.bindViewWithData(getItemForPosition(position), presenter,
                            imageLoadingUtils, listener!!)
                }
                TYPE_TWO -> {
                    val castedViewHolder = secondVH.cast(holder)
                    castedViewHolder?.bindViewWithData(getItemForPosition(position), presenter,
                            imageLoadingUtils, listener!!)
                }
            }
        } catch (exception: Exception) {
            Log.e(TAG, "onBindViewHolder $exception")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // get correct layout depending id type of holder
        @LayoutRes val layoutRes = when (viewType) {
            TYPE_ONE -> firstItemId
            TYPE_TWO -> secondItemId
            else -> firstItemId
        }
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        try {
            val constructor: Constructor<*> = when (viewType) {
                TYPE_ONE -> firstVH.getConstructor(View::class.java)
                TYPE_TWO -> secondVH.getConstructor(View::class.java)
                else -> firstVH.getConstructor(View::class.java)
            }
            // Every holder class needs a public constructor taking one View; without it
            // NoSuchMethodException is logged and the throw below runs.
            return constructor.newInstance(view) as RecyclerView.ViewHolder
        } catch (e: NoSuchMethodException) {
            Log.e(TAG, "Method not found: $e")
        } catch (e: InstantiationException) {
            Log.e(TAG, "Unable to instantiate the class: $e")
        } catch (e: IllegalAccessException) {
            Log.e(TAG, "Illegal Access: $e")
        } catch (e: InvocationTargetException) {
            Log.e(TAG, "Target invocation error: $e")
        }
        throw RuntimeExecutionException(Throwable("Error Parsing ViewHolder"))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNewData(newData: List<T>) {
        // The list is cleared and announced as changed before the new items are added and
        // announced as inserted. For example, 5 old items and 3 new ones give a full change on an
        // empty list and then an insert of 3 at position 0. Passing data itself as newData leaves
        // the list empty, because clear runs before addAll.
        data.clear()
        notifyDataSetChanged()
        data.addAll(newData)
        notifyItemRangeInserted(0, itemCount)
    }

    companion object {
        const val TAG = "TwoViewHolderAdapter"
        /**
         * These values must match the items' type values for rows to bind.
         */
        const val TYPE_ONE = 0
        const val TYPE_TWO = 1
    }
}
