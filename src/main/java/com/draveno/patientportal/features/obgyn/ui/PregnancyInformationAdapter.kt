/*
 * Supplies rows for a spinner-style list of pregnancy information entries, showing each entry's
 * label in a single-line card layout. The closed view and the dropdown rows take the same path:
 * getView hands off to getDropDownView, which inflates a new row or reuses an old one and keeps
 * its text view in a holder stored as the view's tag.
 */
package com.draveno.patientportal.features.obgyn.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.draveno.patientportal.R
import com.draveno.patientportal.features.obgyn.model.PregnancyInformationEntity

class PregnancyInformationAdapter(context: Context, resource: Int, val items: List<PregnancyInformationEntity>) :
    ArrayAdapter<PregnancyInformationEntity>(context, resource, items) {

    override fun getCount(): Int = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The selected view uses the dropdown layout as well, so both look the same.
        return getDropDownView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val holder: PregnancyInformationViewHolder
        val view: View = if (convertView == null) {
            holder = PregnancyInformationViewHolder()
            val inflater = LayoutInflater.from(context)
            // Inflated without a parent, so no layout params from the parent are applied to the
            // card root.
            val newView = inflater.inflate(R.layout.card_single_line_item, null, false)
            holder.itemName = newView.findViewById(R.id.item_text)
            newView.tag = holder
            newView
        } else {
            // Every reused view was built by the branch above, so its tag is always this holder.
            holder = convertView.tag as PregnancyInformationViewHolder
            convertView
        }
        // A null item sets null text, which leaves the row blank instead of throwing.
        holder.itemName.text = item?.label
        return view
    }

    private class PregnancyInformationViewHolder {
        lateinit var itemName: TextView
    }
}
