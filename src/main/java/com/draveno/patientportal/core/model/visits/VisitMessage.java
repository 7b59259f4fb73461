/*
 * A paged list of visits, which getInstance builds from a visit list and a paging context in one
 * call.
 */
package com.draveno.patientportal.core.model.visits;

import com.google.gson.annotations.Expose;
import com.draveno.patientportal.core.model.json.patientportal.BaseMessage;
import com.draveno.patientportal.core.model.json.patientportal.PagingContext;

import java.util.List;

/**
 * Base Message for Visits with required Fields and base visit info.
 *
 */
public class VisitMessage extends BaseMessage {
    private static final long serialVersionUID = 4764801834092293791L;

    @Expose
    private List<VisitBaseDataDTO> visits;

    public List<VisitBaseDataDTO> getVisits() {
        return visits;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes by the caller show in the
     * message; paging goes through the setter inherited from BaseMessage.
     */
    public static VisitMessage getInstance(List<VisitBaseDataDTO> visits, PagingContext paging) {
        VisitMessage message = new VisitMessage();
        message.setVisits(visits);
        message.setPaging(paging);
        return message;
    }

    public void setVisits(List<VisitBaseDataDTO> visits) {
        this.visits = visits;
    }
}
