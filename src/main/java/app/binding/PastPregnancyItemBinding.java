/*
 * Binds one past_pregnancy_item entry. It holds title, delivery-details and baby-information
 * texts, an edit button, a nested RecyclerView for babies, and a ConstraintLayout Group. bind
 * checks the six ids in order and either returns a fully populated instance or throws a
 * NullPointerException naming the first missing id. inflate always inflates detached and attaches
 * only on request before delegating to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class PastPregnancyItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView babiesRecyclerView;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references rather than
   * holding them as children.
   */
  @NonNull
  public final Group babyInfoGroup;

  @NonNull
  public final TextView babyInformationTextView;

  @NonNull
  public final TextView deliveryDetailsTextView;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView titleTextView;

  private PastPregnancyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView babiesRecyclerView, @NonNull Group babyInfoGroup,
      @NonNull TextView babyInformationTextView, @NonNull TextView deliveryDetailsTextView,
      @NonNull Button editButton, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.babiesRecyclerView = babiesRecyclerView;
    this.babyInfoGroup = babyInfoGroup;
    this.babyInformationTextView = babyInformationTextView;
    this.deliveryDetailsTextView = deliveryDetailsTextView;
    this.editButton = editButton;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PastPregnancyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation lets parent supply layout params without adding the view. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.past_pregnancy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PastPregnancyItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // id is assigned before each lookup, so on exit it names the first absent view. For example,
    // with editBtn absent, babiesRV through deliveryDetailsTV succeed, the block exits at editBtn,
    // and titleTV is never searched.
    missingId: {
      id = R.id.babiesRV;
      RecyclerView babiesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (babiesRecyclerView == null) {
        break missingId;
      }

      id = R.id.babyInfoGroup;
      Group babyInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (babyInfoGroup == null) {
        break missingId;
      }

      id = R.id.babyInformationTV;
      TextView babyInformationTextView = ViewBindings.findChildViewById(rootView, id);
      if (babyInformationTextView == null) {
        break missingId;
      }

      id = R.id.deliveryDetailsTV;
      TextView deliveryDetailsTextView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryDetailsTextView == null) {
        break missingId;
      }

      id = R.id.editBtn;
      Button editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new PastPregnancyItemBinding((ConstraintLayout) rootView, babiesRecyclerView,
          babyInfoGroup, babyInformationTextView, deliveryDetailsTextView, editButton,
          titleTextView);
    }
    // Reached only by break. The int id is converted into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
