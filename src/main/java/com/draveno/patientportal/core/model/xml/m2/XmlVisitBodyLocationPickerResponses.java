/*
 * Wraps XmlVisitBodyLocationPickerResponse entries as one list element at order 0. The list is
 * null until assigned, which is not the same as an empty list, and nothing here rejects duplicate
 * entries.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitBodyLocationPickerResponses", namespace = "http://draveno.com/m2")
public class XmlVisitBodyLocationPickerResponses implements Serializable {

    private static final long serialVersionUID = -1L;
    @Element
    @Order(0)
    public List<XmlVisitBodyLocationPickerResponse> xmlVisitBodyLocationPickerResponse;
}
