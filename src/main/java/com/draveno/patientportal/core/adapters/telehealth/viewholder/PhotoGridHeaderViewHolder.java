/*
 * Binds a header row of a photo grid in one of two layouts, chosen once by the review flag passed
 * to the constructor. In review mode it also shows an add-photo button whose click sends the
 * header title to the PhotoReviewCamera listener, and readOnly hides that button and makes the
 * container unclickable. Outside review only the title is shown.
 */
package com.draveno.patientportal.core.adapters.telehealth.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.evisits.EVisitPhotoUIData;
import com.draveno.patientportal.features.telehealth.interfaces.PhotoReviewCamera;

/**
 *  Will control a header item(EVisitPhotoUIData) in a recycler view.
 */
public class PhotoGridHeaderViewHolder extends ViewHolderMultiList<EVisitPhotoUIData, AdapterPresenter, PhotoReviewCamera> {

    /**
     * Always set, from a different id depending on review.
     */
    private TextView text;
    /**
     * Stays null unless review was true at construction.
     */
    private Button addButton;
    /**
     * Like addButton, this is only set in review mode.
     */
    private ConstraintLayout container;
    /**
     * Fixed at construction; bind must see the same value, or it would touch the null review-only
     * views.
     */
    private boolean review;
    private boolean readOnly;

    /**
     * The review flag must match the inflated layout, since it picks which ids are looked up.
     */
    public PhotoGridHeaderViewHolder(View itemView, boolean review, boolean readOnly) {
        super(itemView);
        this.review = review;
        this.readOnly = readOnly;
        if (review) {
            text = itemView.findViewById(R.id.textView1);
            addButton = itemView.findViewById(R.id.button_add_photo);
            container = itemView.findViewById(R.id.header_container);
        } else {
            // Outside review this uses the platform id android.R.id.text1, not the app's
            // R.id.text1.
            text = itemView.findViewById(android.R.id.text1);
        }
    }

    @Override
    public void bindViewWithData(EVisitPhotoUIData data, AdapterPresenter presenter, ImageLoadingUtils imageLoadingUtils,
                                 PhotoReviewCamera listener) {
        // The title is set on every bind in both modes.
        text.setText(data.getTitle());

        if (review) {
            // The button's left drawable comes from the image utils' placeholder and is reset each
            // bind.
            addButton.setCompoundDrawablesWithIntrinsicBounds(imageLoadingUtils.getPlaceholder(), null, null, null);
            // For example, readOnly true gives GONE, so the button takes no space, and false gives
            // VISIBLE.
            int vis = readOnly ? View.GONE : View.VISIBLE;
            addButton.setVisibility(vis);
            // The listener is set again on each bind so a recycled holder reports the current
            // item's title.
            addButton.setOnClickListener(view -> listener.onAddPhoto(data.getTitle()));
            // readOnly also turns off clicks on the whole header container.
            container.setClickable(!readOnly);
            addButton.setText(R.string.button_add_photo);
        }
    }
}
