package com.draveno.patientportal.core.model.json.staff

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A provider of the practice, shown by name in the provider list.
 */
data class Staff(
    @Expose @SerializedName("id") val id: Int,
    @Expose @SerializedName("firstName") val firstName: String?,
    @Expose @SerializedName("lastName") val lastName: String?,
    @Expose @SerializedName("title") val title: String?
) {
    /**
     * "Last, First" followed by ", title" when there is one; missing parts are left out.
     */
    fun getFormattedName(): String {
        val name = listOfNotNull(lastName, firstName).filter { it.isNotBlank() }.joinToString(", ")
        return if (title.isNullOrBlank()) name else "$name, $title"
    }
}
