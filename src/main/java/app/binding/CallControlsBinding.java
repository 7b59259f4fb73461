/*
 * Binds an already inflated call-controls view: five icon views, a required tooltip text and an
 * optional second tooltip text. This binding offers only bind, so the caller inflates or finds the
 * root first. The root itself is exposed as container; every required child is looked up in order,
 * and the first one missing ends in a NullPointerException naming it, while the optional view is
 * simply stored as null when absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class CallControlsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, both set from the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView buttonFlashlight;

  @NonNull
  public final ImageView buttonLeave;

  @NonNull
  public final ImageView buttonMute;

  @NonNull
  public final ImageView buttonSwitchCamera;

  /**
   * The only field that may be null, since bind accepts a layout without this view; callers must
   * check it before use.
   */
  @Nullable
  public final TextView dummyTooltipText;

  @NonNull
  public final TextView tooltipText;

  private CallControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView arrowDown,
      @NonNull ImageView buttonFlashlight, @NonNull ImageView buttonLeave,
      @NonNull ImageView buttonMute, @NonNull ImageView buttonSwitchCamera,
      @Nullable TextView dummyTooltipText, @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.container = container;
    this.arrowDown = arrowDown;
    this.buttonFlashlight = buttonFlashlight;
    this.buttonLeave = buttonLeave;
    this.buttonMute = buttonMute;
    this.buttonSwitchCamera = buttonSwitchCamera;
    this.dummyTooltipText = dummyTooltipText;
    this.tooltipText = tooltipText;
  }

  @NonNull
  public static CallControlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as container, and this cast throws ClassCastException before any child
      // lookup if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.arrowDown;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.buttonFlashlight;
      ImageView buttonFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (buttonFlashlight == null) {
        break missingId;
      }

      id = R.id.buttonLeave;
      ImageView buttonLeave = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeave == null) {
        break missingId;
      }

      id = R.id.buttonMute;
      ImageView buttonMute = ViewBindings.findChildViewById(rootView, id);
      if (buttonMute == null) {
        break missingId;
      }

      id = R.id.buttonSwitchCamera;
      ImageView buttonSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonSwitchCamera == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      TextView dummyTooltipText = ViewBindings.findChildViewById(rootView, R.id.dummy_tooltip_text);

      // The optional lookup above does not assign id, so id still holds R.id.buttonSwitchCamera
      // until this line; only required lookups set it, keeping the error message tied to a
      // required view.
      id = R.id.tooltip_text;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      return new CallControlsBinding((ConstraintLayout) rootView, container, arrowDown,
          buttonFlashlight, buttonLeave, buttonMute, buttonSwitchCamera, dummyTooltipText,
          tooltipText);
    }
    // Never reached because of dummyTooltipText, since its absence does not break out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
