/*
 * Wraps the list of XmlVisitDiagnosisBodyLocationPickerResponse entries, so that any number of
 * picker entries can travel as one repeated child element under a single root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitDiagnosisBodyLocationPickerResponses",
        namespace = "http://draveno.com/m2")
public class XmlVisitDiagnosisBodyLocationPickerResponses implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlVisitDiagnosisBodyLocationPickerResponse>
            xmlVisitDiagnosisBodyLocationPickerResponse;

}
