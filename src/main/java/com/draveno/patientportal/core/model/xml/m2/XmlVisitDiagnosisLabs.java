/*
 * Groups a diagnosis's labs into two child elements, with lab sets at order 0 and individual labs
 * at order 1. Either field can be null independently of the other.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;

@RootElement(name = "xmlVisitDiagnosisLabs", namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisLabs implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public XmlLabSets xmlLabSets;

    @Element
    @Order(1)
    public XmlIndividualLabs xmlIndividualLabs;
}
