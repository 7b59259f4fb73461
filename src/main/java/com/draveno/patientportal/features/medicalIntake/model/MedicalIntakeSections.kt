/*
 * Lists the medical intake sections, each pairing an optional specialty domain and a string value
 * with icon and label resource ids. The companion resolves an incoming string first by domain and
 * then by value, returning null when neither matches. The enum is Parcelable, so sections can be
 * carried in Intents and Bundles.
 */
package com.draveno.patientportal.features.medicalIntake.model

import android.os.Parcelable
import com.draveno.patientportal.R
import kotlinx.parcelize.Parcelize

/**
 * buttonLabel and updateLabel default to 0, which is not a valid resource id. Only three entries
 * set a buttonLabel: MEDICATIONS_HISTORY, ALLERGY_HISTORY and FAMILY_HISTORY.
 */
@Parcelize
enum class MedicalIntakeSections(
    val domain: String? = null,
    val value: String,
    val icon: Int,
    val label: Int,
    val buttonLabel: Int = 0,
    val updateLabel: Int = 0,
) : Parcelable {

    PAST_MEDICAL_HISTORY(
        null,
        "PAST_MEDICAL_HISTORY",
        R.drawable.ic_my_health,
        R.string.past_medical,
        updateLabel = R.string.history_update_string
    ),
    SKIN_DISEASE_HISTORY(
        "DERMATOLOGY",
        "SKIN_DISEASE_HISTORY",
        R.drawable.ic_skin_icon,
        R.string.skin_disease,
        updateLabel = R.string.history_update_string
    ),
    /**
     * value differs from the constant name here, so lookups must use "MEDICATIONS", not
     * "MEDICATIONS_HISTORY".
     */
    MEDICATIONS_HISTORY(
        null,
        "MEDICATIONS",
        R.drawable.medications_add_icon,
        R.string.medications,
        buttonLabel = R.string.add_edit_medications,
        updateLabel = R.string.section_update_string
    ),
    /**
     * The fifth positional argument fills buttonLabel, so manage_allergies is this entry's button
     * label.
     */
    ALLERGY_HISTORY(
        null,
        "ALLERGIES",
        R.drawable.ic_allergies_icon,
        R.string.allergies,
        R.string.manage_allergies,
        updateLabel = R.string.section_update_string
    ),
    SOCIAL_HISTORY(
        null,
        "SOCIAL_HISTORY",
        R.drawable.ic_social_history_icon,
        R.string.social,
        updateLabel = R.string.history_update_string
    ),
    FAMILY_HISTORY(
        null,
        "FAMILY_HISTORY",
        R.drawable.ic_family_icon,
        R.string.family,
        R.string.manage_family_history,
        updateLabel = R.string.history_update_string
    ),
    ORTHOPEDICS(
        null,
        "ORTHOPEDICS",
        R.drawable.ic_musculoskeletal,
        R.string.musculoskeletal_history,
        updateLabel = R.string.history_update_string
    ),
    PLASTICS(
        null,
        "PLASTICS",
        R.drawable.ic_plastics_icon,
        R.string.plastic_surgery_history,
        updateLabel = R.string.history_update_string
    ),
    ENT(
        "ENT",
        "ENT_HISTORY",
        R.drawable.ic_ent_icon,
        R.string.ent,
        updateLabel = R.string.history_update_string
    ),
    OCULAR_HISTORY_OPHTHALMOLOGY(
        "OPHTHALMOLOGY",
        "OPHTHALMOLOGY",
        R.drawable.ic_ocular_android,
        R.string.ocular_history,
        updateLabel = R.string.history_update_string
    ),
    /**
     * This entry shares the value "OPHTHALMOLOGY" with the entry above, so
     * getByValue("OPHTHALMOLOGY") returns this one through findLast. Only a domain lookup reaches
     * the entry above.
     */
    OCULAR_HISTORY_OPTOMETRY(
        "OPTOMETRY",
        "OPHTHALMOLOGY",
        R.drawable.ic_ocular_android,
        R.string.ocular_history,
        updateLabel = R.string.history_update_string
    ),
    PODIATRY(
        null,
        "PODIATRY",
        R.drawable.ic_podiatry_icon,
        R.string.podiatry_history,
        updateLabel = R.string.history_update_string
    ),
    GYN_HISTORY(
        null,
        "GYN_HISTORY",
        R.drawable.ic_gyn,
        R.string.gyn_history,
        updateLabel = R.string.section_update_string
    ),
    OB_HISTORY(
        null, "OB_HISTORY",
        R.drawable.ic_ob,
        R.string.ob_history,
        updateLabel = R.string.section_update_string
    );


    companion object {
        /**
         * Entries whose domain is null never match, because the argument is non-null. For example,
         * "OPTOMETRY" matches OCULAR_HISTORY_OPTOMETRY by domain. "MEDICATIONS" has no domain
         * match and falls through to getByValue, which gives MEDICATIONS_HISTORY.
         */
        @JvmStatic
        fun getByDomain(domain: String) = values().findLast { it.domain == domain }
            ?: getByValue(domain)

        /**
         * findLast makes the later entry win when values repeat. An unknown string yields null.
         */
        @JvmStatic
        fun getByValue(value: String) = values().findLast { it.value == value }
    }
}
