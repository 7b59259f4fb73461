/*
 * Binds one past_pregnancy_baby_item entry, a text view and an image view under a ConstraintLayout
 * root. bind checks both ids and throws a NullPointerException naming whichever one is missing
 * first. inflate builds the entry and passes its root straight to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class PastPregnancyBabyItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView babyDetailsTextView;

  @NonNull
  public final ImageView babyImageView;

  private PastPregnancyBabyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView babyDetailsTextView, @NonNull ImageView babyImageView) {
    this.rootView = rootView;
    this.babyDetailsTextView = babyDetailsTextView;
    this.babyImageView = babyImageView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastPregnancyBabyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets a container supply layout params without adding the entry. Passing
    // true adds it at once, and then parent must be non-null.
    View root = inflater.inflate(R.layout.past_pregnancy_baby_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastPregnancyBabyItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // babyDetailsTV is checked before babyIV, so when both are absent only babyDetailsTV is
    // reported.
    missingId: {
      id = R.id.babyDetailsTV;
      TextView babyDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (babyDetailsTextView == null) {
        break missingId;
      }

      id = R.id.babyIV;
      ImageView babyImageView = ViewBindings.findChildViewById(rootView, id);
      if (babyImageView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the entry's root is not a ConstraintLayout.
      return new PastPregnancyBabyItemBinding((ConstraintLayout) rootView, babyDetailsTextView,
          babyImageView);
    }
    // Reached only by break. The int id becomes a package:id/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
