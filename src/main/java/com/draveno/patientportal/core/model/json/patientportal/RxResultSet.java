/*
 * Wraps the list of drug-name records inside an Rx search result; records stays null until it is
 * set or parsed.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RxResultSet {

    @Expose
    private List<DrugNameJSONFacade> records;

    public List<DrugNameJSONFacade> getRecords() {
        return records;
    }

    public void setRecords(List<DrugNameJSONFacade> records) {
        this.records = records;
    }
}
