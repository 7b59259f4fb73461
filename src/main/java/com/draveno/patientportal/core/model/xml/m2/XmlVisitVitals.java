/*
 * Wraps the repeated xmlVisitVital children into one list of XmlVisitVital entries, one per
 * recorded set of vitals.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitVitals", namespace = "http://draveno.com/m2")
public class XmlVisitVitals implements Serializable {
    private static final long serialVersionUID = -1L;

    @Element
    @Order(value = 0)
    public List<XmlVisitVital> xmlVisitVital;
}
