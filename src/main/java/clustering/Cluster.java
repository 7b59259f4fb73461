package clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * A collection of ClusterItems that are nearby each other.
 */
public interface Cluster<T extends ClusterItem> {
    /**
     * The map position at which the whole cluster is drawn.
     */
    public LatLng getPosition();

    public int getSize();

    public Collection<T> getItems();
}
