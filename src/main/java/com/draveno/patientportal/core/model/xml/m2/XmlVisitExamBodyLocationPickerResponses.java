/*
 * Wraps XmlVisitExamBodyLocationPickerResponse entries in one repeated child element, so that an
 * exam can carry any number of picker entries under a single root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitExamBodyLocationPickerResponses",
        namespace = "http://draveno.com/m2")
public class XmlVisitExamBodyLocationPickerResponses implements Serializable {

    private static final long serialVersionUID = -1L;

    @Element
    @Order(0)
    public List<XmlVisitExamBodyLocationPickerResponse>
            xmlVisitExamBodyLocationPickerResponse;

}
