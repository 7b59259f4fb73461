/*
 * Adds a third row kind to the header and content adapter, so view type TYPE_OTHER uses the
 * otherVH holder class and the otherId layout, alongside the first and second holders.
 * onCreateViewHolder picks a layout and a holder class by view type, inflates the layout and
 * builds the holder reflectively through a constructor that takes one View. onBindViewHolder casts
 * the holder back to the class for its type and hands it the item, the presenter, the image
 * utilities and the listener. A listener has to be attached before rows bind; otherwise binding
 * fails and the failure is only logged.
 */
package com.draveno.patientportal.core.adapters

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

abstract class MultiViewHolderAdapter<V : RecyclerListAdapterListener, P : AdapterPresenter,
        T : UIDataContainer>(
    dataAdapter: List<T>, listVH: Class<out ViewHolderMultiList<T, P, V>>,
    listItemId: Int, headerVH: Class<out ViewHolderMultiList<T, P, V>>,
    headerId: Int, private var otherVH: Class<out ViewHolderMultiList<T, P, V>>,
    var otherId: Int, presenter: P,
    imageLoadingUtils: ImageLoadingUtils?
) : HeaderContentAdapter<V, P, T>(
    dataAdapter,
    listVH,
    listItemId,
    headerVH,
    headerId,
    presenter,
    imageLoadingUtils
) {

    companion object {
        /**
         * This is the third view type; an item whose view type is 2 is created and bound with
         * otherVH and otherId.
         */
        const val TYPE_OTHER = 2
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any exception here is caught and logged with the position. That includes the
        // NullPointerException from listener!! when no listener is set and a ClassCastException
        // from cast, and in either case the row keeps whatever it showed before.
        try {
            // Branches on the type the holder was created with, not on the item, so a view type
            // with no branch below binds nothing.
            when (holder.itemViewType) {
                TYPE_ONE -> {
                    val castedViewHolder = firstVH.cast(holder)
                    castedViewHolder?.bindViewWithData(getItemForPosition(position), presenter, imageLoadingUtils,
                        listener!!)
                }
                TYPE_TWO -> {
                    val castedViewHolder = secondVH.cast(holder)
                    castedViewHolder?.bindViewWithData(getItemForPosition(position), presenter, imageLoadingUtils,
                        listener!!)
                }
                TYPE_OTHER -> {
                    val castedViewHolder = otherVH.cast(holder)
                    castedViewHolder?.bindViewWithData(getItemForPosition(position), presenter, imageLoadingUtils,
                        listener!!)
                }
            }
        } catch (exception: Exception) {
            Log.e("MultiViewHolderAdapter", "onBindViewHolder $exception for position $position")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // get correct layout depending id type of holder
        @LayoutRes val layoutRes = when (viewType) {
            TYPE_ONE -> firstItemId
            TYPE_TWO -> secondItemId
            TYPE_OTHER -> otherId
            else -> firstItemId
        }
        // Passing parent lets its layout params apply, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        try {
            // An unknown view type falls back to the first holder class here, just as it falls
            // back to the first layout above, so it still yields a row.
            val constructor: Constructor<*> = when (viewType) {
                TYPE_ONE -> firstVH.getConstructor(View::class.java)
                TYPE_TWO -> secondVH.getConstructor(View::class.java)
                TYPE_OTHER -> otherVH.getConstructor(View::class.java)
                else -> firstVH.getConstructor(View::class.java)
            }
            // getConstructor finds only a public constructor whose single parameter is a View, so
            // every holder class must declare one.
            return constructor.newInstance(view) as RecyclerView.ViewHolder
        } catch (e: NoSuchMethodException) {
            Log.e("MultiViewHolderAdapter", "Method not found: $e")
        } catch (e: InstantiationException) {
            Log.e("MultiViewHolderAdapter", "Unable to instantiate the class: $e")
        } catch (e: IllegalAccessException) {
            Log.e("MultiViewHolderAdapter", "Illegal Access: $e")
        } catch (e: InvocationTargetException) {
            Log.e("MultiViewHolderAdapter", "Target invocation error: $e")
        }
        // Runs only after one of the four reflective failures above has been logged. A
        // ClassCastException from the cast or an error from inflate propagates without reaching
        // this line.
        throw RuntimeExecutionException(Throwable("Error Parsing ViewHolder"))
    }
}
