package checkout;

import com.google.android.gms.wallet.PaymentData;

/**
 * Gives the Google Pay payment data kept for the current payment, or null when there is none yet.
 */
public interface PaymentDataStore {

    PaymentData getPaymentData();
}
