package com.draveno.patientportal.core.model.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class provides the answer in Json format
 */
public class GDPRRequestBody {
    /**
     * Sent under the JSON key "answer". There is no getter, so this class is only written out.
     */
    @Expose
    @SerializedName("answer")
    private String answer;

    /**
     * Setter for the answer
     * @param answer {@link String}
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
