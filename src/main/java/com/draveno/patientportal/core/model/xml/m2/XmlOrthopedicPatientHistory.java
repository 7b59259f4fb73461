/*
 * Bundles four wrappers, orthopedic histories, surgeries, family histories and pediatric
 * histories, at Order 0 to 3, and extends XmlPatientInfoBase like the ocular patient history. With
 * one more child element than the ocular type, its review flag and date sit at Orders 4 and 5
 * rather than 3 and 4.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.Date;

@RootElement(name = "xmlOrthopedicPatientHistory", namespace = "http://draveno.com/m2")
public class XmlOrthopedicPatientHistory extends XmlPatientInfoBase {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public XmlOrthopedicHistories xmlOrthopedicHistories;
    @Element
    @Order(1)
    public XmlOrthopedicSurgeries xmlOrthopedicSurgeries;
    @Element
    @Order(2)
    public XmlFamilyHistories xmlFamilyHistories;
    @Element
    @Order(3)
    public XmlPediatricHistories xmlPediatricHistories;

    @Attribute
    @Order(4)
    public Boolean reviewedAndUnchanged;
    @Attribute
    @Order(5)
    public Date reviewedDate;

}
