/*
 * Maps a severity string to a color resource id by exact, case-sensitive match: Mild,
 * MildToModerate and Unspecified give green, Moderate gives yellow, ModerateToSevere, Severe and
 * Fatal give red, and anything else gives gray.
 */
package allergies

import com.draveno.patientportal.R
import com.draveno.patientportal.features.allergies.interfaces.AllergiesAdapterPresenter

class AllergiesAdapterPresenterImpl : AllergiesAdapterPresenter {

    override fun indexOfAllergy(severity: String): Int {
        return when (severity) {
            "Mild" -> R.color.allergies_green
            "MildToModerate" -> R.color.allergies_green
            "Moderate" -> R.color.allergies_yellow
            "ModerateToSevere" -> R.color.allergies_red
            "Severe" -> R.color.allergies_red
            "Fatal" -> R.color.allergies_red
            "Unspecified" -> R.color.allergies_green
            else -> {
                R.color.darker_gray
            }
        }
    }
}
