package pharmacymap;

import android.content.Context;

import com.draveno.patientportal.core.model.pharmacy.PharmacyClusterItem;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.Collections;
import java.util.Set;

/**
 * Draws the pharmacy markers and clusters, and remembers the clusters last drawn so that a
 * clustered pharmacy's cluster can be found.
 */
public class PharmacyClusterRenderer extends DefaultClusterRenderer<PharmacyClusterItem> {

    private Set<? extends Cluster<PharmacyClusterItem>> clusters = Collections.emptySet();

    public PharmacyClusterRenderer(Context context, GoogleMap map, ClusterManager<PharmacyClusterItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<PharmacyClusterItem>> clusters) {
        this.clusters = clusters;
        super.onClustersChanged(clusters);
    }

    /**
     * The last drawn cluster that holds the item, or null.
     */
    public Cluster<PharmacyClusterItem> getClusterForItem(PharmacyClusterItem item) {
        for (Cluster<PharmacyClusterItem> cluster : clusters) {
            if (cluster.getItems().contains(item)) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * Forgets the clusters and markers drawn for the previous items, so that the next items (which
     * equal earlier ones by place id) are drawn with markers of their own.
     */
    public void reset() {
        onClustersChanged(Collections.emptySet());
    }
}
