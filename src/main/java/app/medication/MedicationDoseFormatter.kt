/*
 * Formats a medication into one display line. The parts are the route (or the dose form when
 * useDoseForm is set), strength, units and generic name, each case-converted and space-separated.
 * The result is passed through normalizeSpaces.
 */
package app.medication

import com.draveno.patientportal.core.extensions.normalizeSpaces
import com.draveno.patientportal.core.extensions.toDisplayCase
import com.draveno.patientportal.core.model.medication.FirmUserCurrentMedicationDTO
import functions.Transformer

class MedicationDoseFormatter(private val useDoseForm: Boolean = false) :
    Transformer<FirmUserCurrentMedicationDTO, String> {
    override fun transform(
        data: FirmUserCurrentMedicationDTO,
        summary: String?
    ): String {
        val doseGeneric = StringBuilder()

        // Only one of dose form or route is used, chosen by the constructor flag. A null value
        // contributes nothing.
        if (useDoseForm) {
            data.doseForm?.apply {
                doseGeneric.append(this.toDisplayCase())
                doseGeneric.append(" ")
            }
        } else {
            data.route?.apply {
                doseGeneric.append(this.toDisplayCase())
                doseGeneric.append(" ")
            }
        }
        data.strength?.let {
            doseGeneric.append(it.toDisplayCase())
            doseGeneric.append(" ")
        }
        data.units?.let {
            doseGeneric.append(it.toDisplayCase())
            doseGeneric.append(" ")
        }
        // The bullet is added only when something precedes the name. Example: with route, strength
        // and units present the line reads "<route> <strength> <units> • <name>". With the name
        // alone, there is no bullet.
        data.genericName?.let {
            if (doseGeneric.isNotEmpty()) {
                doseGeneric.append("• ")
            }
            doseGeneric.append(it.toDisplayCase())
        }
        return doseGeneric.toString().normalizeSpaces()
    }
}
