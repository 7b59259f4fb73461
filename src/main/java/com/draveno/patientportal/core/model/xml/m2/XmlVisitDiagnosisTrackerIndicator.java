/*
 * Holds a single attribute that names the tracker icon for a diagnosis. The value is a plain
 * string, and this class does not check it.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDiagnosisTrackerIndicator", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisTrackerIndicator implements Serializable {

    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public String dxTrackerIcon;
}
