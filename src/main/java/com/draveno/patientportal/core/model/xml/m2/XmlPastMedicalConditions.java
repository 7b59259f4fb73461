/*
 * Groups past medical conditions as a list of XmlPastMedicalCondition entries plus an
 * XmlOtherBlock, with the review flag and review date as attributes; the hasPendingPortalChanges
 * flag and Serializable come from XmlPatientInfoBase.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;
import java.util.List;

/**
 * Model of objects of group 'pastMedicalConditions' from M2.
 */
@RootElement(name = "xmlPastMedicalConditions", namespace = "http://draveno.com/m2")
public class XmlPastMedicalConditions extends XmlPatientInfoBase {

    /**
     * Order numbering restarts at 0 here, apart from the order value on the inherited field.
     */
    @Order(0)
    @Element
    public List<XmlPastMedicalCondition> xmlPastMedicalCondition;

    @Order(1)
    @Element
    public XmlOtherBlock xmlOtherBlock;

    @Order(2)
    @Attribute
    public Boolean reviewedAndUnchanged;

    @Order(3)
    @Attribute
    public Date reviewedDate;

    private static final long serialVersionUID = -1L;
}
