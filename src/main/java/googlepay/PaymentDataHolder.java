/*
 * Holds one mutable PaymentData for PaymentDataStore; getPaymentData returns null until
 * setPaymentData is called.
 */
package googlepay;

import com.google.android.gms.wallet.PaymentData;

import checkout.PaymentDataStore;

class PaymentDataHolder implements PaymentDataStore {

    private PaymentData paymentData;

    @Override
    public PaymentData getPaymentData() {
        return paymentData;
    }

    public void setPaymentData(final PaymentData paymentData) {
        this.paymentData = paymentData;
    }
}
