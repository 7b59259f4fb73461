/*
 * Fills one home to-do card according to the task's type. Each handled type sets a title, subtitle
 * and icon, then arms a single-tap listener on the card that reports the row's adapter position.
 * Any other type is only logged, so its views keep whatever an earlier bind left and no listener
 * is set in this bind.
 */
package com.draveno.patientportal.core.adapters.home.viewholder

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderRecyclerListNew
import com.draveno.patientportal.core.extensions.setSingleTapClickListener
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener
import com.draveno.patientportal.core.model.tasks.ToDoTask
import com.draveno.patientportal.core.model.tasks.ToDoTaskType
import app.list.listeners.PositionListener

class HomeToDoListViewHolder(view: View) : ViewHolderRecyclerListNew<ToDoTask>(view) {
    private val icon: ImageView = view.findViewById(R.id.item_icon)
    private val title: TextView = view.findViewById(R.id.item_headline)
    private val subtitle: TextView = view.findViewById(R.id.item_subline)
    private val cardView: CardView = view.findViewById(R.id.card_home_item)

    // Only listeners that handle positions are notified of the tap
    private fun setClickListener(listener: RecyclerListAdapterListener?,position: Int){
        cardView.setSingleTapClickListener {
            // A null listener fails the is check, so the tap is ignored. When the check passes,
            // the smart cast lets onPositionSelected be called directly.
            if (listener is PositionListener) {
                listener.onPositionSelected(position)
            }
        }
    }
    /**
     * The position is used only for the click callback and is captured by the listener lambda at
     * bind time.
     */
    override fun bindViewWithData(position: Int, data: ToDoTask, listener: RecyclerListAdapterListener?) {
        when(data.type){
           ToDoTaskType.ONLINE_CHECK_IN -> {
               title.setText(R.string.online_check_in_for_appointment)
               subtitle.setText(R.string.online_check_in_todo_subtitle)
               icon.setImageResource(R.drawable.ic_calendar_purple)
               setClickListener(listener,position)
           }
            // Medical intake reuses the check-in subtitle and calendar icon, so only the title
            // tells it apart from online check-in.
            ToDoTaskType.MEDICAL_INTAKE ->{
                title.setText(R.string.complete_patient_intake)
                subtitle.setText(R.string.online_check_in_todo_subtitle)
                icon.setImageResource(R.drawable.ic_calendar_purple)
                setClickListener(listener,position)
            }
            ToDoTaskType.NOTIFY_WHEN_ARRIVE -> {
                title.setText(R.string.notify_when_arrived)
                subtitle.setText(R.string.notify_when_arrived_todo_subtitle)
                icon.setImageResource(R.drawable.ic_location_purple)
                setClickListener(listener,position)
            }
            // CC_HPI is the only handled type with its own subtitle and to-do icon.
            ToDoTaskType.CC_HPI -> {
                    title.setText(R.string.complete_visit_information)
                    subtitle.setText(R.string.cc_todo_subtitle)
                    icon.setImageResource(R.drawable.cc_icon_todo)
                setClickListener(listener,position)
            }
            else -> {
                // No views are reset and no listener is set here, so a recycled card can still
                // show an earlier task's text and click action.
                Log.e(HomeToDoListViewHolder::class.java.name, "Unknown todo task type. Filter out incorrect data!")
            }
        }

    }
}
