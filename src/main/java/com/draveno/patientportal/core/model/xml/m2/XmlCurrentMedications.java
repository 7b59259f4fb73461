/*
 * Extends XmlPatientInfoBase with a medication list, an XmlOtherBlock and review flags, with
 * @Order indices counted from 0 in this class.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;
import java.util.List;

@RootElement(name = "xmlCurrentMedications", namespace = "http://draveno.com/m2")
public class XmlCurrentMedications extends XmlPatientInfoBase {

    @Element
    @Order(value = 0)
    public List<XmlMedication> xmlMedication;

    @Element
    @Order(value = 1)
    public XmlOtherBlock xmlOtherBlock;

    /**
     * noMedications is not checked against xmlMedication, so both can be set at once. As a Boolean
     * it is null until assigned.
     */
    @Attribute
    @Order(value = 2)
    public Boolean noMedications;

    @Attribute
    @Order(value = 3)
    public Boolean reviewedAndUnchanged;

    @Attribute
    @Order(value = 4)
    public Date reviewedDate;

    private static final long serialVersionUID = -1L;
}
