/*
 * Binds a slider question view, a ConstraintLayout holding a Material Slider and a TextView. bind
 * takes an already inflated view and returns a binding only when both children are found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.slider.Slider;
import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class SliderQuestionBinding {
  private final ConstraintLayout rootView;

  public final Slider sliderOptions;

  public final TextView userAnswer;

  private SliderQuestionBinding(ConstraintLayout constraintLayout, Slider slider, TextView textView) {
    this.rootView = constraintLayout;
    this.sliderOptions = slider;
    this.userAnswer = textView;
  }

  public static SliderQuestionBinding bind(View view) {
    // If sliderOptions is absent the exception names it and userAnswer is never looked up; if only
    // userAnswer is absent, i has moved on to R.id.userAnswer.
    int i = R.id.sliderOptions;
    Slider slider = (Slider) ViewBindings.findChildViewById(view, R.id.sliderOptions);
    if (slider != null) {
      i = R.id.userAnswer;
      TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.userAnswer);
      if (textView != null) {
        // The root is cast only after both lookups succeed.
        return new SliderQuestionBinding((ConstraintLayout) view, slider, textView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
