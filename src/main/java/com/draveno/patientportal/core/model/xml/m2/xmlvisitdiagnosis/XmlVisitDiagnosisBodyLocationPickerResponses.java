/*
 * Holds the list of body location picker responses for a visit diagnosis, marked with @Element at
 * order 0 and made Java-serializable with a fixed version id.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlvisitdiagnosis;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.m2.XmlVisitDiagnosisBodyLocationPickerResponse;

import java.io.Serializable;
import java.util.List;

public class XmlVisitDiagnosisBodyLocationPickerResponses implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlVisitDiagnosisBodyLocationPickerResponse> xmlVisitDiagnosisBodyLocationPickerResponse;
}
