/*
 * Bundles Google Pay PaymentData with the payment component data and the ready and input-valid
 * flags, which go to BasePaymentComponent.
 */
package googlepay;

import com.adyen.checkout.components.model.payments.request.PaymentComponentData;
import com.google.android.gms.wallet.PaymentData;

import payment.BasePaymentComponent;

/**
 * Holds the Google Pay payment data along with the payment component data.
 */
public class GooglePayComponent extends BasePaymentComponent {

    private final PaymentData paymentData;

    public GooglePayComponent(final PaymentComponentData paymentComponentData, final boolean ready,
                              final boolean inputDataValid, final PaymentData paymentData) {
        super(paymentComponentData, ready, inputDataValid);
        this.paymentData = paymentData;
    }

}
