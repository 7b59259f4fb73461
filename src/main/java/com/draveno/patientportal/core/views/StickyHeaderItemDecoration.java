/*
 * Draws a copy of the current section header over the top of a RecyclerView and lets the next
 * header push it up as that header scrolls in. On every onDrawOver it takes the first visible
 * child and asks the adapter for that item's header position. It then inflates and binds a fresh
 * header view, measures it to the list width, and finds the row under the header's bottom edge. If
 * that row is a header, the copy is drawn shifted up; otherwise it is drawn at the top. The last
 * header view and position are kept for the two getters.
 */
package com.draveno.patientportal.core.views;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

	private StickyHeaderAdapter adapter;
	private int headerHeight;
	private View headerView;
	private int headerPosition;

	public StickyHeaderItemDecoration(StickyHeaderAdapter adapter) {
		this.adapter = adapter;
	}

	private void drawHeader(Canvas c, View header) {
		c.save();
		c.translate(0, 0);
		header.draw(c);
		c.restore();
	}

	private void measureHeader(ViewGroup parent, View header) {
		int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
		// A match_parent width becomes the parent width minus its horizontal padding. Height is
		// unbounded, so wrap_content gets the header's natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
		int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);
		header.measure(childWidthSpec, childHeightSpec);
		headerHeight = header.getMeasuredHeight();
		// Laid out at 0,0 so drawing starts at the list's top-left corner.
		header.layout(0, 0, header.getMeasuredWidth(), headerHeight);
	}

	/**
	 * Returns the first child whose top is at or above dy and whose bottom is below it, that is,
	 * the row under the header's bottom edge. For example, with dy 48, a row spanning 30..78
	 * matches. For header rows other than index hpos whose top is below 0, the bottom is extended
	 * by headerHeight minus the row height.
	 */
	private View findHeaderOverlap(RecyclerView parent, int dy, int hpos) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int padding = (hpos != i && adapter.isHeader(parent.getChildAdapterPosition(child)))
					? headerHeight - child.getHeight()
					: 0;
			if (((child.getTop() > 0) ? (child.getBottom() + padding) : child.getBottom()) > dy
					&& child.getTop() <= dy) {
				return child;
			}
		}
		return null;
	}

	private View createHeaderView(int headerPos, RecyclerView parent) {
		int layoutId = adapter.getHeaderLayout(headerPos);
		// Passing the parent with attachToRoot false gives the header layout params, which
		// measureHeader reads.
		View header = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
		adapter.bindHeaderData(header, headerPos);
		headerPosition = headerPos;
		return header;
	}

	private void drawPushedHeader(Canvas c, View header, View nextHeader) {
		c.save();
		// Lines the header's bottom up with the next header's top. With height 48 and the next top
		// at 30, the shift is -18, so the copy spans -18..30.
		c.translate(0, nextHeader.getTop() - header.getHeight());
		header.draw(c);
		c.restore();
	}

	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(c, parent, state);

		View firstVisibleChild = parent.getChildAt(0);
		if (firstVisibleChild == null) {
			return;
		}

		int firstVisiblePosition = parent.getChildAdapterPosition(firstVisibleChild);
		// Skips frames where the first child is not tied to an adapter position.
		if (firstVisiblePosition == RecyclerView.NO_POSITION) return;

		int headerPos = adapter.getHeaderPositionForItem(firstVisiblePosition);
		headerView = createHeaderView(headerPos, parent);
		measureHeader(parent, headerView);
		View pushedHeader = findHeaderOverlap(parent, headerView.getBottom(), headerPos);
		if (pushedHeader != null && adapter.isHeader(parent.getChildAdapterPosition(pushedHeader))) {
			drawPushedHeader(c, headerView, pushedHeader);
		} else {
			drawHeader(c, headerView);
		}
	}

	public View getHeaderView() {
		return headerView;
	}

	public int getHeaderPosition() {
		return headerPosition;
	}

	/**
	 * Implemented by the list's adapter. getHeaderPositionForItem returns the adapter position of
	 * the header covering an item, and getHeaderLayout gives that header's layout resource.
	 * bindHeaderData fills the inflated view, and isHeader tells header rows apart from other
	 * rows.
	 */
	public interface StickyHeaderAdapter {

		int getHeaderPositionForItem(int itemPosition);

		int getHeaderLayout(int headerPosition);

		void bindHeaderData(View header, int headerPosition);

		boolean isHeader(int itemPosition);
	}
}
