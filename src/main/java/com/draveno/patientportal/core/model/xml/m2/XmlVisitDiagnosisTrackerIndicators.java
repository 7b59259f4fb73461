/*
 * Wraps XmlVisitDiagnosisTrackerIndicator entries in one repeated child element, so that a
 * diagnosis can show several tracker icons, or none, under a single root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitDiagnosisTrackerIndicators", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisTrackerIndicators implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlVisitDiagnosisTrackerIndicator> xmlVisitDiagnosisTrackerIndicator;
}
