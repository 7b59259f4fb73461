package com.draveno.patientportal.core.model.json.patientportal;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Represents a basic message from a webservice.
 */
public abstract class BaseMessage implements Serializable {

    /**
     * The constant serialVersionUID.
     */
    private static final long serialVersionUID = 3757488238648343365L;

    /**
     * The constant SUCCESS.
     */
    public static final String SUCCESS = "SUCCESS";
    /**
     * The constant FAIL.
     */
    private static final String FAIL = "FAIL";

    /** The id. */
    @Expose private Integer id;

    /** The status. */
    @Expose private String status;

    /** The errors. */
    private Map<String, String> errors;

    /** The paging. */
    @Expose private PagingContext paging;

    /** The sorting. */
    @Expose private SortingContext sorting;


    /**
     * Adds the erroneous field and message.
     *
     * @param fieldName    the field name
     * @param errorMessage the error message
     */
    public void addError(String fieldName, String errorMessage) {
        // The map is created on first use, so getErrors returns null until an error is added or
        // set. A repeated field name replaces its earlier message. Unlike setErrors, this leaves
        // status unchanged.
        if (null == errors) {
            errors = new HashMap<String, String>();
        }
        errors.put(fieldName, errorMessage);
    }

    /**
     * Gets the map of erroneous fields and their messages.
     *
     * @return the errors
     */
    public Map<String, String> getErrors() {
        return errors;
    }

    /**
     * Gets the id.
     *
     * @return the id
     */
    public Integer getId() {
        return id;
    }

    /**
     * Gets the paging context.
     *
     * @return the paging
     */
    public PagingContext getPaging() {
        return paging;
    }

    /**
     * Gets the sorting context.
     *
     * @return the sorting
     */
    public SortingContext getSorting() {
        return sorting;
    }

    /**
     * Gets the status.
     *
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the map of erroneous fields and their messages.
     *
     * @param errors the errors
     */
    public void setErrors(Map<String, String> errors) {
        this.errors = errors;
        // Only a non-empty map switches status to FAIL. A null or empty map leaves the current
        // status as it was and never resets it to SUCCESS.
        if (null != errors && errors.size() > 0) {
            status = FAIL;
        }
    }

    /**
     * Sets the id.
     *
     * @param id the id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Sets the paging context.
     *
     * @param paging the paging
     */
    public void setPaging(PagingContext paging) {
        this.paging = paging;
    }

    /**
     * Sets the sorting context.
     *
     * @param sorting the sorting
     */
    public void setSorting(SortingContext sorting) {
        this.sorting = sorting;
    }

    /**
     * Sets the status of this message.
     *
     * @param status the status
     */
    public void setStatus(String status) {
        this.status = status;
    }

}
