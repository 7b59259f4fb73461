/*
 * Binds one past_pregnancy_complication_item entry, made of a check box and a divider under a
 * ConstraintLayout root. bind returns the pair only when both ids resolve, and otherwise throws a
 * NullPointerException with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class PastPregnancyComplicationItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBoxSelectAnswer;

  /**
   * Typed as a plain View, so a view of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  private PastPregnancyComplicationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBoxSelectAnswer, @NonNull View divider) {
    this.rootView = rootView;
    this.checkBoxSelectAnswer = checkBoxSelectAnswer;
    this.divider = divider;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastPregnancyComplicationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches first and adds to parent only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.past_pregnancy_complication_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastPregnancyComplicationItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // checkBoxSelectAnswer is checked first, so if both views are absent the error names that id
    // and divider is never searched.
    missingId: {
      id = R.id.checkBoxSelectAnswer;
      CheckBox checkBoxSelectAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSelectAnswer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new PastPregnancyComplicationItemBinding((ConstraintLayout) rootView,
          checkBoxSelectAnswer, divider);
    }
    // Reached only through a break. getResourceName supplies the package:id/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
