/*
 * Ties a scrollable row of tab titles to a ViewPager. setViewPager clears the strip, registers a
 * scroll listener that forwards each page position and offset to the TabStrip, then builds one
 * centred, upper-cased TextView per adapter page, each of whose clicks sets the pager's current
 * item. TabStrip keeps the last position and offset and, on every draw, places a 3dp indicator
 * between the selected tab and the next one. setDistributeEvenly and setContentDescription take
 * effect only if called before setViewPager, because their values are read while the tabs are
 * built.
 */
package com.draveno.patientportal.core.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Locale;

/**
 * Row of tab titles for a ViewPager. Child 0 is the strip (a LinearLayout) that holds one TextView
 * per page and draws an indicator under the selected one; tapping a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * The single child of the scroll view, added in the constructor; every tab lives inside it.
     */
    private final TabStrip tabStrip;
    /**
     * Keyed by tab index; a tab whose index has no entry keeps no content description.
     */
    private final SparseArray<String> contentDescriptions = new SparseArray<>();
    private boolean distributeEvenly;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill-viewport lets the strip stretch to the full width when its tabs are narrower than
        // the view, which the equal weights of distributeEvenly need.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Only the first colour is used; with no colours the paint gets 0, a fully transparent
        // colour, so no indicator shows.
        tabStrip.indicatorPaint.setColor(colors.length > 0 ? colors[0] : 0);
        tabStrip.invalidate();
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setContentDescription(int i, String desc) {
        contentDescriptions.put(i, desc);
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are dropped first so the strip holds exactly one tab per page of the new
        // adapter.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Halfway from page 1 to page 2, this passes position 1 and offset 0.5, which
                    // the strip turns into an indicator between the two tabs.
                    tabStrip.onPageScrolled(position, positionOffset);
                }
            });
            populateTabStrip();
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter the strip stays empty, and onDraw then draws nothing.
        if (adapter == null) {
            return;
        }
        // 16dp turned into pixels for the current screen; at a density of 2 this is 32px on each
        // side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            CharSequence title = adapter.getPageTitle(i);
            // A null page title leaves the tab without text.
            tab.setText(title != null ? title.toString().toUpperCase(Locale.getDefault()) : null);
            if (distributeEvenly) {
                // Zero width with weight 1 gives every tab an equal share of the strip's width.
                tab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            String desc = contentDescriptions.get(i);
            if (desc != null) {
                tab.setContentDescription(desc);
            }
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab);
        }
        // Puts the indicator under the current page right away instead of waiting for the first
        // scroll.
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0f);
    }

    private static class TabStrip extends LinearLayout {
        final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this the indicator would never be
            // drawn.
            setWillNotDraw(false);
            indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Guards against a stored position with no matching tab, such as a position forwarded
            // while no tabs exist.
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            // Blends the edges of the selected and next tab by the offset: with tab 1 at 100..200,
            // tab 2 at 200..350 and offset 0.25, left is 125 and right is 237.5.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = selectionOffset * next.getLeft() + (1f - selectionOffset) * left;
                right = selectionOffset * next.getRight() + (1f - selectionOffset) * right;
            }
            // A band of indicatorHeight pixels along the bottom edge of the strip.
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
        }
    }
}
