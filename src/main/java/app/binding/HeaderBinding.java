/*
 * Checks that a header view has an icon child and a title child, and holds them as typed fields.
 * bind is the only way in, since the constructor is private and no inflate is offered. Callers
 * therefore pass a header view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class HeaderBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerTitle;

  private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView headerIcon,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
  }

  @NonNull
  public static HeaderBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its ID still in id.
    int id;
    missingId: {
      id = R.id.headerIcon;
      ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // Both children have been found by this point. The root is cast, so it must be a
      // ConstraintLayout.
      return new HeaderBinding((ConstraintLayout) rootView, headerIcon, headerTitle);
    }
    // Names the ID whose lookup failed, either headerIcon or headerTitle, in the thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
