/*
 * Patient urology record on XmlPatientInfoBase that nests four grouped blocks as elements (urology
 * histories, urology surgeries, family histories and pediatric histories), followed by a reviewed
 * flag and a date as attributes.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;

/**
 * Urology history of a patient.
 *
 */
@RootElement(name = "xmlUrologyPatientHistory", namespace = "http://ehr.example/m2")
public class XmlUrologyPatientHistory extends XmlPatientInfoBase {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public XmlUrologyHistories xmlUrologyHistories;

    @Element
    @Order(1)
    public XmlUrologySurgeries xmlUrologySurgeries;

    @Element
    @Order(2)
    public XmlFamilyHistories xmlFamilyHistories;

    @Element
    @Order(3)
    public XmlPediatricHistories xmlPediatricHistories;
    
    /**
     * As in XmlSkinConditions, the flag and reviewedDate are independent fields with no code
     * keeping them in step.
     */
    @Attribute
    @Order(4)
    public Boolean reviewedAndUnchanged;
    
    @Attribute
    @Order(5)
    public Date reviewedDate;

}
