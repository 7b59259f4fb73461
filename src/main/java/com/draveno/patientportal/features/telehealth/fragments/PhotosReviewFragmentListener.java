/*
 * Callback that hands a ready PhotosReviewFragment to its implementer.
 */
package com.draveno.patientportal.features.telehealth.fragments;

public interface PhotosReviewFragmentListener {
    void onFragmentReady(PhotosReviewFragment fragment);
}
