/*
 * Holds the code-system records of an API response and flattens them into their value strings.
 */
package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the ResultSet element in an API response holding code system values.
 */
public class ResultSet {

    @Expose
    private List<CodeSystemTypeDTO> records;

    public List<CodeSystemTypeDTO> getRecords() {
        return records;
    }

    public List<String> getValues() {
        // Null records yield a new empty list rather than null; otherwise values keep record
        // order, and a record whose value is null contributes a null entry.
        if (records == null) {
            return new ArrayList<>();
        }
        List<String> result = new ArrayList<>(records.size());
        for (CodeSystemTypeDTO codeSystemTypeDTO : records) {
            result.add(codeSystemTypeDTO.getValue());
        }
        return result;
    }

    public void setRecords(List<CodeSystemTypeDTO> records) {
        this.records = records;
    }
}
