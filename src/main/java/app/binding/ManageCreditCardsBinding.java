/*
 * Binds the fragment_manage_credit_cards layout: a card list, an add button, a loading spinner,
 * and an empty-state icon and message, all required. Inflation has a single entry point, the
 * three-argument method, which hands the new root to bind. bind looks up six ids in a fixed order.
 * It returns an instance only when every one exists, and otherwise throws a NullPointerException
 * naming the first gap.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class ManageCreditCardsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addNewCardButton;

  @NonNull
  public final RecyclerView creditCardsRecyclerView;

  @NonNull
  public final ImageView emptyStateIcon;

  @NonNull
  public final TextView emptyStateMessage;

  @NonNull
  public final ProgressBar loadingState;

  @NonNull
  public final TextView myCardsLabel;

  private ManageCreditCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addNewCardButton, @NonNull RecyclerView creditCardsRecyclerView,
      @NonNull ImageView emptyStateIcon, @NonNull TextView emptyStateMessage,
      @NonNull ProgressBar loadingState, @NonNull TextView myCardsLabel) {
    this.rootView = rootView;
    this.addNewCardButton = addNewCardButton;
    this.creditCardsRecyclerView = creditCardsRecyclerView;
    this.emptyStateIcon = emptyStateIcon;
    this.emptyStateMessage = emptyStateMessage;
    this.loadingState = loadingState;
    this.myCardsLabel = myCardsLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A caller without a container passes a null parent and false. Passing true with a null parent
   * makes addView throw.
   */
  @NonNull
  public static ManageCreditCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets parent supply layout params without adding the view, and attachment
    // then happens only in the branch below.
    View root = inflater.inflate(R.layout.fragment_manage_credit_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManageCreditCardsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    // Each assignment to id precedes its lookup, so the error names the first absent view. For
    // example, with emptyStateIcon missing, the block exits after creditCardsRecyclerView succeeds
    // and reports emptyStateIcon.
    missingId: {
      id = R.id.addNewCardButton;
      Button addNewCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewCardButton == null) {
        break missingId;
      }

      id = R.id.creditCardsRecyclerView;
      RecyclerView creditCardsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyStateIcon;
      ImageView emptyStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIcon == null) {
        break missingId;
      }

      id = R.id.emptyStateMessage;
      TextView emptyStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateMessage == null) {
        break missingId;
      }

      id = R.id.loadingState;
      ProgressBar loadingState = ViewBindings.findChildViewById(rootView, id);
      if (loadingState == null) {
        break missingId;
      }

      id = R.id.myCardsLabel;
      TextView myCardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (myCardsLabel == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // ConstraintLayout.
      return new ManageCreditCardsBinding((ConstraintLayout) rootView, addNewCardButton,
          creditCardsRecyclerView, emptyStateIcon, emptyStateMessage, loadingState, myCardsLabel);
    }
    // Reached only through a break. getResourceName converts the int id into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
