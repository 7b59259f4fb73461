package checkout;

import com.google.android.gms.wallet.PaymentData;

/**
 * Google Pay payment data that may carry a payment token.
 */
public interface PaymentTokenSource {

    PaymentData getPaymentData();

    boolean hasPaymentToken();
}
