/*
 * Wraps signature image bytes for JSON: the constructor Base64-encodes them and fixes the
 * extension as png.
 */
package com.draveno.patientportal.core.model.json.visit;

import android.util.Base64;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSignature {

    @Expose
    @SerializedName("base64EncodedData")
    private String mBase64EncodedData;

    @Expose
    @SerializedName("extension")
    private String mExtension;

    public UserSignature(byte[] signature) {
        // Base64.DEFAULT breaks long output into lines, so the encoded string can contain
        // newlines.
        mBase64EncodedData = Base64.encodeToString(signature, Base64.DEFAULT);
        mExtension = "png";
    }
}
