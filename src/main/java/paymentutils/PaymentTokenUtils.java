package paymentutils;

import com.google.android.gms.wallet.PaymentData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the payment token out of Google Pay payment data.
 */
public final class PaymentTokenUtils {

    private PaymentTokenUtils() {
    }

    /**
     * The token is paymentMethodData.tokenizationData.token of the payment data's JSON; null when
     * the JSON has none or cannot be read.
     */
    public static String getToken(PaymentData paymentData) {
        try {
            JSONObject tokenizationData = new JSONObject(paymentData.toJson())
                    .getJSONObject("paymentMethodData")
                    .getJSONObject("tokenizationData");
            return tokenizationData.optString("token", null);
        } catch (JSONException e) {
            return null;
        }
    }
}
