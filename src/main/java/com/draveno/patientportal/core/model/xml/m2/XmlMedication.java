/*
 * Flat record of one medication with twenty-eight attributes at Order 0 to 27 in declaration
 * order: identifiers, free-text dose and strength, package details, status flags and three dates.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;

@RootElement(name = "xmlMedication", namespace = "http://draveno.com/m2")
public class XmlMedication implements Serializable {
    private static final long serialVersionUID = -1L;

    /**
     * Numeric and flag fields use wrapper types, so each can hold null, unlike a primitive that
     * would default to zero or false.
     */
    @Attribute
    @Order(0)
    public Integer pkId;
    @Attribute
    @Order(1)
    public String name;
    @Attribute
    @Order(2)
    public String drugName;
    /**
     * The three fdb identifiers are Long while pkId is Integer, so assigning one to the other
     * needs an explicit conversion.
     */
    @Attribute
    @Order(3)
    public Long fdbDrugNameId;
    @Attribute
    @Order(4)
    public Long fdbDispensableDrugId;
    @Attribute
    @Order(5)
    public Long fdbPackageId;
    /**
     * Strength, dose, frequency and package size are kept as strings, so no numeric parsing or
     * unit checking happens here.
     */
    @Attribute
    @Order(6)
    public String strength;
    @Attribute
    @Order(7)
    public String strengthUnit;
    @Attribute
    @Order(8)
    public String dose;
    @Attribute
    @Order(9)
    public String doseForm;
    @Attribute
    @Order(10)
    public String frequency;
    @Attribute
    @Order(11)
    public String indication;
    @Attribute
    @Order(12)
    public String route;
    @Attribute
    @Order(13)
    public String comments;
    @Attribute
    @Order(14)
    public String packageDescription;
    @Attribute
    @Order(15)
    public String packageSize;
    @Attribute
    @Order(16)
    public String packageSizeUnitsDescription;
    @Attribute
    @Order(17)
    public Boolean possibleCDS;
    @Attribute
    @Order(18)
    public String genericName;
    /**
     * medicationStatus is a free string rather than an enum, so any value is accepted.
     */
    @Attribute
    @Order(19)
    public String medicationStatus;
    /**
     * Date objects are mutable, so sharing one instance between records lets a change made through
     * one appear in the other.
     */
    @Attribute
    @Order(20)
    public Date dateStarted;
    @Attribute
    @Order(21)
    public Date dateEnded;
    @Attribute
    @Order(22)
    public Date dateModified;
    @Attribute
    @Order(23)
    public Boolean isDeletable;
    @Attribute
    @Order(24)
    public Boolean markedForDeletion;
    @Attribute
    @Order(25)
    public Boolean printedOrEPrescribed;
    @Attribute
    @Order(26)
    public String location;
    @Attribute
    @Order(27)
    public String pmsMedicationId;


}
