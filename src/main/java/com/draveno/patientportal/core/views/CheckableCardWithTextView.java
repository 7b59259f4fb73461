/*
 * A checkable CardView like CheckableCardView that also holds a text label inside an inflated
 * inner card. The constructor inflates checkable_card_text_view into this view, finds the inner
 * card and its text view, and sets the label from a styled attribute. setChecked updates the
 * drawable state and also recolors the label and the inner card's background.
 */
package com.draveno.patientportal.core.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

public class CheckableCardWithTextView extends CardView implements Checkable {

	private static final int[] CHECKED_STATE_SET = {
			android.R.attr.state_checked
	};
	TypedArray typedArray;
	TextView textView;
	CardView cardView;
	private boolean checked = false;

	public CheckableCardWithTextView(Context context) {
		// With null attrs there is no styled value, so the label stays empty.
		this(context, null);
	}

	public CheckableCardWithTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.checkable_card_text_view, this);
		cardView = findViewById(R.id.card_view);
		ConstraintLayout layout = cardView.findViewById(R.id.constraint_layout);
		textView = layout.findViewById(R.id.text_view);
		// Reads index 0 of the CheckableCardWithTextView styleable array as the label, then
		// recycles the array straight after.
		typedArray = context.obtainStyledAttributes(attrs, R.styleable.CheckableCardWithTextView);
		textView.setText(typedArray.getText(0));
		typedArray.recycle();
	}

	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked()) {
			View.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
		}

		return drawableState;
	}

	@Override
	public boolean performClick() {
		toggle();
		return super.performClick();
	}

	@Override
	public void setChecked(boolean checked) {
		if (this.checked != checked) {
			this.checked = checked;
			refreshDrawableState();
		}

		// Colors are applied on every call, even when the checked value did not change. Checked
		// uses white text on primary_brand_400; unchecked uses the gray text color on
		// selector_card.
		if (checked) {
			textView.setTextColor(getContext().getColor(R.color.white));
			cardView.setBackgroundColor(getContext().getColor(R.color.primary_brand_400));
		} else {
			textView.setTextColor(getContext().getColor(R.color.modmed_gray_600));
			cardView.setBackgroundColor(getContext().getColor(R.color.selector_card));
		}

	}

	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
