/*
 * Extends XmlPatientInfoBase with an allergy list, an XmlOtherBlock, an nkda flag and review
 * state. Its serialVersionUID only takes effect if the base makes it Serializable.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;
import java.util.List;

@RootElement(name = "xmlCurrentAllergies", namespace = "http://draveno.com/m2")
public class XmlCurrentAllergies extends XmlPatientInfoBase {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public List<XmlAllergy> xmlAllergy;

    @Element
    @Order(value = 1)
    public XmlOtherBlock xmlOtherBlock;

    /**
     * Nothing ties nkda to xmlAllergy, so true here can sit beside a non-empty list.
     */
    @Attribute
    @Order(value = 2)
    public Boolean nkda;

    @Attribute
    @Order(value = 3)
    public Boolean reviewedAndUnchanged;

    @Attribute
    @Order(value = 4)
    public Date reviewedDate;
}
