package clustering;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.CameraPosition;

import app.cluster.Algorithm;
import app.cluster.NonHierarchicalDistanceBasedAlgorithm;
import app.cluster.PreCachingAlgorithmDecorator;
import mapmodel.Marker;
import maps.GoogleMap;
import markers.MarkerManager;
import rendering.ClusterRenderer;
import rendering.DefaultClusterRenderer;

import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Groups many items on a map based on zoom level.
 * <p>
 * ClusterManager should be added to the map as an:
 * <ul>
 * <li>{@link GoogleMap.OnCameraIdleListener}</li>
 * <li>{@link GoogleMap.OnMarkerClickListener}</li>
 * <li>{@link GoogleMap.OnInfoWindowClickListener}</li>
 * </ul>
 */
public abstract class ClusterManager implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener {
    private final MarkerManager markerManager;
    /**
     * Guards the algorithm's item set: add and clear take the write lock, and the background
     * cluster task takes the read lock.
     */
    private final ReadWriteLock markersLock = new ReentrantReadWriteLock();
    private final MarkerManager.MarkerCollection markerCollection;
    private final MarkerManager.MarkerCollection clusterMarkerCollection;
    /**
     * Serialises replacing clusterTask, so two concurrent requests cannot both start tasks and
     * leave one uncancelled.
     */
    private final ReadWriteLock clustersLock = new ReentrantReadWriteLock();
    private GoogleMap map;
    private CameraPosition lastCameraPosition;
    private Algorithm algorithm;
    private ClusterRenderer renderer;
    private OnClusterClickListener clusterClickListener;
    private OnClusterItemClickListener clusterItemClickListener;
    private ClusterTask clusterTask;

    /**
     * Creates a cluster manager with the specified map and a new marker manager.
     */
    public ClusterManager(Context context, GoogleMap map) {
        this(context, map, new MarkerManager(map));
    }

    /**
     * Creates a cluster manager using the given marker manager.
     */
    public ClusterManager(Context context, GoogleMap map, MarkerManager markerManager) {
        this.map = map;
        this.markerManager = markerManager;
        // Items and clusters get separate collections so each can be cleared on its own.
        markerCollection = markerManager.newCollection();
        clusterMarkerCollection = markerManager.newCollection();
        renderer = new DefaultClusterRenderer(context, map, this);
        algorithm = new PreCachingAlgorithmDecorator(new NonHierarchicalDistanceBasedAlgorithm());
        clusterTask = new ClusterTask();
        // The renderer is attached last, after every field it can reach through this manager has
        // been assigned.
        renderer.onAdd();
    }

    public Algorithm getAlgorithm() {
        return algorithm;
    }

    /**
     * Gets the marker collection where individual items that are not part of clusters are rendered.
     */
    public MarkerManager.MarkerCollection getMarkerCollection() {
        return markerCollection;
    }

    /**
     * Gets the marker collection where clusters are rendered.
     */
    public MarkerManager.MarkerCollection getClusterMarkerCollection() {
        return clusterMarkerCollection;
    }

    /**
     * Gets the marker manager that keeps track of markers.
     */
    public MarkerManager getMarkerManager() {
        return markerManager;
    }

    /**
     * Sets a listener that will be notified when a cluster is clicked.
     */
    public void setOnClusterClickListener(OnClusterClickListener listener) {
        clusterClickListener = listener;
        renderer.setOnClusterClickListener(listener);
    }

    /**
     * Sets a listener that will be notified when an individual cluster item is clicked.
     */
    public void setOnClusterItemClickListener(OnClusterItemClickListener listener) {
        clusterItemClickListener = listener;
        renderer.setOnClusterItemClickListener(listener);
    }

    /**
     * Sets the renderer used by this ClusterManager.
     * <p/>
     * Detaches the listeners from the old renderer, clears both marker collections,
     * attaches the listeners to the new renderer and requests new clusters.
     */
    public void setRenderer(ClusterRenderer newRenderer) {
        // Listeners are detached and both collections cleared before the old renderer is removed,
        // so it gets no further clicks.
        renderer.setOnClusterClickListener(null);
        renderer.setOnClusterItemClickListener(null);
        markerCollection.clear();
        clusterMarkerCollection.clear();
        renderer.onRemove();

        renderer = newRenderer;
        renderer.onAdd();

        renderer.setOnClusterClickListener(clusterClickListener);
        renderer.setOnClusterInfoWindowClickListener(null);
        renderer.setOnClusterItemClickListener(clusterItemClickListener);
        renderer.setOnClusterItemInfoWindowClickListener(null);

        // The new renderer starts with no clusters, so a fresh computation is requested straight
        // away.
        requestClusters();
    }

    /**
     * Adding an item does not redraw anything; call requestClusters to see it.
     */
    public void addItem(ClusterItem myItem) {
        markersLock.writeLock().lock();
        try {
            algorithm.addItem(myItem);
        } finally {
            markersLock.writeLock().unlock();
        }
    }

    public void clearItems() {
        markersLock.writeLock().lock();
        try {
            algorithm.clearItems();
        } finally {
            markersLock.writeLock().unlock();
        }
    }

    public void requestClusters() {
        clustersLock.writeLock().lock();
        try {
            // Cancelling means a slower earlier task never hands stale clusters to the renderer,
            // even though tasks on the thread pool may overlap.
            clusterTask.cancel(true);
            clusterTask = new ClusterTask();
            // The camera position's b value is the task's single argument.
            clusterTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, map.getCameraPosition().b);

        } finally {
            clustersLock.writeLock().unlock();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return getMarkerManager().onMarkerClick(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        getMarkerManager().onInfoWindowClick(marker);
    }

    @Override
    public void onCameraIdle() {
        // Don't re-compute clusters if the map has just been panned/tilted/rotated.
        ClusterRenderer rendererCameraListener = renderer;
        // The renderer is told about every idle event, even when the clusters are not recomputed.
        if (rendererCameraListener instanceof GoogleMap.OnCameraIdleListener) {
            ((GoogleMap.OnCameraIdleListener) rendererCameraListener).onCameraIdle();
        }
        CameraPosition position = map.getCameraPosition();
        // Clusters are recomputed only when b changes; the first idle event always recomputes
        // because nothing has been recorded yet.
        if (lastCameraPosition != null && lastCameraPosition.b == position.b) {
            return;
        }
        lastCameraPosition = map.getCameraPosition();

        requestClusters();
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterInfoWindowClickListener {
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public interface OnClusterItemInfoWindowClickListener {
    }

    /**
     * Computes the clusters for a zoom level in the background and hands them to the renderer.
     */
    private class ClusterTask extends AsyncTask<Float, Void, Set> {

        @Override
        protected Set doInBackground(Float... zoom) {
            markersLock.readLock().lock();
            try {
                // Only the first argument is used; the read lock stops items changing during the
                // computation.
                return algorithm.getClusters(zoom[0]);
            } finally {
                markersLock.readLock().unlock();
            }
        }

        @Override
        protected void onPostExecute(Set clusters) {
            // This runs on the main thread and only if the task was not cancelled.
            renderer.onClustersChanged(clusters);
        }
    }
}
