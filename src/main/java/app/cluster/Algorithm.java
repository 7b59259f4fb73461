/*
 * Contract for clustering strategies: callers add or clear items and ask for clusters at a zoom
 * level.
 */
package app.cluster;

import clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

public interface Algorithm {
    Set getClusters(double zoom);

    void clear();

    void addItem(ClusterItem item);

    Collection getItems();
}
