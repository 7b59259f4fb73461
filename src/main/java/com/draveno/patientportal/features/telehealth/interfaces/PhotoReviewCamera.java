package com.draveno.patientportal.features.telehealth.interfaces;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;

import java.io.File;

public interface PhotoReviewCamera extends RecyclerListAdapterListener {

    /**
     * Called when a photo is to be added for the named location
     */
    void onAddPhoto(String file);

    /**
     * Called when the photo is to be retaken
     */
    void onRetakePhoto(File file);

    /**
     * Called when the photo is to be deleted
     */
    void onDeletePhoto(File file);

}
