/*
 * Matches XmlPastMedicalConditions field for field but holds XmlPastSurgery entries, an
 * XmlOtherBlock, and the review flag and date; the pending-changes flag and Serializable come from
 * XmlPatientInfoBase.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;
import java.util.List;

/**
 * Model of objects of group 'pastSurgeries' from M2.
 */
@RootElement(name = "xmlPastSurgeries", namespace = "http://draveno.com/m2")
public class XmlPastSurgeries extends XmlPatientInfoBase {

    @Order(0)
    @Element
    public List<XmlPastSurgery> xmlPastSurgery;

    @Order(1)
    @Element
    public XmlOtherBlock xmlOtherBlock;

    /**
     * Boxed Boolean, so null can mean the review state was never set, which is distinct from
     * false.
     */
    @Order(2)
    @Attribute
    public Boolean reviewedAndUnchanged;

    @Order(3)
    @Attribute
    public Date reviewedDate;

    private static final long serialVersionUID = -1L;
}
