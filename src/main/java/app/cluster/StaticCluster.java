/*
 * Cluster with a centre fixed at creation and a mutable member list, which the clustering pass
 * fills and trims when a nearer centre claims an item.
 */
package app.cluster;

import com.google.android.gms.maps.model.LatLng;

import clustering.Cluster;
import clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A cluster whose center is determined upon creation.
 */
public class StaticCluster implements Cluster {
    private final LatLng position;
    /**
     * Being a list, it can hold the same item twice, and removeItem drops only the first match.
     */
    private final List items = new ArrayList();

    public StaticCluster(LatLng center) {
        this.position = center;
    }

    public boolean addItem(ClusterItem clusterItem) {
        return items.add(clusterItem);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    public boolean removeItem(ClusterItem clusterItem) {
        return items.remove(clusterItem);

    }

    @Override
    public Collection getItems() {
        // Returns the live list, so a caller's changes alter the cluster itself.
        return items;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof StaticCluster)) {
            return false;
        }

        StaticCluster other = (StaticCluster) obj;
        // Equal clusters need the same centre and the same members in the same order; hashCode
        // combines the same two values.
        return other.position.equals(position) && other.items.equals(items);
    }

    @Override
    public LatLng getPosition() {
        return this.position;
    }

    @Override
    public int hashCode() {
        return position.hashCode() + items.hashCode();
    }

    @Override
    public String toString() {
        return "StaticCluster{" +
                "mCenter=" + position +
                ", mItems.size=" + items.size() +
                '}';
    }
}
