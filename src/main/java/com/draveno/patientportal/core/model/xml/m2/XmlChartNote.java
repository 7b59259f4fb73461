/*
 * Carries one chart note as eighteen @Attribute fields at orders 0 through 17, covering
 * identifiers, dates, text, author and signing details. The note text and signature text are
 * @Attribute fields, not child elements, so every value is a single scalar.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

/**
 * This represents an object with xml annotations, for handling marshaling and unmarshalling XmlChartNotes.
 * This wraps the XmlChartNote and it's annotations.
 **/
@SuppressWarnings("unused")
@RootElement(namespace = "http://draveno.com/m2", name = "xmlChartNote")
public class XmlChartNote implements Serializable {
    private static final long serialVersionUID = -1;

    @Attribute
    @Order(0)
    public Integer pkId;

    @Attribute
    @Order(1)
    public Date dateCreated;

    @Attribute
    @Order(2)
    public String fileName;

    @Attribute
    @Order(3)
    public Date finalizedDate;

    @Attribute
    @Order(4)
    public String noteStatus;

    @Attribute
    @Order(5)
    public String noteText;

    @Attribute
    @Order(6)
    public String noteType;

    @Attribute
    @Order(7)
    public String url;

    @Attribute
    @Order(8)
    public String author;

    /**
     * The visit appears twice, as encryptedVisitId (a String) and visitId (an Integer), and each
     * is set on its own.
     */
    @Attribute
    @Order(9)
    public String encryptedVisitId;

    @Attribute
    @Order(10)
    public Integer visitId;

    /**
     * flaggedToBeSignedById is a String, while authorId and primaryProviderId are Integers, so ids
     * from these fields cannot be compared without conversion.
     */
    @Attribute
    @Order(11)
    public String flaggedToBeSignedById;

    @Attribute
    @Order(12)
    public String communicationMethod;

    @Attribute
    @Order(13)
    public Integer authorId;

    @Attribute
    @Order(14)
    public String sigNoteHeader;

    @Attribute
    @Order(15)
    public String sigNote;

    @Attribute
    @Order(16)
    public Integer primaryProviderId;

    @Attribute
    @Order(17)
    public Date dateSent;
}
