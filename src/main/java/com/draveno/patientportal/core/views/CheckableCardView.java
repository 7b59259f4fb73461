/*
 * A CardView that keeps a checked flag and exposes it as android state_checked in its drawable
 * state, so selector drawables can style the checked look. Each click toggles the flag.
 */
package com.draveno.patientportal.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.cardview.widget.CardView;

public class CheckableCardView extends CardView implements Checkable {

	private static final int[] CHECKED_STATE_SET = {
			android.R.attr.state_checked
	};

	private boolean checked = false;

	public CheckableCardView(Context context) {
		super(context);
	}

	public CheckableCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Asks for one extra slot so mergeDrawableStates has room to add state_checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked()) {
			View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}

		return drawableState;
	}

	@Override
	public boolean performClick() {
		// Toggles before super.performClick, so click listeners already see the new state.
		toggle();
		return super.performClick();
	}

	@Override
	public void setChecked(boolean checked) {
		// Redraw state is refreshed only when the value actually changes.
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
		}
	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
