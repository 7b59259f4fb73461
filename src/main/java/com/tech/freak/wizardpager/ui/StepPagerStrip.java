/*
 * Custom view that draws a row of rectangles, one per wizard step, each coloured by its position
 * relative to the current page. The constructor loads tab sizes and four paints from resources and
 * reads android:gravity, which places the row horizontally and vertically. setPageCount and
 * setCurrentPage store values and invalidate; onDraw recomputes every rectangle from them on each
 * pass, and onMeasure asks for the row's natural width and one tab's height plus padding.
 */
package com.tech.freak.wizardpager.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.draveno.patientportal.R;

public class StepPagerStrip extends View {
    /**
     * Single-entry attribute array, so index 0 of the TypedArray is android:gravity.
     */
    private static final int[] GRAVITY_ATTRS = new int[]{android.R.attr.gravity};
    private int gravity = Gravity.START | Gravity.TOP;
    private int pageCount;
    private int currentPage;
    private float tabWidth;
    private float tabHeight;
    private float tabSpacing;
    private Paint nextTabPaint;
    private Paint selectedTabPaint;
    private Paint selectedLastTabPaint;
    private Paint previousTabPaint;
    private RectF tabRect;

    public interface OnPageSelectedListener{
    }

    public StepPagerStrip(Context context) {
        this (context, null, 0);
    }

    public StepPagerStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepPagerStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        tabRect = new RectF();
        TypedArray a = context.obtainStyledAttributes(attrs, GRAVITY_ATTRS);
        // The field's default, start and top, is kept when the attribute is absent.
        gravity = a.getInteger(0, gravity);
        // recycle returns the TypedArray to the framework; it must not be read afterwards.
        a.recycle();
        final Resources res = getResources();
        tabWidth = res.getDimensionPixelSize(R.dimen.step_pager_tab_width);
        tabHeight = res.getDimensionPixelSize(R.dimen.step_pager_tab_height);
        tabSpacing = res.getDimensionPixelSize(R.dimen.step_pager_tab_spacing);
        previousTabPaint = new Paint();
        previousTabPaint.setColor(res.getColor(R.color.step_pager_previous_tab_color));
        selectedTabPaint = new Paint();
        selectedTabPaint.setColor(res.getColor(R.color.step_pager_selected_tab_color));
        selectedLastTabPaint = new Paint();
        selectedLastTabPaint.setColor(res.getColor(R.color.step_pager_selected_last_tab_color));
        nextTabPaint = new Paint();
        nextTabPaint.setColor(res.getColor(R.color.step_pager_next_tab_color));
    }

    public void setCurrentPage(int index){
        currentPage = index;
        invalidate();
        layoutTabs();
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
    }

    public void setPageCount(int count){
        // A count of zero makes onDraw return without drawing.
        pageCount = count;
        invalidate();
    }

    /**
     * Used for tabs at or after currentPage: later tabs get nextTabPaint, and the current tab gets
     * selectedLastTabPaint if it is the final one, selectedTabPaint otherwise. With 5 pages and
     * currentPage 4, tab 4 uses the last-tab paint.
     */
    private Paint getTabPaint(int index) {
         return index == pageCount - 1 ? index > currentPage ? nextTabPaint : selectedLastTabPaint : index > currentPage ? nextTabPaint : selectedTabPaint;
    }

    private void layoutTabs() {
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        // n tabs plus n-1 gaps: three tabs of width 20 with spacing 4 give 3*24-4 = 68.
        final float totalWidth = pageCount * (tabWidth + tabSpacing) - tabSpacing;
        final int paddingLeft = getPaddingLeft();
        float left;
        boolean expand = false;
        switch(gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - totalWidth) / 2;
                break;
            case Gravity.RIGHT:
            case Gravity.END:
                left = (getWidth() - getPaddingRight() - totalWidth);
                break;
            // FILL_HORIZONTAL sets expand and falls through, so filled tabs also start at the left
            // padding.
            case Gravity.FILL_HORIZONTAL:
                expand = true;
            case Gravity.LEFT:
            case Gravity.START:
            default:
                left = paddingLeft;
                break;

        }
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.CENTER_VERTICAL:
                // The int cast truncates before halving: with height 25 and tab height 8,
                // (int)17/2 gives a top of 8.
                tabRect.top = (int)(getHeight() - tabHeight) / 2;
                break;
            case Gravity.BOTTOM:
                tabRect.top = getHeight() - getPaddingBottom() - tabHeight;
                break;
            case Gravity.TOP:
            default:
                tabRect.top = getPaddingTop();
                break;
        }
        tabRect.bottom = tabRect.top + tabHeight;
        float tabWidthInternal = tabWidth;
        if (expand) {
            float availableTabSpace = getWidth() - getPaddingRight() - paddingLeft;
            // Each tab shares the width left after the gaps: 100 available, 4 pages and spacing 4
            // give (100-12)/4 = 22.
            tabWidthInternal = (availableTabSpace - (pageCount - 1) * tabSpacing) / pageCount;
        }
        for (int i = 0; i < pageCount; i++) {
            tabRect.left = left + i * (tabSpacing + tabWidthInternal);
            tabRect.right = tabRect.left + tabWidthInternal;
            // Tabs before currentPage always use previousTabPaint; getTabPaint decides the rest.
            canvas.drawRect(tabRect, i < currentPage ? previousTabPaint : getTabPaint(i));
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float totalWidth = pageCount * (tabWidth + tabSpacing) - tabSpacing;
        // resolveSize fits the desired size to the parent's measure spec; desired height is one
        // tab plus vertical padding.
        setMeasuredDimension(resolveSize(((int) totalWidth) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), resolveSize((int) tabHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        layoutTabs();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
