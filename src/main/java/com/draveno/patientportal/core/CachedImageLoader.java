/*
 * Shows bitmaps in image views by URL. A bitmap already in the in-memory map is set at once;
 * otherwise the cache store reads it asynchronously and the view shows the default image. A weak,
 * synchronized map remembers the latest URL asked for each view, so a late result is dropped if
 * the view was given another URL meanwhile. Subscriptions gather in one composite that release
 * disposes, and the next load starts a new one.
 */
package com.draveno.patientportal.core;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.cache.CacheStore;

import com.draveno.patientportal.EMAApplication;
import com.draveno.patientportal.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

public class CachedImageLoader
{
    private CacheStore imageService;
    private Map<String, Bitmap> bitmapCache;
    /**
     * Maps each view to its latest requested URL; weak keys let views be collected without being
     * removed here.
     */
    private Map imageViews;
    private CompositeDisposable disposables;

    public CachedImageLoader()
    {
        this.bitmapCache = new HashMap<>();
        imageService = EMAApplication.getCacheStore();
        disposables = new CompositeDisposable();
        imageViews = Collections.synchronizedMap(new WeakHashMap());
    }

    private void addDisposable(Disposable disposable)
    {
        // release leaves the composite null, so this builds a fresh one and the loader keeps
        // working after release.
        if (disposables == null || disposables.isDisposed())
        {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    private void disposeAll()
    {
        if (disposables != null && !disposables.isDisposed())
        {
            disposables.dispose();
            disposables = null;
        }
    }

    public void clearCache()
    {
        bitmapCache.clear();
    }

    public void load(final String url, final ImageView imageView)
    {
        // The URL is recorded before any early return, so an older read still in flight sees that
        // it no longer matches.
        imageViews.put(imageView, url);
        Bitmap bitmap = bitmapCache.get(url);
        if (bitmap != null)
        {
            imageView.setImageBitmap(bitmap);
            return;
        }

        addDisposable((Disposable) imageService.readBitmapAsync(url)
                .subscribeWith(new DisposableObserver()
                {
                    public void onBitmapLoaded(Bitmap bitmap)
                    {
                        // Example: load(A, v) then load(B, v). When A's bitmap arrives the map
                        // holds B for v, so A's bitmap is not shown.
                        if (!url.equals(imageViews.get(imageView)))
                        {
                            return;
                        }
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onComplete()
                    {
                        dispose();
                    }

                    @Override
                    public void onError(Throwable err)
                    {
                        imageView.setImageResource(R.drawable.default_mm_image);
                    }

                    @Override
                    public void onNext(Object value)
                    {
                        onBitmapLoaded((Bitmap) value);
                    }
                }));
        imageView.setImageResource(R.drawable.default_mm_image);
    }

    public void prefetch(String url)
    {
        bitmapCache.put(url, null);
    }

    public void release()
    {
        disposeAll();
    }
}
