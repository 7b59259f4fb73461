/*
 * Outer Gson shape of an Rx search response, holding a single RxResultSet under resultSet.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;

public class RxSearchResult {

    @Expose
    private RxResultSet resultSet;

    public RxResultSet getResultSet() {
        return resultSet;
    }

    public void setResultSet(RxResultSet resultSet) {
        this.resultSet = resultSet;
    }
}
