/*
 * Builds a horizontal row of five equal-width stars; tapping star n calls setRating(n), which
 * fills the first n stars, empties the others and passes the rating and the maximum to the
 * listener. The rating stays 0, with every star empty, until the first tap, and once lockRating is
 * called taps change nothing.
 */
package com.draveno.patientportal.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of stars the user taps to rate, from 1 to {@link #RATING_MAX}.
 */
public class RatingView extends LinearLayout {

    public static final int RATING_MAX = 5;

    /**
     * Told each time the user picks a rating.
     */
    public interface RatingListener {
        void onRatingChanged(int rating, int ratingMax);
    }

    private int rating = 0;
    private boolean locked = false;
    private RatingListener listener;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Star values count from 1, so the first child stands for rating 1.
        for (int i = 1; i <= RATING_MAX; i++) {
            final int value = i;
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            star.setOnClickListener(v -> setRating(value));
            addView(star, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setRatingListener(RatingListener listener) {
        this.listener = listener;
    }

    public int getRating() {
        return rating;
    }

    /**
     * Keeps the current rating; taps change nothing afterwards.
     */
    public void lockRating() {
        locked = true;
    }

    private void setRating(int value) {
        if (locked) return;
        rating = value;
        // With rating 3, children 0 to 2 show the filled star and children 3 and 4 the empty one.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < rating ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
        // Called on every unlocked tap, including a repeated tap on the same star.
        if (listener != null) {
            listener.onRatingChanged(rating, RATING_MAX);
        }
    }
}
