/*
 * Wraps an inflated billing statement detail view tree in typed references to its children.
 * inflate builds the tree from its layout resource and passes the root to bind. bind looks up each
 * required child by id, wraps the included error layout in a StatementsItemBinding, and throws if
 * any child is absent. The constructor is private and only bind calls it, after every lookup has
 * succeeded, so each field of an instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import com.radaee.view.PDFViewPager;

import androidx.viewbinding.ViewBindings;

/**
 * Layout for the billing statement detail screen, showing the statement PDF
 * and its billing info.
 */
public final class BillingStatementDetailBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final StatementsItemBinding errorLayoutBinding;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final PDFViewPager pdfViewPager;

  /**
   * The same object as the root view: bind fills it by casting rootView rather than by an id
   * lookup, so it can never be the missing view.
   */
  @NonNull
  public final ConstraintLayout statementRootLayout;

  @NonNull
  public final LinearLayout statementBillingInfo;

  @NonNull
  public final TextView statementDate;

  @NonNull
  public final TextView statementPastDue;

  @NonNull
  public final TextView statementTotalCharges;

  private BillingStatementDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout errorContainer, @NonNull StatementsItemBinding errorLayoutBinding,
      @NonNull FrameLayout loadingContainer, @NonNull PDFViewPager pdfViewPager,
      @NonNull ConstraintLayout statementRootLayout, @NonNull LinearLayout statementBillingInfo,
      @NonNull TextView statementDate, @NonNull TextView statementPastDue,
      @NonNull TextView statementTotalCharges) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorLayoutBinding = errorLayoutBinding;
    this.loadingContainer = loadingContainer;
    this.pdfViewPager = pdfViewPager;
    this.statementRootLayout = statementRootLayout;
    this.statementBillingInfo = statementBillingInfo;
    this.statementDate = statementDate;
    this.statementPastDue = statementPastDue;
    this.statementTotalCharges = statementTotalCharges;
  }

  @NonNull
  public static BillingStatementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater give the root the parent's layout
    // params while returning the root itself; attaching is done separately below. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_view_billing_statement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingStatementDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break leaves this block with id holding the resource id whose lookup returned null; only
    // a full pass reaches the return inside it. findChildViewById searches the root's descendants,
    // not the root itself.
    missingId: {
      id = R.id.errorContainer;
      FrameLayout errorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      StatementsItemBinding errorLayoutBinding = StatementsItemBinding.bind(errorLayout);

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.pdfViewPager;
      PDFViewPager pdfViewPager = (PDFViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pdfViewPager == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException instead of the
      // missing-view error.
      ConstraintLayout statementRootLayout = (ConstraintLayout) rootView;

      id = R.id.statementBillingInfo;
      LinearLayout statementBillingInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (statementBillingInfo == null) {
        break missingId;
      }

      id = R.id.statementDate;
      TextView statementDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statementDate == null) {
        break missingId;
      }

      id = R.id.statementPastDue;
      TextView statementPastDue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statementPastDue == null) {
        break missingId;
      }

      id = R.id.statementTotalCharges;
      TextView statementTotalCharges = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statementTotalCharges == null) {
        break missingId;
      }

      return new BillingStatementDetailBinding((ConstraintLayout) rootView, errorContainer,
          errorLayoutBinding, loadingContainer, pdfViewPager, statementRootLayout,
          statementBillingInfo, statementDate, statementPastDue, statementTotalCharges);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // statementDate yields a message ending in id/statementDate. Only the first absent view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
