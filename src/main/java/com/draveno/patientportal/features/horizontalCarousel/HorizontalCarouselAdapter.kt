package com.draveno.patientportal.features.horizontalCarousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draveno.patientportal.R
import com.draveno.patientportal.core.model.labresults.URLResultAttachment
import com.squareup.picasso.Picasso

/**
 * The attachments of a result as a row of thumbnails with one selected item. A tap reports the
 * position to onItemClick; the arrows move the selection through selectPrevious and selectNext.
 */
internal class HorizontalCarouselAdapter(
    private val attachments: List<URLResultAttachment>,
    private val picasso: Picasso,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<HorizontalCarouselAdapter.ViewHolder>() {

    private var selectedPosition = 0

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.carousel_item_image)
        val title: TextView = view.findViewById(R.id.carousel_item_title)
    }

    fun currentPosition(): Int = selectedPosition

    fun updateSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    /**
     * Moves the selection one item back; false when the first item is already selected.
     */
    fun selectPrevious(): Boolean {
        if (selectedPosition <= 0) return false
        updateSelectedPosition(selectedPosition - 1)
        return true
    }

    /**
     * Moves the selection one item on; false when the last item is already selected.
     */
    fun selectNext(): Boolean {
        if (selectedPosition >= itemCount - 1) return false
        updateSelectedPosition(selectedPosition + 1)
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_horizontal_carousel, parent, false))

    override fun getItemCount(): Int = attachments.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = attachments[position]
        holder.title.text = attachment.title ?: attachment.fileName
        if (attachment.isPDFFile()) {
            holder.image.setImageResource(R.drawable.pdf_document)
        } else if (attachment.thumbnailUrl.isNullOrBlank()) {
            holder.image.setImageResource(R.drawable.jpg_icon)
        } else {
            picasso.load(attachment.thumbnailUrl).placeholder(R.drawable.jpg_icon).into(holder.image)
        }
        holder.itemView.isSelected = position == selectedPosition
        holder.itemView.alpha = if (position == selectedPosition) 1f else 0.5f
        holder.itemView.setOnClickListener { onItemClick(holder.bindingAdapterPosition) }
    }
}
