/*
 * Wraps the list of XmlVisit entries of an xmlVisits element, the only mapped content of that
 * element in the m2 namespace.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisits", namespace = "http://draveno.com/m2")
public class XmlVisits implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public List<XmlVisit> xmlVisit;
}
