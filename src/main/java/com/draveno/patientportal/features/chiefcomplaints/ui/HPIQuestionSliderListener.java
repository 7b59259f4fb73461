package com.draveno.patientportal.features.chiefcomplaints.ui;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.slider.BaseOnChangeListener;
import com.google.android.material.slider.Slider;
import com.draveno.patientportal.features.chiefcomplaints.viewmodels.HpiQuestionsViewModel;

/**
 * Slider listener of an HPI question: shows the value in the label given at construction and, for
 * user drags, stores it as the answer of the fragment's question.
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
        this.valueLabel.setText(String.valueOf((int) f));
        // Only user drags are saved. Setting the value from code must not write an answer.
        if (z) {
            new ViewModelProvider(this.fragment.requireActivity()).get(HpiQuestionsViewModel.class)
                    .setAnswer(this.fragment.requireArguments().getInt(HPIQuestionFragment.Hpi_QuestionId), f);
        }
    }
}
