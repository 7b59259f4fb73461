/*
 * Adds one ordered list of XmlPatientFamilyHistory entries to XmlPatientInfoBase. The list is null
 * until assigned, and no attributes are declared here.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.util.List;

@RootElement(name = "xmlCurrentPatientFamilyHistory", namespace = "http://draveno.com/m2")
public class XmlCurrentPatientFamilyHistory extends XmlPatientInfoBase {
    @Element
    @Order(value = 0)
    public List<XmlPatientFamilyHistory> xmlPatientFamilyHistory;

    private static final long serialVersionUID = -1L;
}
