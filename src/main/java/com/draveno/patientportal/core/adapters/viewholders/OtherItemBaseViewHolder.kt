/*
 * Abstract multi-list holder that looks up a title, a text and an edit button in the row layout
 * once, so subclasses can bind to these views directly.
 */
package com.draveno.patientportal.core.adapters.viewholders

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.draveno.patientportal.R
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter
import com.draveno.patientportal.core.model.ui.UIDataContainer

/*
Base Class that is in charge of the reference of IDs.
 */
abstract class OtherItemBaseViewHolder<D : UIDataContainer, P : AdapterPresenter, L : RecyclerListAdapterListener>(view: View) : ViewHolderMultiList<D, P, L>(view) {


    /**
     * Each view is typed non-null, so a layout without these ids throws when the holder is built.
     */
    val title: TextView = view.findViewById(R.id.other_title)
    val text: TextView = view.findViewById(R.id.other_text)
    val action: Button = view.findViewById(R.id.other_edit_action)

}
