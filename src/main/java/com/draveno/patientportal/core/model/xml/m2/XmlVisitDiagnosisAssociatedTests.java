/*
 * Groups the tests tied to one procedure: a repeated child element of
 * XmlVisitDiagnosisAssociatedTest items, plus a procedurePkId attribute that names the procedure
 * they belong to.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitDiagnosisAssociatedTests", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisAssociatedTests implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlVisitDiagnosisAssociatedTest> xmlVisitDiagnosisAssociatedTest;

    /**
     * Boxed Integer, so the procedure id can be null as well as a number.
     */
    @Attribute
    @Order(1)
    public Integer procedurePkId;
}
