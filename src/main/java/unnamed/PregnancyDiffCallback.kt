/*
 * Tells a list differ whether two pregnancy entries are the same entry and whether a matched entry
 * needs rebinding.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.draveno.patientportal.features.obgyn.model.PregnancyListEntity

object PregnancyDiffCallback : DiffUtil.ItemCallback<PregnancyListEntity>() {
    override fun areItemsTheSame(oldItem: PregnancyListEntity, newItem: PregnancyListEntity): Boolean {
        // Entries match by id alone.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: PregnancyListEntity, newItem: PregnancyListEntity): Boolean {
        // Only the fields listed here trigger a rebind when they change. babies is compared with
        // its own equals, so a change inside it is detected only if that equals compares contents.
        return oldItem.title == newItem.title &&
                oldItem.babies == newItem.babies &&
                oldItem.anesthesia == newItem.anesthesia &&
                oldItem.dateDelivery == newItem.dateDelivery &&
                oldItem.gestationalAgeAtDelivery == newItem.gestationalAgeAtDelivery &&
                oldItem.comments == newItem.comments &&
                oldItem.lengthOfLabor == newItem.lengthOfLabor &&
                oldItem.pregnancyType == newItem.pregnancyType &&
                oldItem.placeOfDelivery == newItem.placeOfDelivery &&
                oldItem.yearPregnancyEnd == newItem.yearPregnancyEnd &&
                oldItem.miscarriageTreatment == newItem.miscarriageTreatment &&
                oldItem.abortionTreatment == newItem.abortionTreatment &&
                oldItem.ectopicTreatment == newItem.ectopicTreatment &&
                oldItem.complications == newItem.complications
    }
}
