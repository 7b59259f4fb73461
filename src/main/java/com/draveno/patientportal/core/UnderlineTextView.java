package com.draveno.patientportal.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws an underline in the text color along its bottom
 * edge, below the padding.
 */
public class UnderlineTextView extends AppCompatTextView
{
    /**
     * Reused on every draw to avoid allocating a Paint per frame.
     */
    private final Paint paint = new Paint();
    private int underlineThickness = 0;

    public UnderlineTextView(Context context)
    {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public UnderlineTextView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initThickness();
    }

    /**
     * Converts the line thickness of the underline to whatever size is defined
     * for the device.
     */
    private void initThickness()
    {
        // One dp in pixels, truncated. A density of 3.0 gives 3 px, and 1.5 gives 1 px.
        underlineThickness = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Uses the default text color, so the underline does not follow pressed or disabled color
        // states.
        paint.setColor(getTextColors().getDefaultColor());
        // Fills the bottom underlineThickness pixels across the full width, inside the extra
        // bottom padding.
        canvas.drawRect(0, getHeight() - underlineThickness, getWidth(), getHeight(), paint);
    }

    /**
     * Each call adds the thickness again. Passing getPaddingBottom() back in grows the bottom
     * padding on every call.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom)
    {
        // Give an extra space to underline below the bottom padding.
        super.setPadding(left, top, right, bottom + underlineThickness);
    }
}
