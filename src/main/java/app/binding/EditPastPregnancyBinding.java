/*
 * Gives typed access to the views of activity_edit_past_pregnancy, whose root is a
 * ConstraintLayout, including the toolbar's views through a nested ToolbarBinding. inflate builds
 * the tree and calls bind. bind finds eight ids in order and hands the toolbar view to
 * ToolbarBinding.bind before continuing. The result is either a fully filled instance or an
 * exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class EditPastPregnancyBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView questionTextView;

  @NonNull
  public final RadioButton removeRadioButton;

  /**
   * A nested binding, not a view: it is made by ToolbarBinding.bind from the view with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final RadioButton updateRadioButton;

  @NonNull
  public final RadioGroup updateRadioGroup;

  /**
   * Private; bind supplies every argument after checking it for null.
   */
  private EditPastPregnancyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionButton, @NonNull View divider1, @NonNull View divider2,
      @NonNull TextView questionTextView, @NonNull RadioButton removeRadioButton,
      @NonNull ToolbarBinding toolbar, @NonNull RadioButton updateRadioButton,
      @NonNull RadioGroup updateRadioGroup) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.questionTextView = questionTextView;
    this.removeRadioButton = removeRadioButton;
    this.toolbar = toolbar;
    this.updateRadioButton = updateRadioButton;
    this.updateRadioGroup = updateRadioGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no parent layout parameters.
   */
  @NonNull
  public static EditPastPregnancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPastPregnancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; a non-null parent only shapes the root's
    // layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_edit_past_pregnancy, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the constructor call's cast throws ClassCastException
   * after every lookup succeeds.
   */
  @NonNull
  public static EditPastPregnancyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      id = R.id.removeRadioButton;
      RadioButton removeRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (removeRadioButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because only ToolbarBinding.bind interprets its contents.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs before updateRadioButton and updateRadioGroup are looked up, so anything this call
      // throws escapes first and those two are never checked.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.updateRadioButton;
      RadioButton updateRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (updateRadioButton == null) {
        break missingId;
      }

      id = R.id.updateRadioGroup;
      RadioGroup updateRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (updateRadioGroup == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded and the toolbar binding was built.
      return new EditPastPregnancyBinding((ConstraintLayout) rootView, actionButton, divider1,
          divider2, questionTextView, removeRadioButton, binding_toolbar, updateRadioButton,
          updateRadioGroup);
    }
    // Example: if divider2 is absent, id still holds R.id.divider2 here, and the message names it
    // in the form package:id/divider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
