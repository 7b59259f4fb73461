/*
 * Wraps a list of XmlOvVisualField entries in one element-mapped field under its own root element
 * in the shared m2 namespace, so the whole list can be handled as a unit.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlOvVisualFields", namespace = "http://draveno.com/m2")
public class XmlOvVisualFields implements Serializable {

    @Order(0)
    @Element
    public List<XmlOvVisualField> xmlOvVisualField;

    private static final long serialVersionUID = -1L;
}
