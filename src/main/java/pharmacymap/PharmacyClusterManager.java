package pharmacymap;

import android.content.Context;

import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.ClusterManager;

/**
 * Clusters the pharmacy markers of the search map.
 */
public class PharmacyClusterManager extends ClusterManager<PharmacyClusterItem> {

    public PharmacyClusterManager(Context context, GoogleMap map) {
        super(context, map);
    }

    /**
     * The item on the map with the given Google place id, or null when none has it.
     */
    public PharmacyClusterItem findItem(String placeId) {
        for (PharmacyClusterItem item : getAlgorithm().getItems()) {
            if (placeId != null && placeId.equals(item.getGooglePlaceId())) {
                return item;
            }
        }
        return null;
    }
}
