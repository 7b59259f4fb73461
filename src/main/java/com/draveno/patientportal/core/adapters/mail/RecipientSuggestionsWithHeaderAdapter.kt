/*
 * Feeds a dropdown of recipient suggestions for a NachoTextView, mixing non-selectable header rows
 * with selectable recipient rows. getView picks one of two layouts from the row's isHeader flag
 * and reuses recycled rows through a ViewHolder kept in the view tag. It then hands each row to
 * the header binder or the item binder. Item rows bold and underline the first match of the last
 * token typed into the NachoTextView, in the name and in each location. They also cap the
 * locations at three unless the suggestion is expanded, a flag stored on the suggestion itself so
 * a toggle survives redraws.
 */
package com.draveno.patientportal.core.adapters.mail

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hootsuite.nachos.NachoTextView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.enums.mail.MelvovelRecipientType
import com.draveno.patientportal.core.model.melvovel.RecipientSuggestionUIData
import app.binding.ItemMessageRecipientHeaderBinding
import app.binding.ItemMessageRecipientSuggestionBinding
import io.heap.autocapture.capture.HeapInstrumentation
import java.util.Locale

class RecipientSuggestionsWithHeaderAdapter(
    context: Context,
    private val suggestions: List<RecipientSuggestionUIData>,
    private val nachoTextView: NachoTextView
) : ArrayAdapter<RecipientSuggestionUIData>(context, 0, suggestions) {

    companion object {
        /**
         * A row with more locations than this gets a show-more button. A row with exactly this
         * many shows them all and hides the button.
         */
        const val MAX_VISIBLE_LOCATIONS = 3
        const val TYPE_HEADER = 0
        const val TYPE_ITEM = 1
    }

    /**
     * Only one binding is set, the one matching the layout the row was inflated with; the other
     * stays null, so the binders reach views through safe calls.
     */
    private class ViewHolder(
        val headerOrEmptyBinding: ItemMessageRecipientHeaderBinding? = null,
        val itemBinding: ItemMessageRecipientSuggestionBinding? = null
    )

    override fun getItemViewType(position: Int): Int =
        if (getItem(position)?.isHeader == true) TYPE_HEADER else TYPE_ITEM

    /**
     * Must equal the number of type constants, so the list keeps separate recycle pools and a
     * convertView always has the layout of the position it is reused for.
     */
    override fun getViewTypeCount(): Int = 2

    /**
     * Headers report disabled, so they cannot be clicked or chosen as a recipient.
     */
    override fun isEnabled(position: Int): Boolean = getItemViewType(position) == TYPE_ITEM

    override fun areAllItemsEnabled(): Boolean = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val viewType = getItemViewType(position)
        val (view, viewHolder) = if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            if (viewType == TYPE_HEADER) {
                val binding = ItemMessageRecipientHeaderBinding.inflate(inflater, parent, false)
                val holder = ViewHolder(headerOrEmptyBinding = binding)
                binding.root.tag = holder
                binding.root to holder
            } else {
                val binding = ItemMessageRecipientSuggestionBinding.inflate(inflater, parent, false)
                val holder = ViewHolder(itemBinding = binding)
                binding.root.tag = holder
                binding.root to holder
            }
        } else {
            // The cast relies on every root inflated above having its holder set as tag before it
            // is returned.
            convertView to (convertView.tag as ViewHolder)
        }

        if (viewType == TYPE_ITEM) {
            handleItemView(position, viewHolder)
        } else {
            handleHeaderView(position, viewHolder)
        }

        return view
    }

    private fun handleItemView(position: Int, viewHolder: ViewHolder) {
        val suggestion = getItem(position) ?: return

        highlightSearchText(viewHolder.itemBinding?.nameTermTextView, suggestion.name)
        // Clears the locations left by an earlier binding of this recycled row; without it they
        // would pile up on each rebind.
        viewHolder.itemBinding?.locationLinearLayout?.removeAllViews()

        val locations = suggestion.locations
        if (locations.isNullOrEmpty()) {
            viewHolder.itemBinding?.showMoreButton?.visibility = View.GONE
        } else {
            // With 5 locations, the collapsed row shows the first 3 and a "show more" button, and
            // the expanded row shows all 5 with "show less".
            if (locations.size > MAX_VISIBLE_LOCATIONS) {
                if (suggestion.isViewExpanded) {
                    showAllLocations(locations, viewHolder)
                } else {
                    showLimitedLocations(locations, viewHolder)
                }
                setupShowMoreButton(viewHolder, suggestion)
            } else {
                showAllLocations(locations, viewHolder)
                viewHolder.itemBinding?.showMoreButton?.visibility = View.GONE
            }
        }

        // The separator appears only between two item rows: never on position 0, never on the last
        // row, and not when the next row is a header. For rows header, A, B, header, C, only A
        // shows it.
        viewHolder.itemBinding?.separator?.visibility =
            if (position >= 1 && position < getCount() - 1 && getItemViewType(position + 1) != TYPE_HEADER) View.VISIBLE else View.GONE
    }

    private fun handleHeaderView(position: Int, viewHolder: ViewHolder) {
        // A null item clears the title. Types other than STAFF, GROUP and NONE get an empty title.
        val type = getItem(position)?.type
        viewHolder.headerOrEmptyBinding?.headerTitle?.let {
            val title = when (type) {
                MelvovelRecipientType.STAFF -> context.getString(R.string.message_recipients_header_team)
                MelvovelRecipientType.GROUP -> context.getString(R.string.message_recipients_header_groups)
                MelvovelRecipientType.NONE -> context.getString(R.string.mail_empty_recipient_suggestions)
                null -> null
                else ->  ""
            }
            it.text = title
        }
    }

    private fun showAllLocations(
        locations: List<String>,
        viewHolder: ViewHolder
    ) {
        locations.forEach { location ->
            addLocationView(location, viewHolder.itemBinding?.locationLinearLayout)
        }
    }

    private fun showLimitedLocations(
        locations: List<String>,
        viewHolder: ViewHolder
    ) {
        locations.take(MAX_VISIBLE_LOCATIONS).forEach { location ->
            addLocationView(location, viewHolder.itemBinding?.locationLinearLayout)
        }
    }

    /**
     * The search term is the last token of the chip field, or empty when there are no tokens,
     * which turns highlighting off.
     */
    private fun getSearchText(): String =
        nachoTextView.tokenValues.lastOrNull() ?: ""

    private fun setupShowMoreButton(viewHolder: ViewHolder, suggestion: RecipientSuggestionUIData) {
        viewHolder.itemBinding?.showMoreButton?.apply {
            visibility = View.VISIBLE
            text = if (suggestion.isViewExpanded) {
                context.getString(R.string.show_less)
            } else {
                context.getString(R.string.mail_recipients_show_more)
            }

            // Setting the listener on each bind replaces the one left by whichever suggestion last
            // used this recycled button.
            setOnClickListener {
                suggestion.isViewExpanded = !suggestion.isViewExpanded
                notifyDataSetChanged()
            }
        }
    }

    private fun highlightSearchText(textView: TextView?, text: String) {
        val searchText = getSearchText()

        if (searchText.isEmpty() || textView == null) {
            textView?.text = text
            return
        }

        // Only the first case-insensitive occurrence is marked. For example, text "Dr. Smith" with
        // search "smi" gives index 4 and end 7, so "Smi" is bolded and underlined.
        val index = text.lowercase(Locale.ROOT).indexOf(searchText.lowercase(Locale.ROOT))
        if (index == -1) {
            textView.text = text
            return
        }

        val spannableString = SpannableString(text)
        val endIndex = index + searchText.length

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            index,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            UnderlineSpan(),
            index,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        textView.text = spannableString
    }

    private fun addLocationView(location: String, locationsLayout: LinearLayout?) {
        // Inflated with the parent only for layout params and left unattached; addView attaches
        // it. A null layout means the view is built but never shown.
        val locationView = LayoutInflater.from(context).inflate(
            R.layout.view_mail_recipient_location, locationsLayout, false
        ) as ConstraintLayout

        val locationText = locationView.findViewById<TextView>(R.id.locations_text)
        highlightSearchText(locationText, location)
        locationsLayout?.addView(locationView)
    }
}
