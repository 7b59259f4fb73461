/*
 * Groups map items into clusters for a zoom level by a greedy box search. Each added item is
 * wrapped, projected to a point and stored both in an insertion-ordered list and in a quad tree.
 * getClusters walks the list and, for each unvisited item, queries the tree for a zoom-sized
 * square around it. A lone item is returned as it is; otherwise a cluster centred on that item
 * takes the nearby items, and an item inside several squares ends up with the nearest centre.
 * Every read or write of the list and tree synchronizes on the tree.
 */
package app.cluster;

import com.google.android.gms.maps.model.LatLng;

import app.projection.SphericalMercatorProjection;
import app.spatial.QuadTree;
import app.spatial.Bounds;
import app.spatial.Point;
import clustering.Cluster;
import clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NonHierarchicalDistanceBasedAlgorithm implements Algorithm {
    private final Collection items = new ArrayList();
    /**
     * The bounds of 0 to 1 on both axes match the world width of 1 given to PROJECTION.
     */
    private final QuadTree quadTree = new QuadTree(0, 1, 0, 1);
    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(1);

    /**
     * Square of side distance centred on the point: point (0.5, 0.5) with distance 0.1 spans 0.45
     * to 0.55 on both axes.
     */
    private Bounds createBounds(Point point, double distance) {
        return new Bounds(point.x - distance / 2, point.x + distance / 2, point.y - distance / 2, point.y + distance / 2);
    }

    /**
     * Squared Euclidean distance; skipping the square root keeps comparisons between distances in
     * the same order.
     */
    private double distanceSquared(Point p1, Point p2) {
        return (p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y);
    }

    @Override
    public Set getClusters(double zoom) {
        // Fractional zoom is truncated, so 10.7 uses the span for 10, which is 100 / 1024 / 256,
        // about 0.00038 of the projected width, while zoom 0 gives about 0.39.
        int discreteZoom = (int) zoom;
        // Side length of the search box around each candidate at this zoom level.
        final double zoomSpecificSpan = 100 / Math.pow(2, discreteZoom) / 256;
        final Set visitedCandidates = new HashSet();
        final Set results = new HashSet();
        // distanceToCluster holds each claimed item's squared distance to the centre of its
        // cluster, and itemToCluster holds that cluster, so a nearer cluster found later can take
        // the item over.
        final Map distanceToCluster = new HashMap();
        final Map itemToCluster = new HashMap();
        // Holding the tree's lock stops addItem and clear from changing the list or tree partway
        // through a pass.
        synchronized (quadTree) {
            for (ClusterItemWrapper candidate : (Collection<ClusterItemWrapper>) items) {
                // Items already taken into an earlier cluster do not start a cluster of their own.
                if (visitedCandidates.contains(candidate)) {
                    continue;
                }
                Bounds searchBounds = createBounds(candidate.getPoint(), zoomSpecificSpan);
                final Collection clusterItems = quadTree.query(searchBounds);
                // The candidate is itself in the tree, so a single hit means nothing else lies in
                // its square, and the wrapper serves as a one-item cluster.
                if (clusterItems.size() == 1) {
                    results.add(candidate);
                    visitedCandidates.add(candidate);
                    // Recording zero makes any later cluster at a positive distance pass over this
                    // item.
                    distanceToCluster.put(candidate, 0d);
                } else {
                    // The centre is the candidate's own position, not the mean of the members.
                    StaticCluster cluster = new StaticCluster(candidate.item.getPosition());
                    results.add(cluster);

                    for (ClusterItemWrapper clusterItem : (Collection<ClusterItemWrapper>) clusterItems) {
                        Double distance = (Double) distanceToCluster.get(clusterItem);
                        double d = distanceSquared(clusterItem.getPoint(), candidate.getPoint());
                        if (distance != null) {
                            // The item stays put only when its current centre is strictly nearer.
                            // On a tie it moves: with 0.0004 to the old centre and 0.0001 to this
                            // one, it leaves the old cluster.
                            if (distance < d) {
                                continue;
                            }
                            // Move item to the closer cluster.
                            StaticCluster oldCluster = (StaticCluster) itemToCluster.get(clusterItem);
                            oldCluster.removeItem(clusterItem.item);
                        }
                        distanceToCluster.put(clusterItem, d);
                        cluster.addItem(clusterItem.item);
                        itemToCluster.put(clusterItem, cluster);
                    }
                    // Every item in the square is marked visited, whether or not it moved, so none
                    // of them becomes a candidate later in this pass.
                    visitedCandidates.addAll(clusterItems);
                }
            }
        }
        // A new set is built on every call; nothing is cached here.
        return results;
    }

    @Override
    public void clear() {
        synchronized (quadTree) {
            items.clear();
            quadTree.clear();
        }
    }

    @Override
    public void addItem(ClusterItem item) {
        // Wrapping and projecting happen outside the lock; only the shared list and tree updates
        // are guarded.
        ClusterItemWrapper itemWrapper = new ClusterItemWrapper(item);
        synchronized (quadTree) {
            items.add(itemWrapper);
            quadTree.insert(itemWrapper);
        }
    }

    @Override
    public Collection getItems() {
        // Builds a fresh list of the unwrapped items in insertion order, so callers can iterate it
        // without holding the lock.
        List items = new ArrayList();
        synchronized (quadTree) {
            for (ClusterItemWrapper item : (Collection<ClusterItemWrapper>) this.items) {
                items.add(item.item);
            }
        }
        return items;
    }

    /**
     * Serves both as the quad tree entry carrying the projected point and as the one-item cluster
     * returned for an item that stands alone.
     */
    private static class ClusterItemWrapper implements QuadTree.Item, Cluster {
        private final ClusterItem item;
        private final LatLng position;
        private final Point point;
        private Set items;

        private ClusterItemWrapper(ClusterItem item) {
            this.item = item;
            this.position = item.getPosition();
            // Position and point are computed once at wrap time, so a later change to the item's
            // position is not seen here.
            this.point = PROJECTION.toPoint(this.position);
            this.items = Collections.singleton(item);
        }

        @Override
        public Point getPoint() {
            return this.point;
        }

        @Override
        public int getSize() {
            return 1;
        }

        @Override
        public Set getItems() {
            return this.items;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ClusterItemWrapper)) {
                return false;
            }
            return ((ClusterItemWrapper) obj).item.equals(this.item);
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public int hashCode() {
            return this.item.hashCode();
        }
    }
}
