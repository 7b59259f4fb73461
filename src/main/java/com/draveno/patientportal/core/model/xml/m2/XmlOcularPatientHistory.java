/*
 * Combines the three ocular wrappers, general, family and surgical, at Order 0 to 2, with a review
 * flag and review date at Orders 3 and 4, and inherits from XmlPatientInfoBase.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;

@RootElement(name = "xmlOcularPatientHistory", namespace = "http://draveno.com/m2")
public class XmlOcularPatientHistory extends XmlPatientInfoBase {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public XmlOcularHistories xmlOcularHistories;
    @Element
    @Order(1)
    public XmlOcularFamilyHistories xmlOcularFamilyHistories;
    @Element
    @Order(2)
    public XmlOcularSurgicalHistories xmlOcularSurgicalHistories;

    /**
     * A Boolean wrapper, so it can be null as well as true or false.
     */
    @Attribute
    @Order(3)
    public Boolean reviewedAndUnchanged;
    @Attribute
    @Order(4)
    public Date reviewedDate;

}
