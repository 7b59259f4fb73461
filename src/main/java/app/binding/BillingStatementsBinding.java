/*
 * Wraps the billing statements screen's inflated view tree and exposes its list, error, loading
 * and root views as typed fields. inflate builds the tree from the layout and hands it to bind.
 * bind looks up each required child by ID, wraps the nested error layout through
 * StatementsItemBinding, and only then builds the instance. The constructor is private, so bind is
 * the only way to get one. A missing child stops bind with an exception naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.draveno.patientportal.R;

public final class BillingStatementsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView billingStatementsList;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final StatementsItemBinding errorLayout;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ConstraintLayout rootContainer;

  private BillingStatementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView billingStatementsList, @NonNull FrameLayout errorContainer,
      @NonNull StatementsItemBinding errorLayout, @NonNull FrameLayout loadingContainer,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.billingStatementsList = billingStatementsList;
    this.errorContainer = errorContainer;
    this.errorLayout = errorLayout;
    this.loadingContainer = loadingContainer;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static BillingStatementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so the root is added to parent only by the explicit
    // addView below. Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_billing_statements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingStatementsBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its ID still in id.
    int id;
    missingId: {
      id = R.id.billingStatementsList;
      RecyclerView billingStatementsList = ViewBindings.findChildViewById(rootView, id);
      if (billingStatementsList == null) {
        break missingId;
      }

      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The errorLayout child is wrapped in its own binding after its null check, so
      // StatementsItemBinding.bind never receives null.
      StatementsItemBinding binding_errorLayout = StatementsItemBinding.bind(errorLayout);

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      // rootContainer and the private root field refer to the same object. The cast requires the
      // root to be a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new BillingStatementsBinding((ConstraintLayout) rootView, billingStatementsList,
          errorContainer, binding_errorLayout, loadingContainer, rootContainer);
    }
    // id still holds the last looked-up ID when this runs. For example, it is R.id.errorContainer
    // if that lookup returned null, and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
