/*
 * Custom list row: the two-argument constructor inflates list_item_my_health into this layout,
 * then fills its image and text from the drawable and text attributes set on the row's XML tag.
 */
package com.draveno.patientportal.features.myhealth.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

public class MyHealthListItemView extends ConstraintLayout {

    TypedArray styledAttributes;
    TextView title;
    ImageView icon;

    /**
     * Does not inflate the layout, so icon and title stay null on this path; the same holds for
     * the three-argument constructor.
     */
    public MyHealthListItemView(Context context) {
        super(context);
    }

    public MyHealthListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.list_item_my_health, this);
        icon = findViewById(R.id.image);
        title = findViewById(R.id.text);
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.MyHealthListItemView);
        // Indexes follow the order of R.styleable.MyHealthListItemView, with the drawable at 0
        // and the text at 1. Reordering that array swaps what is read here.
        int idx = 0;
        icon.setImageDrawable(styledAttributes.getDrawable(idx));
        title.setText(styledAttributes.getText(++idx));
        // After recycle the TypedArray must not be read again, even though the field still refers
        // to it.
        styledAttributes.recycle();
    }

    public MyHealthListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
