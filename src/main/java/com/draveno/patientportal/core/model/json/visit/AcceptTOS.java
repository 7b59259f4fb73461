/*
 * Builds the JSON payload for accepting an agreement: three fixed values set at construction, plus
 * a build number the caller supplies before serializing.
 */
package com.draveno.patientportal.core.model.json.visit;

import com.google.gson.annotations.Expose;

public class AcceptTOS {
    @Expose
    private String agreementType = "TOS";
    @Expose
    private String platform = "ANDROID";
    @Expose
    private String appName = "TELEMEDICINE";
    @Expose
    private String buildNumber;

    public void setBuildNumber(String buildNumber) {
        this.buildNumber = buildNumber;
    }
}
