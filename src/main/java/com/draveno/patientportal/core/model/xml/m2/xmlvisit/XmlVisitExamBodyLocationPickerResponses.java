/*
 * Collection wrapper whose only member is a list of XmlVisitExamBodyLocationPickerResponse; the
 * field takes the singular element name, while the plural class name names the wrapper.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlvisit;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.m2.XmlVisitExamBodyLocationPickerResponse;

import java.io.Serializable;
import java.util.List;

public class XmlVisitExamBodyLocationPickerResponses implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlVisitExamBodyLocationPickerResponse> xmlVisitExamBodyLocationPickerResponse;

}
