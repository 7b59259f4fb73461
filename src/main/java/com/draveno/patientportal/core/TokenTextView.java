/*
 * Text view that restyles itself on selection: white text with a close icon at the start when
 * selected, dark blue text and no icon when not.
 */
package com.draveno.patientportal.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.draveno.patientportal.R;

public class TokenTextView extends AppCompatTextView
{
    public TokenTextView(Context context)
    {
        super(context);
    }

    public TokenTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected)
    {
        super.setSelected(selected);
        setTextColor(getContext().getColor(selected ? android.R.color.white : R.color.dark_blue));
        // Resource id 0 clears the start drawable; the other three sides stay empty.
        setCompoundDrawablesWithIntrinsicBounds(selected ? R.drawable.close_x : 0, 0, 0, 0);
    }
}
