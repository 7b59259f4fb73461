/*
 * Text input field that shows a gray clear icon at its right edge while it holds text and takes
 * touches that land on that icon. A text watcher toggles the icon after each edit, the touch
 * listener tests hits against it, and long presses are consumed.
 */
package com.draveno.patientportal.core.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.draveno.patientportal.R;

import io.heap.autocapture.capture.HeapInstrumentation;

public final class DateView extends TextInputEditText
{
    public DateView(Context context)
    {
        super(context);
        initListeners();
    }

    public DateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initListeners();
    }

    public DateView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    private void initListeners()
    {
        HeapInstrumentation.addTextChangedListener(this, new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Resource id 0 removes the right drawable, so the icon disappears once the text
                // is empty.
                setCompoundDrawablesWithIntrinsicBounds(0, 0, s.length() > 0 ? R.drawable.ic_clear_gray : 0, 0);
            }
        });

        setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Index 2 of the compound drawables array is the right-hand one.
                Drawable drawableRight = getCompoundDrawables()[2];
                // A hit means x is at least getWidth() minus the icon width; with getWidth() 500
                // and a 48-pixel icon, x from 452 counts.
                final boolean tappedX = drawableRight != null && event.getX() >= (getWidth()
                        - drawableRight.getBounds().width());
                if (tappedX && event.getAction() == MotionEvent.ACTION_DOWN)
                {
                }
                // Returning true consumes the touch on the icon, so the field does not handle it.
                return tappedX;
            }
        });

        setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                // Consuming every long click stops the field's default long-press action.
                return true;
            }
        });

    }

}
