/*
 * Splits image work between two back ends. The cached loader handles prefetching, plain loads,
 * cache clearing and release, while Picasso handles the placeholder-backed load of a resolved API
 * URL. The stored placeholder drawable only serves getPlaceholder; loadImageWithPlaceholder takes
 * its own resource ID.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.draveno.patientportal.core.CachedImageLoader;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.squareup.picasso.Picasso;

import app.api.ApiHostManager;
import okhttp3.HttpUrl;

public class ImageLoader implements ImageLoadingUtils {
    private final CachedImageLoader imageManager;
    private Drawable placeholder;

    private final Picasso picasso;

    public ImageLoader(Picasso p, CachedImageLoader cachedImageLoader) {
        this.picasso = p;
        this.imageManager = cachedImageLoader;
    }

    @Override
    public void setPlaceholder(Drawable d) {
        this.placeholder = d;
    }

    @Override
    public void loadUrl(String path) {
        this.imageManager.prefetch(path);
    }

    @Override
    public Drawable getPlaceholder() {
        return this.placeholder;
    }

    @Override
    public void loadImageWithPlaceholder(String imagePath, int placeholderRes, ImageView target) {
        // When ApiHostManager yields no URL, nothing is requested and the target view is left as
        // it is.
        HttpUrl url = ApiHostManager.resolveUrl(imagePath);
        if (url != null) {
            // Picasso's centerCrop needs the resize call, which fixes the result at 400 by 400
            // pixels.
            this.picasso.load(url.toString())
                .centerCrop().resize(400, 400)
                .placeholder(placeholderRes)
                .into(target);
        }
    }

    @Override
    public void init(Context context) {
        // Cancels any Picasso requests tagged with this context.
        this.picasso.cancelTag(context);
    }

    @Override
    public void loadImage(String imagePath, ImageView target) {
        this.imageManager.load(imagePath, target);
    }

    @Override
    public void clearCache() {
        this.imageManager.clearCache();
    }

    @Override
    public void cancelLoading() {
        this.imageManager.release();
    }
}
