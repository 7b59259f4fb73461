/*
 * Wraps a list of XmlIcdCode items as one repeated child element, so that a diagnosis can carry
 * any number of codes under a single root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitDiagnosisICDCodes", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisICDCodes implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlIcdCode> xmlIcdCode;
}
