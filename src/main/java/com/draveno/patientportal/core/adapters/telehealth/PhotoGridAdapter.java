/*
 * Shows e-visit photos in a RecyclerView grid, mixing headers and photo items in one
 * EVisitPhotoUIData list where type 1 marks a header. View creation and binding are overridden so
 * both holder kinds get the review and read-only flags plus the shared image loader, presenter and
 * listener. bindHeaderData fills header text, and in review mode it shows an add-photo button
 * unless the adapter is read-only. Callers fetch the sticky header decoration built here and
 * attach it themselves.
 */
package com.draveno.patientportal.core.adapters.telehealth;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.R;
import com.draveno.patientportal.core.adapters.HeaderContentAdapter;
import com.draveno.patientportal.core.adapters.telehealth.viewholder.PhotoGridHeaderViewHolder;
import com.draveno.patientportal.core.adapters.telehealth.viewholder.PhotoGridItemViewHolder;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.evisits.EVisitPhotoUIData;
import com.draveno.patientportal.core.views.StickyHeaderItemDecoration;
import com.draveno.patientportal.features.telehealth.interfaces.PhotoReviewCamera;

import java.util.List;

/**
 * RecyclerView Adapter to populate photo images
 *
 */
public class PhotoGridAdapter extends HeaderContentAdapter<PhotoReviewCamera, AdapterPresenter,
        EVisitPhotoUIData> {

    private StickyHeaderItemDecoration headerItemDecoration;

    public PhotoGridAdapter(ImageLoadingUtils imageLoadingUtils, List<EVisitPhotoUIData> data,
            @LayoutRes int gridItemLayoutResId, @LayoutRes int headerItemLayoutResId,
            boolean isReview, boolean isReadOnly) {
        super(data, PhotoGridItemViewHolder.class, gridItemLayoutResId,
                PhotoGridHeaderViewHolder.class, headerItemLayoutResId, null, imageLoadingUtils);

        // These flags must be set before any holder is created, because onCreateViewHolder and
        // bindHeaderData read them.
        this.readOnly = isReadOnly;
        this.review = isReview;
        this.headerItemDecoration = new StickyHeaderItemDecoration(this);
    }

    @Override
    public void bindHeaderData(View headerView, int position) {
        // Review headers use textView1 and an add-photo button with the loader's placeholder as
        // its left drawable. Other headers only set android.R.id.text1.
        if (review) {
            ((TextView)headerView.findViewById(R.id.textView1)).setText(getData().get
                    (position).getTitle());
            Button addPhotoButton = headerView.findViewById(
                    R.id.button_add_photo);
            addPhotoButton.setCompoundDrawablesWithIntrinsicBounds(
                    getImageLoadingUtils().getPlaceholder(), null, null, null);
            // In read-only mode the button is removed from the layout, so no photo can be added.
            addPhotoButton.setVisibility(readOnly ? View.GONE : View.VISIBLE);
            addPhotoButton.setText(R.string.button_add_photo);
        }
        else {
            ((TextView) headerView.findViewById(android.R.id.text1)).setText(getData().get(position).getTitle());
        }
    }

    /**
     * Cancels pending loads and then clears the loader's cache.
     */
    public void destroyImageLoader() {
        getImageLoadingUtils().cancelLoading();
        getImageLoadingUtils().clearCache();
    }

    public StickyHeaderItemDecoration getHeaderItemDecoration() {
        return headerItemDecoration;
    }


    /**
     * Example: an item with type 1 is a header, and any other type, such as 0, is a photo.
     */
    @Override
    public boolean isHeader(int itemPosition) {
        // type 1 marks a header item
        return getData().get(itemPosition).getType() == 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Type 1 holders bind as headers and every other type binds as a photo item. Each cast
        // expects the holder class that onCreateViewHolder made for the same type.
        if (holder.getItemViewType() == 1) {
            ((PhotoGridHeaderViewHolder) PhotoGridHeaderViewHolder.class.cast(holder)).bindViewWithData(getItemForPosition(position),
                    getPresenter(), getImageLoadingUtils(), getListener());
        } else {
            ((PhotoGridItemViewHolder) PhotoGridItemViewHolder.class.cast(holder)).bindViewWithData(getItemForPosition(position),
                    getPresenter(), getImageLoadingUtils(), getListener());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates getSecondItemId() and every other type inflates getFirstItemId(). The
        // constructor passes the grid layout before the header layout.
        int layout = viewType == 1 ? getSecondItemId() : getFirstItemId();
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        if (viewType == 1) {
            return new PhotoGridHeaderViewHolder(view, review, readOnly);
        }
        return new PhotoGridItemViewHolder(view, review, readOnly);
    }

    /**
     * Only runs the loader's init with the given context. No loading is cancelled here.
     */
    public void picassoCancel(Context context) {
        getImageLoadingUtils().init(context);
    }

    /**
     * Hands the uri to the loader's loadUrl.
     */
    public void removeLastImage(String uri) {
        getImageLoadingUtils().loadUrl(uri);
    }

}
