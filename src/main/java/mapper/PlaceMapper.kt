package mapper

import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Bounds
import com.google.android.libraries.places.api.model.Place
import converters.PlaceConverter

/**
 * Turns a place picked in the Places SDK autocomplete widget into a map item of the pharmacy
 * search, with the place's details (address components) attached for saving.
 */
class PlaceMapper {

    /**
     * Null for a place without coordinates, which can't be shown on the map.
     */
    fun toClusterItem(place: Place, viewport: Bounds?): PharmacyClusterItem? {
        val latLng = place.latLng ?: return null
        return PharmacyClusterItem(latLng, place.name, place.address, place.id, place.phoneNumber).apply {
            googlePlaceDetail = PlaceConverter().convert(place, viewport)
        }
    }
}
