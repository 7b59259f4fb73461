/*
 * Wraps a list of XmlPatientCallButton entries in one element-mapped field, so the buttons sit
 * under a single root element.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlPatientCallButtons", namespace = "http://draveno.com/m2")
public class XmlPatientCallButtons implements Serializable {

    /**
     * Stays null until it is assigned, so code that reads it must handle null as well as an empty
     * list.
     */
    @Order(0)
    @Element
    public List<XmlPatientCallButton> xmlPatientCallButton;

    private static final long serialVersionUID = -1L;
}
