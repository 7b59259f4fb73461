/*
 * Renders each delivered baby as a single summary line, built by passing the name through up to
 * two string templates: one for birth weight and one for delivery mode. The adapter has no click
 * handling and diffs its items with DeliveredBabySummaryDiffCallback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PastPregnancyBabyItemBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.features.obgyn.model.DeliveredBabyEntity

class DeliveredBabySummaryAdapter : ListAdapter<DeliveredBabyEntity, DeliveredBabySummaryAdapter.SummaryViewHolder>(DeliveredBabySummaryDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val binding = PastPregnancyBabyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SummaryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        val deliveredBaby = getItem(position)
        holder.bind(deliveredBaby)
    }

    class SummaryViewHolder(private val binding: PastPregnancyBabyItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(deliveredBabyEntity: DeliveredBabyEntity) {
            // Starts from the name, or an empty string. Each later template takes the text so far
            // as its first argument.
            var babyDetails = if (deliveredBabyEntity.babyName.isNullOrEmpty()) "" else deliveredBabyEntity.babyName!!
            // Same weight rule as the editable list: pounds and ounces take priority if either is
            // set, and a missing half becomes 0. Grams are used only when both are null. With no
            // weight at all, the text passes through unchanged.
            babyDetails = if (deliveredBabyEntity.birthWeightLbs == null && deliveredBabyEntity.birthWeightOz == null) {
                if (deliveredBabyEntity.birthWeightGrams != null) {
                    String.format(itemView.context.getString(R.string.baby_weight_grams), babyDetails, deliveredBabyEntity.birthWeightGrams)
                } else {
                    babyDetails
                }
            } else {
                String.format(itemView.context.getString(R.string.baby_weight_lbs), babyDetails, deliveredBabyEntity.birthWeightLbs ?: 0, deliveredBabyEntity.birthWeightOz ?: 0)
            }

            // Without a delivery label the template is skipped, so no "null" or "()" is shown.
            val deliveryMode = deliveredBabyEntity.modeOfDeliveryDisplay?.label
            if (!deliveryMode.isNullOrEmpty()) {
                babyDetails = String.format(itemView.context.getString(R.string.delivery_mode_with_name),
                    babyDetails, deliveryMode)
            }

            // Trimmed because an empty name is still passed into the templates.
            binding.babyDetailsTextView.text = babyDetails.trim()
        }
    }
}
