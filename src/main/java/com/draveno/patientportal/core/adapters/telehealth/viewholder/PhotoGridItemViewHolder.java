/*
 * Binds one photo cell of a grid. In review mode it loads a local image file and shows exactly one
 * of a retake or a delete button, chosen by CameraUtils.isCloseOrFarFileName on the file name;
 * readOnly hides both buttons and the overlay. Outside review it loads a remote attachment URL
 * with a default placeholder. Button clicks pass the current File to the PhotoReviewCamera
 * listener.
 */
package com.draveno.patientportal.core.adapters.telehealth.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.evisits.EVisitPhotoUIData;
import com.draveno.patientportal.core.utils.CameraUtils;
import com.draveno.patientportal.features.telehealth.interfaces.PhotoReviewCamera;

import java.io.File;

/**
 *  Will control an item(EVisitPhotoUIData) in a recycler view.
 */
public class PhotoGridItemViewHolder extends ViewHolderMultiList<EVisitPhotoUIData, AdapterPresenter, PhotoReviewCamera> {

    private ImageView photo;
    private Button retakeButton;
    private Button deleteButton;
    /**
     * Only looked up in review mode, like both buttons.
     */
    private View background;
    private boolean review;
    private boolean readOnly;

    /**
     * review and readOnly are fixed here, so the layout passed in must contain the review-only ids
     * whenever review is true.
     */
    public PhotoGridItemViewHolder(View itemView, boolean review, boolean readOnly) {
        super(itemView);
        this.review = review;
        this.readOnly = readOnly;
        photo = itemView.findViewById(R.id.photo);

        if (review) {
            retakeButton = itemView.findViewById(R.id.retake);
            deleteButton = itemView.findViewById(R.id.delete);
            background = itemView.findViewById(R.id.opaque_background);
        }
    }

    @Override
    public void bindViewWithData(EVisitPhotoUIData data,
                                 AdapterPresenter presenter,
                                 ImageLoadingUtils imageLoadingUtils,
                                 PhotoReviewCamera listener) {
        // Review mode needs getFileImage to be non-null, while the other mode needs
        // getFileAttachment.
        if (review) {
            File fileImage = data.getFileImage();
            imageLoadingUtils.loadImage(fileImage.getAbsolutePath(), photo);
            int vis = readOnly ? View.GONE : View.VISIBLE;
            // The overlay follows readOnly alone and is shown whenever editing is allowed.
            background.setVisibility(vis);
            boolean closeOrFar = CameraUtils.isCloseOrFarFileName(fileImage.getName());
            // With readOnly false, a name that passes isCloseOrFarFileName shows retake and hides
            // delete; a name that fails shows delete and hides retake. With readOnly true, both
            // are GONE.
            retakeButton.setVisibility(readOnly || !closeOrFar ? View.GONE : View.VISIBLE);
            deleteButton.setVisibility(readOnly || closeOrFar ? View.GONE : View.VISIBLE);
            // Listeners are set on every bind so a recycled holder acts on this item's file, not
            // the one it showed before.
            retakeButton.setOnClickListener(view -> listener.onRetakePhoto(fileImage));
            deleteButton.setOnClickListener(view -> listener.onDeletePhoto(fileImage));
        } else {
            // Shows R.drawable.default_mm_image while the URL loads or if loading fails.
            imageLoadingUtils.loadImageWithPlaceholder(data.getFileAttachment().url, R.drawable.default_mm_image, photo);
        }
    }
}
