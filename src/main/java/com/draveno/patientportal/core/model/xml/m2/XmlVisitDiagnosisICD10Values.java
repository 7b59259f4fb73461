/*
 * Wraps XmlVisitDiagnosisICD10Value entries in one repeated child element. Each entry pairs a rule
 * id with a value id, and each carries its own deletion flag.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitDiagnosisICD10Values", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisICD10Values implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlVisitDiagnosisICD10Value> xmlVisitDiagnosisICD10Value;
}
