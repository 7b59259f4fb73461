/*
 * Wraps the morphologies of one diagnosis body-location picker entry. The list is held as a
 * repeated child element under a single container element, which the entry nests at order 0.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitDiagnosisBodyLocationPickerResponseMorphologies", namespace
        = "http://draveno.com/m2")
public class XmlVisitDiagnosisBodyLocationPickerResponseMorphologies implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlVisitDiagnosisBodyLocationPickerResponseMorphology>
            xmlVisitDiagnosisBodyLocationPickerResponseMorphology;
}
