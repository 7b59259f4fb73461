package clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * ClusterItem represents a marker on the map.
 */
public interface ClusterItem {
    /**
     * The position of this marker.
     */
    public LatLng getPosition();

    /**
     * The title of this marker.
     */
    public String getTitle();

    /**
     * The description of this marker.
     */
    public String getSnippet();
}
