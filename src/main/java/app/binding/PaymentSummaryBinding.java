/*
 * Gives typed access to a payment summary block of label and amount text views for copay, previous
 * balance and total payment, separated by a delimiter view. Only bind is offered, so the layout is
 * inflated elsewhere and handed in. bind looks up the seven children by id in a fixed order and
 * throws on the first one absent. Setting the amounts is left to the caller through these fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class PaymentSummaryBinding {
  private final ConstraintLayout rootView;

  public final TextView copayAmount;

  public final TextView copayText;

  /**
   * delimiter is held as a plain View, so any view class with that id is accepted.
   */
  public final View delimiter;

  public final TextView previousBalanceAmount;

  public final TextView previousBalanceText;

  public final TextView totalPaymentAmount;

  public final TextView totalPaymentText;

  private PaymentSummaryBinding(ConstraintLayout rootView, TextView copayAmount,
      TextView copayText, View delimiter,
      TextView previousBalanceAmount, TextView previousBalanceText,
      TextView totalPaymentAmount, TextView totalPaymentText) {
    this.rootView = rootView;
    this.copayAmount = copayAmount;
    this.copayText = copayText;
    this.delimiter = delimiter;
    this.previousBalanceAmount = previousBalanceAmount;
    this.previousBalanceText = previousBalanceText;
    this.totalPaymentAmount = totalPaymentAmount;
    this.totalPaymentText = totalPaymentText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaymentSummaryBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.copayAmount;
      TextView copayAmount = ViewBindings.findChildViewById(rootView, id);
      if (copayAmount == null) {
        break missingId;
      }

      id = R.id.copayText;
      TextView copayText = ViewBindings.findChildViewById(rootView, id);
      if (copayText == null) {
        break missingId;
      }

      id = R.id.delimiter;
      View delimiter = ViewBindings.findChildViewById(rootView, id);
      if (delimiter == null) {
        break missingId;
      }

      id = R.id.previousBalanceAmount;
      TextView previousBalanceAmount = ViewBindings.findChildViewById(rootView, id);
      if (previousBalanceAmount == null) {
        break missingId;
      }

      id = R.id.previousBalanceText;
      TextView previousBalanceText = ViewBindings.findChildViewById(rootView, id);
      if (previousBalanceText == null) {
        break missingId;
      }

      id = R.id.totalPaymentAmount;
      TextView totalPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentAmount == null) {
        break missingId;
      }

      id = R.id.totalPaymentText;
      TextView totalPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (totalPaymentText == null) {
        break missingId;
      }

      // All seven lookups have succeeded here; the cast then requires a ConstraintLayout root.
      return new PaymentSummaryBinding((ConstraintLayout) rootView, copayAmount, copayText,
          delimiter, previousBalanceAmount, previousBalanceText, totalPaymentAmount,
          totalPaymentText);
    }
    // With previousBalanceAmount and totalPaymentText both missing, id stops at
    // R.id.previousBalanceAmount and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
