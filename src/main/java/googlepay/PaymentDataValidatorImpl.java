/*
 * Wraps one fixed PaymentData as a PaymentTokenSource and reports whether it carries a payment
 * token.
 */
package googlepay;

import android.text.TextUtils;

import com.google.android.gms.wallet.PaymentData;

import checkout.PaymentTokenSource;
import paymentutils.PaymentTokenUtils;

class PaymentDataValidatorImpl implements PaymentTokenSource {

    private final PaymentData paymentData;

    PaymentDataValidatorImpl(final PaymentData paymentData) {
        this.paymentData = paymentData;
    }

    @Override
    public PaymentData getPaymentData() {
        return paymentData;
    }

    @Override
    public boolean hasPaymentToken() {
        // False when the data is null or the token is null or empty, since TextUtils.isEmpty
        // treats both as empty.
        return paymentData != null && !TextUtils.isEmpty(PaymentTokenUtils.getToken(paymentData));
    }

}
