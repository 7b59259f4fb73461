/*
 * Represents one biopsy log row as eleven @Attribute fields at orders 0 through 10, with no child
 * elements. Its key field is named id, where the address, allergy and chart note classes use pkId.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlBiopsyLogEntries.
 * This wraps the XmlBiopsyLogEntry and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlBiopsyLogEntry")
public class XmlBiopsyLogEntry implements Serializable {
    private static final long serialVersionUID = -1;

    @Attribute
    @Order(0)
    public Date entryCreatedDate;

    @Attribute
    @Order(1)
    public String procedureName;

    @Attribute
    @Order(2)
    public String smartResult;

    @Attribute
    @Order(3)
    public String examDetailDescription;

    /**
     * Plans travel as one String rather than a list, so any splitting into separate plans happens
     * outside this class.
     */
    @Attribute
    @Order(4)
    public String allPlansAsString;

    @Attribute
    @Order(5)
    public Boolean completed;

    @Attribute
    @Order(6)
    public String resultFlag;

    @Attribute
    @Order(7)
    public Integer id;

    @Attribute
    @Order(8)
    public Boolean hasLabAttachments;

    /**
     * group and completed are Booleans that may also be null.
     */
    @Attribute
    @Order(9)
    public Boolean group;

    @Attribute
    @Order(10)
    public Integer locationCount;
}
