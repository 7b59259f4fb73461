package com.draveno.patientportal.core.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draveno.patientportal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a Fragment with an embedded RecyclerView and SwipeRefreshLayout with a simple API for
 * implementing and working with lists.
 */
public abstract class SwipeRefreshRecyclerListFragment<T extends RecyclerView.Adapter, V extends Parcelable>
        extends BaseFragment implements View.OnTouchListener {

    /**
     * Null until onCreateView finds a RecyclerView under R.id.list, which is also the only place
     * adapter is created.
     */
    protected RecyclerView recyclerView;
    protected T adapter;
    /**
     * startActivityForItem indexes into this list, and treats an index equal to its size as an
     * extra trailing entry.
     */
    protected List<V> items = new ArrayList<>();

    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyTextView;
    private TextView actionTextView;
    private ImageView emptyImageView;
    private Button addButton;

    /**
     * A pull gesture loads with refresh true, while the initial load in onCreateView passes false.
     */
    private void onSwipeRefresh() {
        loadData(true);
    }

    /**
     * Starts an Intent for a user tapping the right drawable of an item on this list.
     *
     * @param position The position in the list the item appears.
     * @param intent   The Intent to start.
     */
    private void startActivityForItem(int position, Intent intent) {
        Bundle extras = new Bundle();
        // A position one past the last item starts the Intent with the boolean "other" extra
        // instead of an item. A position beyond that throws from items.get.
        if (position == items.size()) {
            extras.putBoolean("other", true);
        } else {
            V item = items.get(position);
            extras.putParcelable("component", item);
        }
        intent.putExtras(extras);
        startActivityForResult(intent, getRequestCode());
    }

    /**
     * Updates the visibility of the empty view.
     *
     * @param show Indicates if we should show the empty view.
     */
    protected void updateEmptyView(boolean show) {
        // With an image configured, the text's compound drawables are cleared so only the image
        // view shows artwork.
        if (show && getEmptyImageResId() != 0) {
            emptyTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            emptyImageView.setBackgroundResource(getEmptyImageResId());
        }
        // The generic empty button is never shown
        addButton.setVisibility(View.GONE);

        // The action text and image become visible only when show is true and they are configured;
        // otherwise all three views are hidden.
        emptyTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        actionTextView.setVisibility(show && hasActionButton() ? View.VISIBLE : View.GONE);
        emptyImageView.setVisibility(show && getEmptyImageResId() != 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Called to create the adapter used by the recycler view.
     *
     * @return The adapter used by the recycler view.
     */
    protected abstract T createAdapter();

    /**
     * Called to get the request code for the intent.
     *
     * @return The request code for the intent.
     */
    protected abstract int getRequestCode();

    /**
     * Called to load the data for this list.
     *
     * @param refresh Indicates if we should refresh the list.
     */
    protected abstract void loadData(boolean refresh);

    /**
     * Called to return an Intent for the provided item position and data.
     *
     * @param position The list item position.
     * @return An Intent for the provided item position and data.
     */
    protected abstract Intent getIntentForItem(int position);

    /**
     * Called to get the resource ID for the empty text.
     *
     * @return The resource ID for the empty text.
     */
    protected abstract int getEmptyTextResId();

    /**
     * Determines if the list should be refreshed when the <code>Fragment</code> is created.
     *
     * @return <code>True</code> to refresh when created, <code>false</code> otherwise.
     */
    protected boolean shouldRefreshOnCreate() {
        return true;
    }

    /**
     * Determines if an action button should be shown when there are no items to show.
     *
     * @return <code>True</code> if an action button should be shown when there are no items to
     * show, <code>false</code> otherwise.
     */
    protected boolean hasActionButton() {
        // When this returns true, getActionTextResId must also be overridden, because onCreateView
        // passes its result to setText and a resource ID of 0 does not resolve.
        return false;
    }

    /**
     * Gets an <code>OnClickListener</code> for when the user taps the action button.
     *
     * @return An <code>OnClickListener</code> for the action button.
     */
    protected View.OnClickListener getActionListener() {
        return null;
    }

    /**
     * Gets the resource ID for the action button text.
     *
     * @return The resource ID for the action button text.
     */
    protected int getActionTextResId() {
        return 0;
    }

    /**
     * Gets the resource ID for the empty image.
     *
     * @return The resource ID for the empty image.
     */
    protected int getEmptyImageResId() {
        // 0 means no empty image, and updateEmptyView then keeps the image view hidden.
        return 0;
    }

    /**
     * Final so the pull-to-refresh spinner and the base progress indicator stay coordinated here.
     * While a pull refresh is running, only a hide request is acted on, and it stops the spinner;
     * a show request is ignored.
     */
    @Override
    public final void setProgressVisible(boolean visible) {
        if (swipeRefreshLayout.isRefreshing()) {
            if (!visible) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {
            super.setProgressVisible(visible);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refresh_recycler_list, container, false);
        final View v = view.findViewById(R.id.list);
        if (v instanceof RecyclerView) {
            Context context = view.getContext();
            recyclerView = (RecyclerView) v;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = createAdapter();
            // The adapter is attached after createAdapter returns. If R.id.list is not a
            // RecyclerView, both recyclerView and adapter stay null.
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.primary_color);
        swipeRefreshLayout.setOnRefreshListener(this::onSwipeRefresh);

        emptyTextView = (TextView) view.findViewById(R.id.empty);
        // 0 keeps whatever text the layout supplies.
        if (getEmptyTextResId() != 0) {
            emptyTextView.setText(getEmptyTextResId());
        }
        actionTextView = (TextView) view.findViewById(R.id.action);
        addButton = (Button) view.findViewById(R.id.add_button_empty);
        addButton.setVisibility(View.GONE);

        if (hasActionButton()) {
            actionTextView.setText(getActionTextResId());
            actionTextView.setOnClickListener(getActionListener());
        }
        emptyImageView = (ImageView) view.findViewById(R.id.custom_empty_view_image);
        // Runs last so every view field is bound before loadData, which may update the empty or
        // progress views.
        if (shouldRefreshOnCreate()) {
            loadData(false);
        }
        return view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right drawable.
        int DRAWABLE_RIGHT = 2;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            boolean shouldStartActivity = false;
            TextView tv = (TextView) v;
            Drawable drawableRight = tv.getCompoundDrawables()[DRAWABLE_RIGHT];
            // The hit zone starts at the view's right edge minus twice its right padding and the
            // drawable width. For example, right 1000, padding 16 and width 48 give 920, so a rawX
            // of 920 or more counts.
            if (drawableRight != null && event.getRawX() >= (v.getRight() - (v.getPaddingRight() * 2) - drawableRight.getBounds().width())) {
                shouldStartActivity = true;
            }
            if (shouldStartActivity) {
                // The view's tag must be the Integer list position; a missing tag fails on
                // unboxing.
                int position = (Integer) v.getTag();
                Intent intent = getIntentForItem(position);
                if (intent != null) {
                    startActivityForItem(position, intent);
                }
                // A touch on the drawable is consumed even when getIntentForItem returns null and
                // nothing starts.
                return shouldStartActivity;
            }
        }
        return false;
    }

}
