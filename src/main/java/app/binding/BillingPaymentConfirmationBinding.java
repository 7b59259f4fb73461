/*
 * Gives typed access to the five child views of the payment confirmation layout. Both inflate
 * overloads create the layout and pass its root to bind, which looks each child up by id in a
 * fixed order and throws on the first one that is absent. bind can also wrap a view that was
 * inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draveno.patientportal.R;
import androidx.viewbinding.ViewBindings;

public final class BillingPaymentConfirmationBinding {
  private final ConstraintLayout rootView;

  public final Button doneButton;

  public final ImageView headerIcon;

  public final TextView headerTitle;

  public final Button makeAdditionalPaymentButton;

  public final TextView thankYouMessage;

  private BillingPaymentConfirmationBinding(ConstraintLayout rootView,
      Button doneButton, ImageView headerIcon,
      TextView headerTitle, Button makeAdditionalPaymentButton,
      TextView thankYouMessage) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.headerIcon = headerIcon;
    this.headerTitle = headerTitle;
    this.makeAdditionalPaymentButton = makeAdditionalPaymentButton;
    this.thankYouMessage = thankYouMessage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build LayoutParams from, and nothing is
   * attached.
   */
  public static BillingPaymentConfirmationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BillingPaymentConfirmationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here and attaching is done by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_billing_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BillingPaymentConfirmationBinding bind(View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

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

      id = R.id.makeAdditionalPaymentButton;
      Button makeAdditionalPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (makeAdditionalPaymentButton == null) {
        break missingId;
      }

      id = R.id.thankYouMessage;
      TextView thankYouMessage = ViewBindings.findChildViewById(rootView, id);
      if (thankYouMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException; a child found
      // under an id but of another class also fails at its assignment.
      return new BillingPaymentConfirmationBinding((ConstraintLayout) rootView, doneButton,
          headerIcon, headerTitle, makeAdditionalPaymentButton, thankYouMessage);
    }
    // Only the first missing id in lookup order is reported: with headerIcon absent, id still
    // holds R.id.headerIcon and the message ends in its package:id/headerIcon name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
