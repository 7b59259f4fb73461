package com.draveno.patientportal.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import android.widget.EditText;

/**
 * A text field that gives up its focus when the keyboard is closed with the back key, so the
 * focus listeners of the screen see the field being left.
 */
public class ClearFocusEditText extends EditText {

    public ClearFocusEditText(Context context) {
        super(context);
    }

    public ClearFocusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClearFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
