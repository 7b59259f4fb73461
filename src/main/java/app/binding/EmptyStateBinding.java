/*
 * Binds an empty-state layout: an icon, a message and an action button under a ConstraintLayout
 * root. Only bind is offered, so the caller passes an already inflated view. The three children
 * are looked up by id in order, stopping at the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding {
  private final ConstraintLayout rootView;

  public final Button emptyStateActionButton;

  public final ImageView emptyStateIcon;

  public final TextView emptyStateText;

  private EmptyStateBinding(ConstraintLayout rootView,
      Button emptyStateActionButton, ImageView emptyStateIcon,
      TextView emptyStateText) {
    this.rootView = rootView;
    this.emptyStateActionButton = emptyStateActionButton;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateText = emptyStateText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static EmptyStateBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.emptyStateActionButton;
      Button emptyStateActionButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateActionButton == null) {
        break missingId;
      }

      id = R.id.emptyStateIcon;
      ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.emptyStateText;
      TextView emptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another type throws ClassCastException here even
      // after all three lookups succeeded.
      return new EmptyStateBinding((ConstraintLayout) rootView, emptyStateActionButton,
          emptyStateIcon, emptyStateText);
    }
    // With emptyStateIcon absent, for example, id still holds R.id.emptyStateIcon and that name
    // ends the message; emptyStateText is then not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
