package com.draveno.patientportal.core.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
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
 * Abstract class for controlling the swiperefresh layout and recycler container views.
 *
 */

public abstract class EVisitsSimpleRecyclerList<T extends RecyclerView.Adapter, V extends Parcelable> extends BaseFragment {

	protected RecyclerView.Adapter adapter;
	private SwipeRefreshLayout swipeRefresh;
	private TextView emptyText;
	private ImageView emptyImage;
	private Button addButton;
	private Button addButtonEmpty;
	private View emptyLayout;

	protected List<V> items = new ArrayList<>();

	protected abstract RecyclerView.Adapter createAdapter();

	/**
	 * @param refresh Whether data loading is triggered by pull to refresh
	 */
	protected abstract void loadData(boolean refresh);

	/**
	 * Return if the add button of the full layout should be hidden(returns true) or shown(returns false) when the list is not empty.
	 *
	 * @return boolean Add button hidden
	 */
	protected abstract boolean isAddButtonHidden();

	/**
	 * @return int The resource id of the add button text
	 */
	protected abstract int getAddButtonTextRes();

	/**
	 * @return {@link View.OnClickListener} The click listener for the add button
	 */
	protected abstract View.OnClickListener getAddButtonListener();

	/**
	 * @return int The resource id of the empty text
	 */
	protected abstract int getEmptyTextRes();

	/**
	 * @return int The resource id of the empty image
	 */
	protected abstract int getEmptyImageRes();

	/**
	 * Return if the add button should be hidden(returns false) or shown(returns true) when the list is considered to be empty
	 *
	 * @return boolean Empty state add button visibility
	 */
	protected abstract boolean isEmptyAddVisible();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout must contain every id looked up below, or the casts and setters fail. The
		// adapter is created anew for each view.
		View view = inflater.inflate(R.layout.fragment_simple_recycler_list, container, false);
		RecyclerView rv = (RecyclerView) view.findViewById(R.id.simple_recycler_list);
		rv.setLayoutManager(new LinearLayoutManager(view.getContext()));
		adapter = createAdapter();
		rv.setAdapter(adapter);
		emptyLayout = view.findViewById(R.id.empty_list_layout);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
		swipeRefresh.setOnRefreshListener(this::onRefreshRequested);
		emptyText = (TextView) view.findViewById(R.id.empty);
		emptyText.setText(getEmptyTextRes());

		addButton = (Button) view.findViewById(R.id.add_button);
		addButton.setText(getAddButtonTextRes());
		addButton.setOnClickListener(getAddButtonListener());
		// Both add buttons start hidden until updateEmptyState decides their visibility.
		addButton.setVisibility(View.GONE);

		addButtonEmpty = (Button) view.findViewById(R.id.add_button_empty);
		addButtonEmpty.setText(getAddButtonTextRes());
		addButtonEmpty.setOnClickListener(getAddButtonListener());
		addButtonEmpty.setVisibility(View.GONE);

		emptyImage = (ImageView)view.findViewById(R.id.custom_empty_view_image);

		return view;
	}

	private void onRefreshRequested() {
		loadData(true);
	}

	/**
	 * Only valid after onCreateView, since every view field is assigned there.
	 */
	protected void updateEmptyState(boolean empty) {
		if (empty) {
			// In the empty state the text's compound drawables are cleared and the image shows
			// getEmptyImageRes.
			emptyText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            emptyImage.setBackgroundResource(getEmptyImageRes());
        }
        emptyImage.setVisibility(empty ? View.VISIBLE : View.GONE);
		emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
		// The two flags have opposite sense. The list add button shows only when the list is
		// non-empty and isAddButtonHidden is false. The empty-state button shows only when the
		// list is empty and isEmptyAddVisible is true.
		addButton.setVisibility((empty || isAddButtonHidden()) ? View.GONE : View.VISIBLE);
		emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		addButtonEmpty.setVisibility(empty && isEmptyAddVisible() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Final so the swipe indicator and the activity progress view stay coordinated. swipeRefresh
	 * must already exist.
	 */
	@Override
	public final void setProgressVisible(boolean visible) {
		// While the swipe layout is refreshing, only hiding is forwarded to the swipe layout and a show request
		// is ignored. Otherwise the activity's progress view is used.
		if (swipeRefresh.isRefreshing()) {
			if (!visible) {
				swipeRefresh.setRefreshing(false);
			}
		} else {
			super.setProgressVisible(visible);
		}
	}
}
