package com.draveno.patientportal.core.adapters.viewholders;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.ui.UIDataContainer;

/**
 * Base viewholder for a data set in an
 * arraylist
 *
 * @param <T> is the data object associated with the view
 */
public abstract class ViewHolderMultiList<T extends UIDataContainer, P extends AdapterPresenter, V extends RecyclerListAdapterListener>
        extends RecyclerView.ViewHolder {

    /**
     * Constructor for View Holder
     *
     * @param view the view it holds
     */
    public ViewHolderMultiList(View view) {
        super(view);
    }

    /**
     * Shows the item view, or hides it and collapses it to zero size.
     *
     * @param shouldDisplay whether the item view is shown
     */
    public void setVisibility(boolean shouldDisplay) {
        // The cast assumes the item sits in a RecyclerView; layout params from any other parent
        // throw ClassCastException.
        ViewGroup.MarginLayoutParams params =
                (RecyclerView.LayoutParams) itemView.getLayoutParams();

        if (shouldDisplay) {
            // Showing restores full width and wrapped height, replacing any size set in the layout
            // file.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Hiding also collapses the size to zero so the row takes no space in the list.
            // Margins are left unchanged, so a hidden row can still leave its margin gap.
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }

        // Setting the params again requests a new layout, which applies the size change.
        itemView.setLayoutParams(params);
    }

    /**
     * @param data          data that the view holder needs to bind to the view
     * @param presenter     that will handle all actions between the view and current lifecycle
     * @param imageUtil an image loading utility helper
     * @param listener      listener in charge to handle all actions in class bound to the viewholder
     */
    public abstract void bindViewWithData(T data, P presenter, ImageLoadingUtils imageUtil, V listener);
}
