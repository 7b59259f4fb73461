/*
 * Shows nearby pharmacies in a RecyclerView and keeps one row selected by flagging its container.
 * A tap records the new selectedPosition, redraws the old and new rows, and then reports the
 * tapped pharmacy through onClick. Outside code can move or clear the highlight with
 * updateSelectedPosition and clearSelection. Click handling and binding share selectedPosition,
 * where -1 means nothing is selected.
 */
package com.draveno.patientportal.core.adapters.pharmacies

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem
import io.heap.autocapture.capture.HeapInstrumentation

class NearbyPharmaciesAdapter(
    private var pharmacies: List<PharmacyClusterItem>,
    private val onClick: (PharmacyClusterItem) -> Unit
) : RecyclerView.Adapter<NearbyPharmaciesAdapter.NearbyPharmacyViewHolder>() {

    /**
     * -1 never equals a bound position, so no container shows as selected.
     */
    private var selectedPosition: Int = -1

    inner class NearbyPharmacyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.pharmacy_name)
        val address: TextView = itemView.findViewById(R.id.pharmacy_address)
        val container: ConstraintLayout = itemView.findViewById(R.id.container_pharmacy_item)

        init {
            itemView.setOnClickListener {
                // NO_POSITION comes back while the item is being removed or the data is changing,
                // so such taps are ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The old row is redrawn first so it loses its highlight, then the new row is
                    // redrawn with it.
                    notifyItemChanged(selectedPosition)
                    selectedPosition = position
                    notifyItemChanged(selectedPosition)

                    onClick(pharmacies[position])
                }
            }
        }
    }


    /**
     * selectedPosition is kept, so the same index stays highlighted after new data even if a
     * different pharmacy now sits there.
     */
    fun updateData(newPharmacies: List<PharmacyClusterItem>) {
        pharmacies = newPharmacies
        notifyDataSetChanged()
    }

    fun updateSelectedPosition(position: Int) {
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(position)
    }

    fun clearSelection() {
        updateSelectedPosition(-1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NearbyPharmacyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_nearby_pharmacy_card, parent, false)
        return NearbyPharmacyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NearbyPharmacyViewHolder, position: Int) {
        val item = pharmacies[position]
        holder.name.text = item.title
        holder.address.text = item.snippet
        // Recomputed on each bind, so rebinding a recycled holder drops any stale highlight.
        holder.container.isSelected = (position == selectedPosition)
    }

    override fun getItemCount(): Int = pharmacies.size
}
