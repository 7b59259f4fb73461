/*
 * Binds a statements row: the root itself as statementsContainer plus a required icon and label.
 * There is no inflate method, so the caller supplies an inflated root to bind. bind casts the root
 * first, then looks up the icon and label in that order and throws a NullPointerException naming
 * the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class StatementsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout statementsContainer;

  @NonNull
  public final ImageView statementsIcon;

  @NonNull
  public final TextView statementsLabel;

  private StatementsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout statementsContainer, @NonNull ImageView statementsIcon,
      @NonNull TextView statementsLabel) {
    this.rootView = rootView;
    this.statementsContainer = statementsContainer;
    this.statementsIcon = statementsIcon;
    this.statementsLabel = statementsLabel;
  }

  @NonNull
  public static StatementsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even if both children exist; statementsContainer and rootView are the
      // same object.
      ConstraintLayout statementsContainer = (ConstraintLayout) rootView;

      id = R.id.statementsIcon;
      ImageView statementsIcon = ViewBindings.findChildViewById(rootView, id);
      if (statementsIcon == null) {
        break missingId;
      }

      id = R.id.statementsLabel;
      TextView statementsLabel = ViewBindings.findChildViewById(rootView, id);
      if (statementsLabel == null) {
        break missingId;
      }

      return new StatementsItemBinding((ConstraintLayout) rootView, statementsContainer,
          statementsIcon, statementsLabel);
    }
    // id is the icon's id if the icon is missing, otherwise the label's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
