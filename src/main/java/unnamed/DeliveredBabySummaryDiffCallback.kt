package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.draveno.patientportal.features.obgyn.model.DeliveredBabyEntity

/**
 * Diff of the read-only baby summary rows: rows are matched by id and redrawn when any field the
 * summary shows (name, weight, mode of delivery) changes.
 */
object DeliveredBabySummaryDiffCallback : DiffUtil.ItemCallback<DeliveredBabyEntity>() {

    override fun areItemsTheSame(oldItem: DeliveredBabyEntity, newItem: DeliveredBabyEntity): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DeliveredBabyEntity, newItem: DeliveredBabyEntity): Boolean {
        return oldItem.babyName == newItem.babyName &&
                oldItem.birthWeightLbs == newItem.birthWeightLbs &&
                oldItem.birthWeightOz == newItem.birthWeightOz &&
                oldItem.birthWeightGrams == newItem.birthWeightGrams &&
                oldItem.modeOfDeliveryDisplay == newItem.modeOfDeliveryDisplay
    }
}
