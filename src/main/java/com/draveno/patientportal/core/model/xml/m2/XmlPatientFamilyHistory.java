/*
 * Holds one family history record: a list of XmlPatientFamilyHistoryMember relatives as an
 * element, then seven attributes for the record id, SNOMED concept id and term, a free-text
 * relative, status, recording date and a deletion mark.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@RootElement(name = "xmlPatientFamilyHistory", namespace = "http://draveno.com/m2")
public class XmlPatientFamilyHistory implements Serializable {

    @Order(0)
    @Element
    public List<XmlPatientFamilyHistoryMember> xmlPatientFamilyHistoryMember;

    @Order(1)
    @Attribute
    public Integer pkId;

    /**
     * Primitive long, unlike the boxed fields, so an unset concept id reads as 0 and never as
     * null.
     */
    @Order(2)
    @Attribute
    public long snomedConceptId;

    @Order(3)
    @Attribute
    public String snomedDescriptionTerm;

    @Order(4)
    @Attribute
    public String familyMemberOtherValue;

    @Order(5)
    @Attribute
    public String status;

    @Order(6)
    @Attribute
    public Date dateRecorded;

    /**
     * This field only carries the mark; nothing in this class removes the record.
     */
    @Order(7)
    @Attribute
    public Boolean markedForDeletion;

    private static final long serialVersionUID = -1L;
}
