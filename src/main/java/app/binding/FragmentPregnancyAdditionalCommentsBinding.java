/*
 * Binds the additional comments form, a ConstraintLayout with a Material TextInputEditText, a
 * TextInputLayout and a TextView. bind looks up the three children in order and either returns a
 * binding holding all of them or throws naming the first one absent. inflate creates the view,
 * optionally attaches it to the given parent, then binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentPregnancyAdditionalCommentsBinding {
  private final ConstraintLayout rootView;

  public final TextInputEditText commentsTextInput;

  public final TextInputLayout commentsTextInputLayout;

  public final TextView commentsTextView;

  private FragmentPregnancyAdditionalCommentsBinding(ConstraintLayout constraintLayout, TextInputEditText textInputEditText, TextInputLayout textInputLayout, TextView textView) {
    this.rootView = constraintLayout;
    this.commentsTextInput = textInputEditText;
    this.commentsTextInputLayout = textInputLayout;
    this.commentsTextView = textView;
  }

  public static FragmentPregnancyAdditionalCommentsBinding bind(View view) {
    // Lookups run input, layout, then text view; if commentsTextInputLayout is absent, i is
    // R.id.commentsTextInputLayout and commentsTextView is never searched for.
    int i = R.id.commentsTextInput;
    TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.commentsTextInput);
    if (textInputEditText != null) {
      i = R.id.commentsTextInputLayout;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.commentsTextInputLayout);
      if (textInputLayout != null) {
        i = R.id.commentsTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.commentsTextView);
        if (textView != null) {
          // The root cast to ConstraintLayout happens only after all three views are found.
          return new FragmentPregnancyAdditionalCommentsBinding((ConstraintLayout) view, textInputEditText, textInputLayout, textView);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static FragmentPregnancyAdditionalCommentsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    // attachToRoot stays false so bind receives the layout root; the manual addView when z is true
    // needs a non-null viewGroup.
    View inflate = layoutInflater.inflate(R.layout.fragment_pregnancy_additional_comments, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
