/*
 * Binds a refresh prompt view. bind looks up its refresh button, icon, info label and try-again
 * button by ID, exposes the root itself as container, and builds the holder only if every lookup
 * succeeds. Callers supply a view that is already inflated, since only bind is offered. The root
 * kept in the private field is not exposed.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class RefreshBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView refreshInfoLabel;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button tryAgainLaterButton;

  private RefreshBinding(@NonNull ConstraintLayout rootView, @NonNull Button refreshButton,
      @NonNull ImageView refreshIcon, @NonNull TextView refreshInfoLabel,
      @NonNull ConstraintLayout container, @NonNull Button tryAgainLaterButton) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
    this.refreshIcon = refreshIcon;
    this.refreshInfoLabel = refreshInfoLabel;
    this.container = container;
    this.tryAgainLaterButton = tryAgainLaterButton;
  }

  @NonNull
  public static RefreshBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its ID still in id.
    int id;
    missingId: {
      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.refreshIcon;
      ImageView refreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.refreshInfoLabel;
      TextView refreshInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (refreshInfoLabel == null) {
        break missingId;
      }

      // container reuses the root instead of a lookup, so the cast runs before the last check. A
      // root that is not a ConstraintLayout fails with a cast error rather than the missing-ID
      // exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tryAgainLaterButton;
      Button tryAgainLaterButton = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainLaterButton == null) {
        break missingId;
      }

      return new RefreshBinding((ConstraintLayout) rootView, refreshButton, refreshIcon,
          refreshInfoLabel, container, tryAgainLaterButton);
    }
    // Only reached after a break, with id left at the failed lookup, for example
    // R.id.tryAgainLaterButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
