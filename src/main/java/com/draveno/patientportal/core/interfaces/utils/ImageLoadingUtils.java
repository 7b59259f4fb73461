package com.draveno.patientportal.core.interfaces.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Interface for all image loading libraries
 */

public interface ImageLoadingUtils {
    /**
     * Initialize the ImageLoading library
     * @param context Current application context
     */
    void init(Context context);

    /**
     * Loads an image from a URL
     * @param url Url of the image
     */
    void loadUrl(String url);

    /**
     * Load an image into a provided ImageView
     * @param url Url of the images
     * @param imageView ImageView that will have the image displayed
     */
    void loadImage(String url, ImageView imageView);

    /**
     * Load an image into a provided ImageView, showing a placeholder while it loads
     * @param placeholderRes Drawable shown until the image arrives
     * @param url Url of the images
     * @param imageView ImageView that will have the image displayed
     */
    void loadImageWithPlaceholder(String url, int placeholderRes, ImageView imageView);

    /**
     * Used to set a placeholder image to be used while image is loading
     * @param placeholder Drawable that will be used while image is loading
     */
    void setPlaceholder(Drawable placeholder);

    /**
     * Get the placeholder image already in place.
     *
     * @return The placeholder drawable in use or null if none has been set.
     */
    Drawable getPlaceholder();

    /**
     * Cancel all background image loading jobs
     */
    void cancelLoading();

    /**
     * Clear the cache
     */
    void clearCache();
}
