/*
 * Binds the payment screen: a header, amount and message texts, an icon, a begin button and a
 * copay balance section with its own PaymentSummaryBinding. bind checks seven children in turn,
 * creates the nested binding as soon as its root is found, and throws naming the first absent id.
 * The root ConstraintLayout is stored twice, as rootView and paymentLayout.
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

public final class FragmentPaymentBinding {
  private final ConstraintLayout rootView;

  public final Button beginPaymentButton;

  public final TextView bottomMessage;

  /**
   * Built from the copayBalanceLayout view by PaymentSummaryBinding.bind rather than holding the
   * view itself.
   */
  public final PaymentSummaryBinding copayBalanceLayout;

  public final TextView headerMakeAPayment;

  public final TextView payAmount;

  public final TextView payMessage;

  public final ImageView paymentIcon;
  /**
   * Same instance as rootView; both receive the cast root in bind.
   */
  public final ConstraintLayout paymentLayout;

  /**
   * Four TextView parameters are positional: bottomMessage, headerMakeAPayment, payAmount and
   * payMessage in that order, with the nested binding between the first and second.
   */
  private FragmentPaymentBinding(ConstraintLayout constraintLayout, Button button, TextView textView, PaymentSummaryBinding paymentSummaryBinding, TextView textView2, TextView textView3, TextView textView4, ImageView imageView, ConstraintLayout constraintLayout2) {
    this.rootView = constraintLayout;
    this.beginPaymentButton = button;
    this.bottomMessage = textView;
    this.copayBalanceLayout = paymentSummaryBinding;
    this.headerMakeAPayment = textView2;
    this.payAmount = textView3;
    this.payMessage = textView4;
    this.paymentIcon = imageView;
    this.paymentLayout = constraintLayout2;
  }

  public static FragmentPaymentBinding bind(View view) {
    int i = R.id.beginPaymentButton;
    Button button = (Button) ViewBindings.findChildViewById(view, R.id.beginPaymentButton);
    if (button != null) {
      i = R.id.bottomMessage;
      TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.bottomMessage);
      if (textView != null) {
        i = R.id.copayBalanceLayout;
        View copayBalanceView = ViewBindings.findChildViewById(view, R.id.copayBalanceLayout);
        if (copayBalanceView != null) {
          // The nested bind runs before headerMakeAPayment is checked, so it executes even if a
          // later required view turns out missing and the whole bind throws.
          PaymentSummaryBinding bind = PaymentSummaryBinding.bind(copayBalanceView);
          i = R.id.headerMakeAPayment;
          TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.headerMakeAPayment);
          if (textView2 != null) {
            i = R.id.payAmount;
            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.payAmount);
            if (textView3 != null) {
              i = R.id.payMessage;
              TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.payMessage);
              if (textView4 != null) {
                i = R.id.paymentIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.paymentIcon);
                if (imageView != null) {
                  // The cast waits until all seven lookups pass, so a root of another type fails
                  // with ClassCastException rather than the missing-view message.
                  ConstraintLayout constraintLayout = (ConstraintLayout) view;
                  return new FragmentPaymentBinding(constraintLayout, button, textView, bind, textView2, textView3, textView4, imageView, constraintLayout);
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static FragmentPaymentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
    View inflate = layoutInflater.inflate(R.layout.fragment_payment, viewGroup, false);
    if (z) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }

  public ConstraintLayout getRoot() {
    return this.rootView;
  }
}
