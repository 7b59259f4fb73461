/*
 * Wraps another clustering algorithm and caches its results per whole zoom level in a five-entry
 * LRU cache. A request computes or reuses the clusters for its level, then starts background
 * threads that fill in the levels one above and one below after a short random delay. Adding an
 * item or clearing drops every cached level, because any stored result may no longer match the
 * items.
 */
package app.cluster;

import clustering.ClusterItem;

import app.cache.LruCache;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PreCachingAlgorithmDecorator implements Algorithm {
    private final Algorithm algorithm;
    private final LruCache cache = new LruCache(5);
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    public PreCachingAlgorithmDecorator(Algorithm algorithm) {
        this.algorithm = algorithm;
    }

    private void clearCache() {
        cache.clear();
    }

    /**
     * Double-checked lookup: a cache hit needs only the read lock. After a miss, the write lock
     * and a second lookup make two threads that miss together compute the level once.
     */
    private Set getClusters(int zoom) {
        final Set results;
        lock.readLock().lock();
        results = (Set) cache.get(zoom);
        lock.readLock().unlock();
        if (results == null) {
            lock.writeLock().lock();
            Set results1 = (Set) cache.get(zoom);
            if (results1 == null) {
                // The wrapped algorithm runs while the write lock is held, so other lookups wait
                // for it to finish.
                results1 = algorithm.getClusters(zoom);
                cache.put(zoom, results1);
            }
            lock.writeLock().unlock();
            return results1;
        }
        return results;
    }

    @Override
    public Set getClusters(double zoom) {
        // Zoom 12.4 becomes 12, and levels 13 and 11 are prefetched if they are missing.
        final int discreteZoom = (int) zoom;

        final Set results = getClusters(discreteZoom);

        // Prefetch the neighbouring zoom levels in the background.
        if (cache.get(discreteZoom + 1) == null) {
            // This check reads the cache without the lock, so a prefetch may start for a level
            // that is already being filled; the locked second lookup then skips the work.
            new Thread(new PrefetchTask(discreteZoom + 1)).start();
        }

        if (cache.get(discreteZoom - 1) == null) {
            new Thread(new PrefetchTask(discreteZoom - 1)).start();
        }

        return results;
    }

    @Override
    public void clear() {
        algorithm.clear();
        // The cache is emptied after the delegate changes, so results built from the old items are
        // not served.
        clearCache();
    }

    @Override
    public void addItem(ClusterItem clusterItem) {
        algorithm.addItem(clusterItem);
        clearCache();
    }

    @Override
    public Collection getItems() {
        return algorithm.getItems();
    }

    private class PrefetchTask implements Runnable {
        private final int zoom;

        public PrefetchTask(int zoom) {
            this.zoom = zoom;
        }

        @Override
        public void run() {
            // Wait between 500 and 1000 ms.
            try {
                // The delay lets the foreground request finish first and spreads the two
                // prefetches apart; an interrupt only cuts the wait short, and the prefetch still
                // runs.
                Thread.sleep((long) (500 + Math.random() * 500));
            } catch (InterruptedException ignored) {
            }
            getClusters(zoom);
        }
    }
}
