/*
 * Binds the activity_medical_intake_summary layout. It holds a card list, a done-button area,
 * loading and error containers, and two included sub-layouts wrapped in RefreshBinding and
 * ToolbarBinding. bind looks up eight child ids in order and turns each included sub-layout into a
 * nested binding as soon as it is found. It throws a NullPointerException naming the first missing
 * id. The root has no lookup of its own and is reachable through mainLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class MedicalIntakeSummaryBinding2 {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this id passes the lookup.
   */
  @NonNull
  public final View buttonSeparator;

  @NonNull
  public final LinearLayout cardContainer;

  @NonNull
  public final FrameLayout doneButtonContainer;

  @NonNull
  public final FrameLayout errorContainer;

  /**
   * This is a nested binding for the included error content, not the errorContainer frame.
   */
  @NonNull
  public final RefreshBinding errorLayout;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * This is the same object as the root view, taken from a cast rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final Button summaryActionButton;

  /**
   * Filled from the view with id toolbar, which is then wrapped in ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private MedicalIntakeSummaryBinding2(@NonNull ConstraintLayout rootView,
      @NonNull View buttonSeparator, @NonNull LinearLayout cardContainer,
      @NonNull FrameLayout doneButtonContainer, @NonNull FrameLayout errorContainer,
      @NonNull RefreshBinding errorLayout, @NonNull FrameLayout loadingContainer,
      @NonNull ConstraintLayout mainLayout, @NonNull Button summaryActionButton,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.buttonSeparator = buttonSeparator;
    this.cardContainer = cardContainer;
    this.doneButtonContainer = doneButtonContainer;
    this.errorContainer = errorContainer;
    this.errorLayout = errorLayout;
    this.loadingContainer = loadingContainer;
    this.mainLayout = mainLayout;
    this.summaryActionButton = summaryActionButton;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static MedicalIntakeSummaryBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedicalIntakeSummaryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always detaches first, and attachment happens only in the branch below. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_medical_intake_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedicalIntakeSummaryBinding2 bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each id is stored before its lookup, so on exit id names the first missing view. For
    // example, with loadingContainer absent, summaryActionButton and toolbar are never searched.
    missingId: {
      id = R.id.buttonSeparator;
      View buttonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeparator == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.doneButtonContainer;
      FrameLayout doneButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (doneButtonContainer == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Bound only once errorLayout is known to be non-null, and before the later lookups run.
      RefreshBinding binding_errorLayout = RefreshBinding.bind(errorLayout);

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // There is no lookup and no id change here. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.summaryActionButton;
      Button summaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryActionButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The included toolbar view is wrapped only after its null check, and it is the last lookup
      // before construction.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new MedicalIntakeSummaryBinding2((ConstraintLayout) rootView, buttonSeparator,
          cardContainer, doneButtonContainer, errorContainer, binding_errorLayout, loadingContainer,
          mainLayout, summaryActionButton, binding_toolbar);
    }
    // Reached only by break. getResourceName gives the package:id/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
