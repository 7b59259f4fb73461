/*
 * Adapter that shows MessageUIDataContainer items in a RecyclerView, inflating
 * R.layout.card_item_message for each row and building the row holder by reflection from the
 * holder class given to the base class. Binding passes the item, the current listener and the
 * MessageAdapterPresenter to the holder. The listener set by addListener or cleared by
 * removeListener therefore reaches only rows bound after the change.
 */
package com.draveno.patientportal.core.adapters.mail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.NewRecyclerViewAdapter
import com.draveno.patientportal.core.adapters.mail.viewholder.MessagesListViewHolder
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.interfaces.presenters.MessageAdapterPresenter
import com.draveno.patientportal.core.model.melvovel.MessageUIDataContainer

import java.lang.reflect.Constructor

class MessagesListAdapter constructor(items: List<MessageUIDataContainer>,
                                      var presenter: MessageAdapterPresenter) : NewRecyclerViewAdapter<MessageUIDataContainer>(items, MessagesListViewHolder::class.java, R.layout.card_item_message) {
    override fun addListener(listener: RecyclerListAdapterListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If the cast yields null, the safe call below skips binding for this row.
        val vhRecyclerListNew: ViewHolderRecyclerListNew<MessageUIDataContainer>? = mListVH.cast(holder)
        vhRecyclerListNew?.bindViewWithDataAndPresenter(position, getItem(position), listener, presenter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolderRecyclerListNew<*> {
        // Passing the parent with attachToRoot false lets the layout parameters from the XML apply
        // while RecyclerView attaches the row itself.
        val listContainer = LayoutInflater.from(parent.context).inflate(mListId, parent, false)
        // The holder class must declare a public constructor taking one View; otherwise creating a
        // row throws NoSuchMethodException.
        val constructor: Constructor<out ViewHolderRecyclerListNew<MessageUIDataContainer>> = mListVH.getConstructor(View::class.java)
        return constructor.newInstance(listContainer)
    }

    override fun removeListener() {
        // Rows already bound keep the listener they were given; only rows bound later receive
        // null.
        listener = null
    }

}
