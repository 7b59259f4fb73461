package com.draveno.patientportal.core.model.json.visit;

import com.google.gson.annotations.Expose;

/**
 * The status and message the server answers a submit with; a "fail" status carries the reason in
 * the message.
 */
public class SimpleResponse {
    @Expose
    private String status;
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
