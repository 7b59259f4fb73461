/*
 * Turns body-map selection URIs into picker responses and chooses the skin SVG asset for a gender.
 * isBodyMapUri checks only the prefix, so parseBodyLocation can still return null for a URI that
 * passes it.
 */
package com.draveno.patientportal.core.utils

import com.draveno.patientportal.core.enums.Gender
import com.draveno.patientportal.core.model.xml.m2.XmlHpiBodyLocationPickerResponse

object BodyMapUtils {
    private val MALE_SVG_URI = "file:///android_asset/svgs/male_skin_ap.svg"
    private val FEMALE_SVG_URI = "file:///android_asset/svgs/female_skin_ap.svg"

    @JvmStatic
    fun parseBodyLocation(uri: String): XmlHpiBodyLocationPickerResponse? {
        // Body map uri format = "ipadm2:front:809:1470:Abdomen:female_ap"

        val pathParts = uri.split(":")
        // With fewer than six colon-separated parts there is no map name, so the URI is rejected;
        // any parts after the sixth are ignored.
        if (pathParts.size < 6) {
            return null
        }

        return XmlHpiBodyLocationPickerResponse().apply {
            // Parsing through BigDecimal accepts "809.6" and truncates it to 809; non-numeric text
            // becomes 0.
            selectedX = pathParts[2].toBigDecimalOrNull()?.toInt() ?: 0
            selectedY = pathParts[3].toBigDecimalOrNull()?.toInt() ?: 0
            bodyPart = pathParts[4]
            mapName = pathParts[5]
        }
    }

    @JvmStatic
    fun getSkinSvgUri(gender: Gender?): String =
        when (gender) {
            // Null and every other gender fall back to the male asset.
            Gender.FEMALE -> FEMALE_SVG_URI
            else -> MALE_SVG_URI
        }

    @JvmStatic
    fun isBodyMapUri(uri: String?): Boolean {
        if (uri.isNullOrBlank()) {
            return false
        }

        return uri.startsWith("ipadm2:")
    }
}
