/*
 * A TextFragment variant that switches its text field to number input; newInstance2 builds one
 * with the page key in its arguments.
 */
package com.tech.freak.wizardpager.ui;

import android.os.Bundle;
import android.text.InputType;

public class NumberFragment extends TextFragment {

    public static NumberFragment newInstance2(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);

        NumberFragment fragment = new NumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void applyInputType() {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
