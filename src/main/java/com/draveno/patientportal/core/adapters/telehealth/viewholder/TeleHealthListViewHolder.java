/*
 * Holds one row's TextView so ProviderAdapter can store it in the view tag and reuse it;
 * setTextView must be called before setText.
 */
package com.draveno.patientportal.core.adapters.telehealth.viewholder;

import android.widget.TextView;

public class TeleHealthListViewHolder {

    private TextView textView;

    public void setText(String text)
    {
        textView.setText(text);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
