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
     * Load an image of a given size into a provided ImageView
     * @param size Size of the image, should be same size as imageview
     * @param url Url of the images
     * @param imageView ImageView that will have the image displayed
     */
    void loadImageWithSize(String url, int size, ImageView imageView);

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
