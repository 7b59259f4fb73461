/*
 * Records one amendment to a chart note as nine @Attribute fields at orders 0 through 8.
 * XmlChartNoteAmendments wraps a list of these.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlChartNoteAmendments.
 * This wraps the XmlChartNoteAmendment and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlChartNoteAmendment")
public class XmlChartNoteAmendment implements Serializable {
    private static final long serialVersionUID = -1;

    @Attribute
    @Order(0)
    public Integer id;

    @Attribute
    @Order(1)
    public Date dateCreated;

    @Attribute
    @Order(2)
    public Date dateModified;

    @Attribute
    @Order(3)
    public String noteBody;

    @Attribute
    @Order(4)
    public String noteTitle;

    /**
     * Holds a plain Integer of the same type as XmlChartNote.pkId; no XmlChartNote object is
     * referenced.
     */
    @Attribute
    @Order(5)
    public Integer chartNotePkId;

    /**
     * createdBy and createdByFirmUser are separate Strings, and either may be null.
     */
    @Attribute
    @Order(6)
    public String createdBy;

    @Attribute
    @Order(7)
    public String createdByFirmUser;

    @Attribute
    @Order(8)
    public String modifiedBy;
}
