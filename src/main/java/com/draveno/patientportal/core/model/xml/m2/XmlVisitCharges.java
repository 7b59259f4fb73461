/*
 * Wraps a visit's XmlCharge entries in one list element at order 0; the list starts null, so
 * callers must assign one before adding charges.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlVisitCharges", namespace = "http://draveno.com/m2")
public class XmlVisitCharges implements Serializable {

    private static final long serialVersionUID = -1L;
    @Element
    @Order(0)
    public List<XmlCharge> xmlCharge;
}
