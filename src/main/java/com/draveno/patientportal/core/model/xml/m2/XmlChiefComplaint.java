/*
 * Holds one chief complaint as a public, mutable, Serializable record with no behaviour of its
 * own. Nested Hpi parts and a free-text note are @Element fields, while ids, state, names, dates
 * and overrides are @Attribute fields, each carrying an @Order index from 0 to 16.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@RootElement(name = "xmlChiefComplaint", namespace = "http://draveno.com/m2")
public class XmlChiefComplaint implements Serializable {//NOSONAR

    /**
     * Both list fields are null, not empty, until assigned, so readers must handle both cases.
     */
    @Element
    @Order(value = 0)
    public List<XmlHpiBodyLocationPickerResponse> xmlHpiBodyLocationPickerResponse;

    @Element
    @Order(value = 1)
    public XmlHpiQuestions xmlHpiQuestions;

    @Element
    @Order(value = 2)
    public XmlHpiMedications xmlHpiMedications;

    @Element
    @Order(value = 3)
    public XmlHpiTreatments xmlHpiTreatments;

    @Element
    @Order(value = 4)
    public String xmlHpiNote;

    @Element
    @Order(value = 5)
    public List<XmlHpiComponentType> xmlHpiComponentType;

    @Attribute
    @Order(value = 6)
    public Integer pkId;

    @Attribute
    @Order(value = 7)
    public Integer hpiMainPkId;

    @Attribute
    @Order(value = 8)
    public String persistenceState;

    @Attribute
    @Order(value = 9)
    public String name;

    @Attribute
    @Order(value = 10)
    public Date dateCreated;

    @Attribute
    @Order(value = 11)
    public Date dateModified;

    @Attribute
    @Order(value = 12)
    public String overrideBody;

    @Attribute
    @Order(value = 13)
    public String overrideTitle;

    @Attribute
    @Order(value = 14)
    public String patientStatus;

    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(value = 15)
    public String bodyDetailLevel;

    @Attribute
    @Order(value = 16)
    public Boolean concernAboutABodyPart;

}
