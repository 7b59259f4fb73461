/*
 * Stand-in for Play services Wallet's PaymentData (com.google.android.gms.wallet), which no
 * registry here serves (play-services-wallet is not on the Maven proxy): the Google Pay result as
 * its JSON text.
 */
package com.google.android.gms.wallet;

public final class PaymentData {

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData fromJson(String json) {
        if (json == null) {
            throw new NullPointerException("json");
        }
        return new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
