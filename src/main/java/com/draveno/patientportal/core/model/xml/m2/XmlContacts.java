/*
 * Holds one contact-lens record for a visit: a list of XmlContactsRx entries as its only @Element,
 * then 19 ordered @Attribute fields, all public and mutable. Coded choices are plain Strings, so
 * nothing here checks them against any enum, and converting one with a fromValue method throws on
 * unknown text.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@RootElement(name = "xmlContacts", namespace = "http://draveno.com/m2")
public class XmlContacts implements Serializable {

    @Element
    @Order(value = 0)
    public List<XmlContactsRx> xmlContactsRx;

    @Attribute
    @Order(value = 1)
    public Integer pkId;

    @Attribute
    @Order(value = 2)
    public String pmsContactsId;

    @Attribute
    @Order(value = 3)
    public Integer visitId;

    @Attribute
    @Order(value = 4)
    public String contactLensFittingType;

    @Attribute
    @Order(value = 5)
    public Date dateCreated;

    @Attribute
    @Order(value = 6)
    public Date dateModified;

    @Attribute
    @Order(value = 7)
    public Date dateRecorded;

    @Attribute
    @Order(value = 8)
    public String specialInstructions;

    @Attribute
    @Order(value = 9)
    public String wearingScheduleOrType;

    @Attribute
    @Order(value = 10)
    public String wearingScheduleOrTypeOther;

    /**
     * activeInd and visible are Strings rather than Booleans, so they are compared as text.
     */
    @Attribute
    @Order(value = 11)
    public String activeInd;

    @Attribute
    @Order(value = 12)
    public String visible;

    @Attribute
    @Order(value = 13)
    public String usageType;

    /**
     * wearSchedule, replenishment and disinfecting each have a separate Label field, and nothing
     * in this class keeps a code and its label in step.
     */
    @Attribute
    @Order(value = 14)
    public String wearSchedule;

    @Attribute
    @Order(value = 15)
    public String wearScheduleLabel;

    @Attribute
    @Order(value = 16)
    public String replenishment;

    @Attribute
    @Order(value = 17)
    public String replenishmentLabel;

    @Attribute
    @Order(value = 18)
    public String disinfecting;

    @Attribute
    @Order(value = 19)
    public String disinfectingLabel;

    private static final long serialVersionUID = -1L;

}
