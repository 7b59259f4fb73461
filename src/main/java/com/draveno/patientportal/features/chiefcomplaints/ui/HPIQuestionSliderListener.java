package com.draveno.patientportal.features.chiefcomplaints.ui;

import android.widget.TextView;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;

/**
 * Forwards slider changes to HPIQuestionFragment.onSliderChange, along with the label and fragment
 * given at construction.
 */
public final class HPIQuestionSliderListener implements BaseOnChangeListener {
    public final TextView valueLabel;
    public final HPIQuestionFragment fragment;

    public HPIQuestionSliderListener(TextView textView, HPIQuestionFragment hPIQuestionFragment) {
        this.valueLabel = textView;
        this.fragment = hPIQuestionFragment;
    }

    @Override
    public final void onValueChange(Object obj, float f, boolean z) {
        onSliderValueChange((Slider) obj, f, z);
    }

    public final void onSliderValueChange(Slider slider, float f, boolean z) {
        HPIQuestionFragment.onSliderChange(this.valueLabel, this.fragment, slider, f, z);
    }
}
