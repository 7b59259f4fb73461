package converters;

import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.AddressComponent;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Bounds;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Geometry;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.LatLngLiteral;
import com.draveno.patientportal.core.model.pharmacy.googlePlacesApiModels.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a place picked in the Places SDK autocomplete widget into the Places web API model the
 * pharmacy search shows.
 */
public class PlaceConverter {

    /**
     * A place without coordinates gets no geometry, and one without address components gets none.
     */
    public Place convert(com.google.android.libraries.places.api.model.Place place, Bounds viewport) {
        LatLng latLng = place.getLatLng();
        Geometry geometry = latLng != null ? new Geometry(new LatLngLiteral(latLng.latitude, latLng.longitude), viewport) : null;

        List<AddressComponent> components = null;
        if (place.getAddressComponents() != null) {
            components = new ArrayList<>();
            for (com.google.android.libraries.places.api.model.AddressComponent component : place.getAddressComponents()) {
                components.add(new AddressComponent(component.getName(), component.getShortName(), component.getTypes()));
            }
        }

        return new Place(place.getId(), geometry, place.getName(), null, place.getAddress(), place.getPhoneNumber(),
                components, false, false);
    }
}
