package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

/**
 * Wrapper whose list of diagnoses starts null, not empty, until it is filled.
 */
@RootElement(name = "xmlVisitDiagnoses", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnoses implements Serializable {

    private static final long serialVersionUID = -1L;
    @Element
    @Order(0)
    public List<XmlVisitDiagnosis> xmlVisitDiagnosis;
}
