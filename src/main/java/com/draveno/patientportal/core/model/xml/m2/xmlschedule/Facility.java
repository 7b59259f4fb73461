/*
 * Wraps one XmlFacility as a single child element; unlike the list wrappers, it holds at most one
 * value, and the field stays null until set.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlschedule;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.m2.XmlFacility;

import java.io.Serializable;

public class Facility implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public XmlFacility xmlFacility;

}
