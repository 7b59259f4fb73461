/*
 * Push settings filled from JSON, exposed through getters only.
 */
package com.draveno.patientportal.core.model.push;

import com.google.gson.annotations.Expose;

public class PushConfiguration {

    @Expose
    private String cognitoPoolId;

    public String getCognitoPoolId() {
        return cognitoPoolId;
    }

    @Expose
    private boolean platformApplicationDevMode;
    /**
     * Returns the inverse of the dev flag, so a payload without that field leaves it false and
     * this getter reports prod mode.
     */
    public boolean getPlatFormApplicationProdMode() {
        return !platformApplicationDevMode;
    }

    @Expose
    private String platformApplicationArn;

    public String getPlatformApplicationArn() {
        return platformApplicationArn;
    }
}
