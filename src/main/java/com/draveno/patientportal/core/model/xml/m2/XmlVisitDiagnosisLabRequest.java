/*
 * Holds one lab request for a diagnosis as two attributes: a pkId and a universal service
 * identifier string. It has no child elements.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Attribute;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDiagnosisLabRequest", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisLabRequest implements Serializable {

    private static final long serialVersionUID = -1L;

    @Attribute
    @Order(0)
    public Integer pkId;

    @Attribute
    @Order(1)
    public String universalServiceIdentifier;
}
