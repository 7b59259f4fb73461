package com.draveno.patientportal.core.adapters;

import android.view.View;

import com.draveno.patientportal.core.adapters.viewholders.ViewHolderMultiList;
import com.draveno.patientportal.core.interfaces.RecyclerListAdapterListener;
import com.draveno.patientportal.core.interfaces.presenters.AdapterPresenter;
import com.draveno.patientportal.core.interfaces.utils.ImageLoadingUtils;
import com.draveno.patientportal.core.model.ui.UIDataContainer;
import com.draveno.patientportal.core.views.StickyHeaderItemDecoration;

import java.util.List;

/**
 * @param <L> The listener for user interactions.
 * @param <P> The Fragment presenter layer for business logic.
 * @param <T> The data that needs to show in the list.
 */
public abstract class HeaderContentAdapter<L extends RecyclerListAdapterListener, P extends AdapterPresenter, T extends UIDataContainer>
        extends TwoViewHolderAdapter<L, P, T> implements StickyHeaderItemDecoration.StickyHeaderAdapter {
    protected static final String TAG = "MultiViewHolderAdapter";
    protected boolean review;
    protected boolean readOnly;

    /**
     * Multi-view holder adapter constructor that defines the format of a view loading it's data objects when needed.
     *
     * @param list         The list of data items that will be used to populate the list
     * @param headerVH     The view holder for the header UI
     * @param headerLay    The layout to load for the header UI
     * @param contentVH    The view holder for the content UI
     * @param contentLay   The layout to load for the content UI
     * @param presenter    The list presenter that supports business logic
     * @param imageLoading The image loading utility
     */
    public HeaderContentAdapter(List<T> list,
                                Class<? extends ViewHolderMultiList<T, P, L>> headerVH,
                                int headerLay,
                                Class<? extends ViewHolderMultiList<T, P, L>> contentVH,
                                int contentLay,
                                P presenter, ImageLoadingUtils imageLoading) {
        super(list, headerVH, headerLay, contentVH, contentLay,
                presenter, imageLoading);
    }

    /**
     * Request a specific layout based on the item type.
     *
     * @param itemType The type of item which requires the layout to display.
     * @return an id that represents an xml layout file.
     */
    @Override
    public int getHeaderLayout(int itemType) {
        // Every header uses the same layout; itemType is ignored.
        return getSecondItemId();
    }

    /**
     * Get the previous entry in the list of items that qualifies as a header.
     *
     * @param position The position of an existing list entry
     * @return The position of the list entry that acts as the headers
     */
    @Override
    public int getHeaderPositionForItem(int position) {
        // Walks back from position to the nearest header, position itself included. For item types
        // [1,0,0,1,0], position 2 gives 0 and position 4 gives 3.
        int lastHeaderPos = position;

        do {
            if (isHeader(lastHeaderPos))
                break;

            lastHeaderPos--;
            // If no header is found at or before position, 0 is returned even when item 0 is not a
            // header.
            if (lastHeaderPos < 0) {
                lastHeaderPos = 0;
                break;
            }
        } while (true);

        return lastHeaderPos;
    }

    /**
     * Determines if the item in the list is a header
     *
     * @param itemPosition The position of an existing entry in the list
     * @return true if the item in the list is a header and false otherwise
     */
    @Override
    public boolean isHeader(int itemPosition) {
        // Only items whose type equals 1 count as headers; itemPosition must be a valid index into
        // the data list.
        return getData().get(itemPosition).getType() == 1;
    }

    /**
     * Set or update the list data
     *
     * @param dataItems The new list of data items to show in the list
     */
    public void setDataAdapter(List<T> dataItems) {
        // Replaces the data the header lookups above read from.
        super.setNewData(dataItems);
    }

    /**
     * Tell the adapter to use the listener provided.
     *
     * @param listener The listener that should receive callbacks from the list
     */
    public void addListener(L listener) {
        setListener(listener);
    }

    /**
     * Detach a listener implementation from the adapter
     */
    public void removeListener() {
        setListener(null);
    }

    /**
     * Bind data to the header view.
     *
     * @param headerView The header view that needs data bound to it
     * @param position   The position of the header in the list items
     */
    @Override
    public abstract void bindHeaderData(View headerView, int position);
}
