package helpers

import com.draveno.patientportal.core.model.json.patientportal.AddressDTO
import com.draveno.patientportal.core.model.json.patientportal.PPMyInfoDTO
import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem
import com.draveno.patientportal.core.model.pharmacy.PharmacyDTO

/**
 * What PharmacyViewModel needs to check, compare and save a pharmacy found on the map, and to
 * write the patient's home address as one line for geocoding.
 */
object PharmacyHelper {

    /**
     * Strips parentheses, hyphens and spaces, so "(555) 123-4567" becomes "5551234567". A null
     * phone becomes an empty string.
     */
    fun normalizePhone(phone: String?): String =
        phone?.replace(Regex("[()\\-\\s]"), "") ?: ""

    /**
     * A pharmacy can be saved when it has a name and place details with address components, the
     * parts toDto builds the address from.
     */
    fun isValid(item: PharmacyClusterItem): Boolean =
        !item.title.isNullOrBlank() && item.googlePlaceDetail?.addressComponents != null

    /**
     * The request body of a save: name, normalized phone and the address from the place's
     * components. Call only for an item isValid accepts.
     */
    fun toDto(item: PharmacyClusterItem): PharmacyDTO {
        val dto = PharmacyDTO()
        dto.name = item.title
        dto.phoneNumber = normalizePhone(item.telephoneNumber)
        val address = AddressDTO()
        var streetNumber: String? = null
        var route: String? = null
        item.googlePlaceDetail?.addressComponents?.forEach { component ->
            when {
                component.types.contains("street_number") -> streetNumber = component.shortName
                component.types.contains("route") -> route = component.shortName
                component.types.contains("locality") -> address.city = component.longName
                component.types.contains("administrative_area_level_1") -> address.state = component.shortName
                component.types.contains("country") -> address.country = component.longName
                component.types.contains("postal_code") -> address.zipcode = component.longName
            }
        }
        address.street1 = listOfNotNull(streetNumber, route).joinToString(" ")
        dto.address = address
        return dto
    }

    /**
     * Street, city, state and zip code joined with "," and blank parts left out, e.g.
     * "12 Main St,Springfield,IL,62701"; "" without patient info or address.
     */
    fun address(myInfo: PPMyInfoDTO?): String {
        if (myInfo == null) return ""
        return listOf(myInfo.street1, myInfo.city, myInfo.state, myInfo.zipcode)
            .filterNot { it.isNullOrBlank() }
            .joinToString(",")
    }
}
