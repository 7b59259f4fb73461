package com.draveno.patientportal.core.model.json.visit;

import com.google.gson.annotations.Expose;

/**
 * The plain outcome the server sends for an action: status ("SUCCESS" or "fail") and, on
 * failure, a message to show.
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
