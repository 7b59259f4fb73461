/*
 * Wraps the inflated password reset screen in typed references to its two password inputs and
 * their labels, an info label, and three included layouts: a NextPrevButtonsBinding, a progress
 * binding and the toolbar. inflate builds the tree and passes the root to bind. bind finds eight
 * children by id in order, binding each included layout through its own binding class, and throws
 * NullPointerException naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

/**
 * Layout for entering a new password.
 * Holds the new password input and its confirmation input.
 */
public final class ResetPasswordBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included layout found under the id buttonLayout; its buttons are reached
   * through it.
   */
  @NonNull
  public final NextPrevButtonsBinding buttonLayoutBinding;

  /**
   * Read it together with newPasswordInput; neither this class nor bind compares their contents.
   */
  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final TextView confirmPasswordLabel;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final TextView newPasswordLabel;

  /**
   * A nested binding for an included layout, not a bare progress view. It is found under the
   * progressBar id.
   */
  @NonNull
  public final ProgressBarViewBinding progressBarBinding;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  private ResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull NextPrevButtonsBinding buttonLayoutBinding,
      @NonNull EditText confirmPasswordInput, @NonNull TextView confirmPasswordLabel,
      @NonNull TextView infoLabel, @NonNull EditText newPasswordInput,
      @NonNull TextView newPasswordLabel, @NonNull ProgressBarViewBinding progressBarBinding,
      @NonNull ToolbarBinding toolbarBinding) {
    this.rootView = rootView;
    this.buttonLayoutBinding = buttonLayoutBinding;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.infoLabel = infoLabel;
    this.newPasswordInput = newPasswordInput;
    this.newPasswordLabel = newPasswordLabel;
    this.progressBarBinding = progressBarBinding;
    this.toolbarBinding = toolbarBinding;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break exits with id holding the resource id whose lookup returned null. Each included
    // layout is bound right after its own lookup, so an exception from NextPrevButtonsBinding.bind
    // stops the method before confirmPasswordInput is checked.
    missingId: {
      id = R.id.buttonLayout;
      View buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }
      NextPrevButtonsBinding buttonLayoutBinding = NextPrevButtonsBinding.bind(buttonLayout);

      id = R.id.confirmPasswordInput;
      EditText confirmPasswordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirmPasswordLabel;
      TextView confirmPasswordLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.newPasswordInput;
      EditText newPasswordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.newPasswordLabel;
      TextView newPasswordLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newPasswordLabel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The found view is wrapped rather than cast, since the id marks an included layout.
      ProgressBarViewBinding progressBarBinding = ProgressBarViewBinding.bind(progressBar);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new ResetPasswordBinding((ConstraintLayout) rootView, buttonLayoutBinding,
          confirmPasswordInput, confirmPasswordLabel, infoLabel, newPasswordInput,
          newPasswordLabel, progressBarBinding, toolbarBinding);
    }
    // Only the first missing id in lookup order is named. A layout lacking both inputs reports
    // id/confirmPasswordInput, since it is looked up before newPasswordInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
