/*
 * Binds the add_baby_item layout's root and six child views to typed fields. inflate always
 * inflates without attaching, adds the root to parent only on request, then hands it to bind. bind
 * checks each id in order and throws a NullPointerException naming the first one absent. There is
 * no single-argument inflate overload here, so a caller must supply parent and attachToParent
 * explicitly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;

import androidx.viewbinding.ViewBindings;

public final class AddBabyItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView babyDetails;

  @NonNull
  public final ImageView babyImage;

  @NonNull
  public final TextView babyName;

  @NonNull
  public final TextView deliveryDetails;

  @NonNull
  public final Button editButton;

  @NonNull
  public final View separationLine;

  private AddBabyItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView babyDetails,
      @NonNull ImageView babyImage, @NonNull TextView babyName, @NonNull TextView deliveryDetails,
      @NonNull Button editButton, @NonNull View separationLine) {
    this.rootView = rootView;
    this.babyDetails = babyDetails;
    this.babyImage = babyImage;
    this.babyName = babyName;
    this.deliveryDetails = deliveryDetails;
    this.editButton = editButton;
    this.separationLine = separationLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBabyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated layout, not parent, reaches bind; parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.add_baby_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBabyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from layout ids here: babyDetails comes from babyDetailsTV, babyImage
      // from babyIV, babyName from babyNameTV, deliveryDetails from deliveryDetailsTV and
      // editButton from editBtn, so searching the layout by field name finds nothing.
      id = R.id.babyDetailsTV;
      TextView babyDetails = ViewBindings.findChildViewById(rootView, id);
      if (babyDetails == null) {
        break missingId;
      }

      id = R.id.babyIV;
      ImageView babyImage = ViewBindings.findChildViewById(rootView, id);
      if (babyImage == null) {
        break missingId;
      }

      id = R.id.babyNameTV;
      TextView babyName = ViewBindings.findChildViewById(rootView, id);
      if (babyName == null) {
        break missingId;
      }

      id = R.id.deliveryDetailsTV;
      TextView deliveryDetails = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetails == null) {
        break missingId;
      }

      id = R.id.editBtn;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.separationLine;
      View separationLine = ViewBindings.findChildViewById(rootView, id);
      if (separationLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, after all six lookups
      // have already succeeded.
      return new AddBabyItemBinding((ConstraintLayout) rootView, babyDetails, babyImage, babyName,
          deliveryDetails, editButton, separationLine);
    }
    // id holds whichever lookup broke out, so the message names exactly the first missing view in
    // the order above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
