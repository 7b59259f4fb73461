/*
 * Search hit shaped for Gson, holding an id, an encrypted id, a concept id and a term; only the
 * concept id and term have accessors here.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;

public class SearchProjection {

    @Expose
    private String id;
    @Expose
    private String encryptedId;
    @Expose
    private Long conceptId;
    @Expose
    private String term;

    public Long getConceptId() {
        return conceptId;
    }

    public String getTerm() {
        return term;
    }

    public void setConceptId(Long conceptId) {
        this.conceptId = conceptId;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
