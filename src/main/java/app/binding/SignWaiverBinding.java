/*
 * Binds the waiver signing screen. inflate builds the activity layout, with no parent by default,
 * and passes the root to bind. bind looks up the divider, button row, drawing canvas, clear and
 * done buttons, consent and prompt texts, and the toolbar. The toolbar child is wrapped in its own
 * ToolbarBinding before the holder is built, and getRootView returns the LinearLayout root. If any
 * child is missing, bind stops with an exception naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.core.views.CanvasView;

public final class SignWaiverBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionDivider;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final CanvasView canvasView;

  @NonNull
  public final Button clear;

  @NonNull
  public final TextView consentText;

  @NonNull
  public final Button done;

  @NonNull
  public final TextView signBelow;

  @NonNull
  public final ToolbarBinding toolbar;

  private SignWaiverBinding(@NonNull LinearLayout rootView, @NonNull View actionDivider,
      @NonNull ConstraintLayout buttonLayout, @NonNull CanvasView canvasView,
      @NonNull Button clear, @NonNull TextView consentText, @NonNull Button done,
      @NonNull TextView signBelow, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.actionDivider = actionDivider;
    this.buttonLayout = buttonLayout;
    this.canvasView = canvasView;
    this.clear = clear;
    this.consentText = consentText;
    this.done = done;
    this.signBelow = signBelow;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static SignWaiverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach set to false, so the root is not added anywhere and the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignWaiverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the root reaches parent only through the addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(com.draveno.patientportal.R.layout.activity_sign_waiver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignWaiverBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its ID still in id.
    View actionDivider;
    ConstraintLayout buttonLayout;
    CanvasView canvasView;
    Button clear;
    TextView consentText;
    Button done;
    TextView signBelow;
    // The toolbar is held as a plain View until its null check passes, and only then converted to
    // a ToolbarBinding.
    View toolbar;
    int id;
    missingId: {
      id = com.draveno.patientportal.R.id.action_divider;
      actionDivider = ViewBindings.findChildViewById(rootView, id);
      if (actionDivider == null) {
        break missingId;
      }

      id = com.draveno.patientportal.R.id.button_layout;
      buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = com.draveno.patientportal.R.id.canvas_view;
      canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = com.draveno.patientportal.R.id.clear;
      clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = com.draveno.patientportal.R.id.consent_text;
      consentText = ViewBindings.findChildViewById(rootView, id);
      if (consentText == null) {
        break missingId;
      }

      id = com.draveno.patientportal.R.id.done;
      done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = com.draveno.patientportal.R.id.sign_below;
      signBelow = ViewBindings.findChildViewById(rootView, id);
      if (signBelow == null) {
        break missingId;
      }

      id = com.draveno.patientportal.R.id.toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs only after the toolbar view is known to exist, so it never
      // receives null.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the root to be a LinearLayout, which matches the type that getRootView
      // returns.
      return new SignWaiverBinding((LinearLayout) rootView, actionDivider, buttonLayout, canvasView,
          clear, consentText, done, signBelow, binding_toolbar);
    }
    // id still holds the failed lookup, for example R.id.consent_text if that view is absent, and
    // becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
