/*
 * Supplies conversation messages to an AdapterView, choosing one of three row layouts per message
 * and filling in its date, body, sender line and attachment preview. All messages sit in one
 * nullable list that getCount, getItem, computeViewType and getView read by position, so
 * setMessages changes what every later call sees. getView inflates a layout only when no recycled
 * view is passed in, and keeps an AttachmentBinder in that view's tag. When a view is reused, the
 * binder is read back from the tag. The view type count of 3 means recycled rows come back with
 * the matching layout.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.json.messaging.ConversationMessage
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Date

class ConversationAdapter(
    context: Context?,
    mConversationMessages: List<ConversationMessage>,
    picasso: Picasso,
    private var dateFormat: SimpleDateFormat?
) :
    BaseAdapter() {
    /**
     * Nullable so setMessages(null) is accepted, in which case getCount reports 0 rows.
     */
    private var mConversationMessages: List<ConversationMessage>? = mConversationMessages
    var picasso: Picasso = picasso
        private set
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    fun getMessages(): List<ConversationMessage>? {
        return mConversationMessages
    }

    /**
     * Only swaps the reference; nothing here notifies the adapter, so the list redraws only when
     * the caller triggers a refresh.
     */
    fun setMessages(messages: List<ConversationMessage>?) {
        mConversationMessages = messages
    }

    override fun getItem(position: Int): Any {
        return mConversationMessages?.get(position) as Any
    }

    override fun getCount(): Int {
        return if (mConversationMessages != null) mConversationMessages!!.size else 0
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the id, so an id follows the slot rather than the message when
        // the list changes.
        return position.toLong()
    }

    /**
     * The direction (right or left) depends on the person who sent the message.
     */
    override fun getItemViewType(position: Int): Int {
        return computeViewType(position)
    }

    /**
     * Under the hood this changes the inflated layout
     * @return 1 for incoming messages, 2 for incoming notifications, and 0 for outgoing messages
     */
    private fun computeViewType(position: Int): Int {
        // The sender check comes first, so an outgoing message typed "notification" still gets 0.
        // A null messageType makes equals return false, so a message with no type gets 1.
        return if (mConversationMessages?.get(position)?.sentByThisUser == true) 0 // Portal app user is the sender
        else if (mConversationMessages?.get(position)?.messageType.equals("notification", ignoreCase = true)) 2 else 1
    }

    /**
     * Must stay equal to the three values computeViewType can return (0, 1, 2), because the
     * framework keys recycled views by type.
     */
    override fun getViewTypeCount(): Int {
        return 3
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binder: AttachmentBinder
        val view: View
        if (convertView == null) {
            // Type 0 falls through to the outgoing layout.
            view = inflater.inflate(
                if (getItemViewType(position) == 1) R.layout.list_message_incoming_item
                else if (getItemViewType(position) == 2) R.layout.list_message_incoming_notification_item
                else R.layout.list_message_outgoing_item, parent, false
            )

            // Make sure we bind attachment info with the view
            binder = AttachmentBinder(parent)
            // Keeping the binder in the tag lets a recycled convertView reuse its child views
            // without another findViewById.
            view.tag = binder
            binder.setSubtitleView(view.findViewById(R.id.from_text))
            // The title holds the date and the subtitle holds the sender line, as filled in below.
            binder.setTitleView(view.findViewById(R.id.date_text))
            binder.setCaptionView(view.findViewById(R.id.message_text))
            binder.setPreviewImage(view.findViewById(R.id.image_attachment))
        } else {
            view = convertView
            binder = view.tag as AttachmentBinder
        }
        val group = view as ViewGroup
        // Stops child views from taking focus, so focusable children inside a row don't take focus
        // away from the row itself.
        group.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        val message = mConversationMessages?.get(position)
        if (message != null && message.dateCreated != null) {
            // dateCreated is read as epoch milliseconds by Date(Long). If dateFormat is null, the
            // text becomes null.
            binder.getTitleView()?.text = dateFormat?.format(Date(message.dateCreated!!))
        } else {
            // Cleared explicitly because a recycled row would otherwise keep the previous
            // message's date.
            binder.getTitleView()?.text = null
        }
        binder.getCaptionView()?.text = message?.messageBody
        // Sender line priority is the notification string first, then the representative's proxy
        // message, then the author's full name.
        if (message?.messageType.equals("notification", ignoreCase = true)) {
            binder.getSubtitleView()?.text = group.getContext().getString(R.string.chat_notification)
        } else {
            if (message?.patientRepresentative != null) {
                binder.getSubtitleView()?.text = message.patientRepresentative?.proxyMessage
            } else {
                binder.getSubtitleView()?.text = message?.author?.fullNameFirstLast
            }
        }
        binder.bind(message, picasso)

        // bold unread incoming messages
        if (message != null && message.readByThisUser == false && !message.sentByThisUser) {
            // readByThisUser == false means a null read flag is not bolded.
            binder.getCaptionView()?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        } else {
            // Normal style is set explicitly so a reused row never keeps bold text from an earlier
            // message.
            binder.getCaptionView()?.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        return view!!
    }

    companion object
}
