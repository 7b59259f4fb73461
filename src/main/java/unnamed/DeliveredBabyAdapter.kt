/*
 * Shows delivered babies as rows, each with an optional name, delivery-mode line and birth-weight
 * line, plus an edit button. Items arrive through ListAdapter and are diffed by BabyDiffCallback,
 * which matches rows by id and rebinds a row only when a compared field changes. Each
 * BabyViewHolder sends the entity and position from its last bind to the onClick callback given to
 * the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddBabyItemBinding
import com.draveno.patientportal.R
import com.draveno.patientportal.features.obgyn.model.DeliveredBabyEntity

class DeliveredBabyAdapter(private val onClick: (DeliveredBabyEntity, Int) -> Unit)
    : ListAdapter<DeliveredBabyEntity, DeliveredBabyAdapter.BabyViewHolder>(BabyDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BabyViewHolder {
        val binding = AddBabyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BabyViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: BabyViewHolder, position: Int) {
        val deliveredBaby = getItem(position)
        holder.bind(deliveredBaby, position)
    }

    class BabyViewHolder(private val binding: AddBabyItemBinding,
                         private val onClick: (DeliveredBabyEntity, Int) -> Unit)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(deliveredBabyEntity: DeliveredBabyEntity, position: Int) {
            this.bindBabyName(binding, deliveredBabyEntity.babyName)
            this.bindDeliveryMode(binding, deliveredBabyEntity.modeOfDeliveryDisplay?.label)
            this.bindBirthWeight(binding, deliveredBabyEntity.birthWeightLbs, deliveredBabyEntity.birthWeightOz, deliveredBabyEntity.birthWeightGrams)

            // The index passed to onClick is the one captured at bind time, not looked up when the
            // button is clicked.
            binding.editButton.setOnClickListener { onClick(deliveredBabyEntity, position) }
        }


        private fun bindBabyName(binding: AddBabyItemBinding, babyName: String?) {
            // Null and empty names both hide the view. Visibility is set in both branches because
            // holders are reused.
            if (babyName.isNullOrEmpty()) {
                binding.babyName.visibility = View.GONE
            } else {
                binding.babyName.visibility = View.VISIBLE
                binding.babyName.text = babyName
            }
        }

        private fun bindBirthWeight(binding: AddBabyItemBinding, birthWeightLbs: Int?, birthWeightOz: Int?, birthWeightGrams: Int?) {
            // Pounds and ounces take priority whenever either is set, with the missing half
            // defaulting to 0. For example, lbs 7 with oz null fills the lbs template with 7 and
            // 0. Grams are shown only when both are null, and with no weight at all the line is
            // hidden.
            if (birthWeightLbs == null && birthWeightOz == null) {
                if (birthWeightGrams != null) {
                    binding.babyDetails.visibility = View.VISIBLE
                    val birthWeightGramsText = String.format(itemView.context.getString(R.string.born_at_grams), birthWeightGrams)
                    binding.babyDetails.text = birthWeightGramsText
                } else {
                    binding.babyDetails.visibility = View.GONE
                }
            } else {
                binding.babyDetails.visibility = View.VISIBLE
                val lbs = birthWeightLbs ?: 0
                val oz = birthWeightOz ?: 0
                val birthWeightLbsText = String.format(itemView.context.getString(R.string.born_at_lbs), lbs, oz)
                binding.babyDetails.text = birthWeightLbsText
            }
        }

        private fun bindDeliveryMode(binding: AddBabyItemBinding, deliveryMode: String?) {
            // Same rule as the name: null or empty hides the line, and both branches set
            // visibility because holders are recycled.
            if (deliveryMode.isNullOrEmpty()) {
                binding.deliveryDetails.visibility = View.GONE
            } else {
                binding.deliveryDetails.visibility = View.VISIBLE
                val deliveryModeText = String.format(itemView.context.getString(R.string.delivery_mode), deliveryMode)
                binding.deliveryDetails.text = deliveryModeText
            }
        }
    }

    object BabyDiffCallback : DiffUtil.ItemCallback<DeliveredBabyEntity>() {
        override fun areItemsTheSame(oldItem: DeliveredBabyEntity, newItem: DeliveredBabyEntity): Boolean {
            // Rows match by id alone. The other fields only decide whether a matched row is
            // rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: DeliveredBabyEntity, newItem: DeliveredBabyEntity): Boolean {
            // living is compared even though no row binds it, so a change to it alone still causes
            // a rebind.
            return oldItem.babyName == newItem.babyName &&
                    oldItem.birthWeightLbs == newItem.birthWeightLbs &&
                    oldItem.birthWeightOz == newItem.birthWeightOz &&
                    oldItem.birthWeightGrams == newItem.birthWeightGrams &&
                    oldItem.modeOfDeliveryDisplay?.label == newItem.modeOfDeliveryDisplay?.label &&
                    oldItem.living == newItem.living
        }
    }
}
