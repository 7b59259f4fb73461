/*
 * Specializes its superclass for Teltelio payments by overriding four hooks, using Dotpay
 * configuration and method objects.
 */
package app.teltelio;

import androidx.lifecycle.e0_2;

import com.adyen.checkout.components.model.payments.request.DotpayPaymentMethod;
import com.adyen.checkout.dotpay.DotpayConfiguration;
import com.adyen.checkout.issuerlist.a_2;
import com.adyen.checkout.issuerlist.b_2;

import payment.PaymentLogger;

import component.ClassLogger;
import component.PaymentDataStore;
import component.PaymentHelper;
import component.PaymentTokenSource;

import state.PaymentRequest;

/**
 * Binds the superclass to Teltelio by supplying a new DotpayPaymentMethod and the single type name
 * "teltelio".
 */
public final class TeltelioIssuerComponent extends a_2 {
    /**
     * Logger tagged with this class.
     */
    public static final PaymentLogger LOG = new ClassLogger(TeltelioIssuerComponent.class);

    /**
     * g() returns this array itself, so every caller shares the one instance.
     */
    private static final String[] paymentMethodTypes = new String[] {"teltelio"};

    public TeltelioIssuerComponent(e0_2 paymentParams, PaymentHelper helper,
                                 DotpayConfiguration multiModuleConfiguration) {
        super(paymentParams, helper, multiModuleConfiguration);
    }

    @Override
    protected PaymentTokenSource A(PaymentDataStore requestData) {
        return L((b_2) requestData);
    }

    @Override
    protected PaymentRequest L(b_2 requestData) {
        return super.L(requestData);
    }

    @Override
    protected DotpayPaymentMethod K() {
        return new DotpayPaymentMethod();
    }

    @Override
    public String[] g() {
        return paymentMethodTypes;
    }
}
