/*
 * A ViewPager whose swipe paging can be turned off. While off, it neither intercepts nor handles
 * touches, so child views still receive them and pages change only through code.
 */
package com.draveno.patientportal.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeViewPager extends ViewPager {

	private boolean pagingEnabled;

	public NonSwipeViewPager(Context context) {
		super(context);
		pagingEnabled = true;
	}


	public NonSwipeViewPager(Context context, AttributeSet attrs) {
		// When inflated from XML the flag keeps its default of false, so swiping stays off until
		// setPagingEnabled(true).
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (pagingEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		// Returning false lets the touch pass on to the child views.
		return false;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pagingEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

}
