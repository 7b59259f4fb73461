/*
 * Registration payload for a push device: the constructor sets only the user id and arn, while
 * platform and app keep their fixed defaults because no setters exist.
 */
package com.draveno.patientportal.core.model.push;

import com.google.gson.annotations.Expose;

/**
 * DTO for device registering information
 *
 */
public class DeviceInformation {
    @Expose
    private String firmUserId;

    @Expose
    private String arn;

    @Expose
    private String devicePlatform = "ANDROID";

    @Expose
    private String deviceApp = "TELEMEDICINE";

    public DeviceInformation(String firmUserId, String arn){
        this.firmUserId = firmUserId;
        this.arn = arn;
    }

}
