/*
 * Wraps the list of XmlHpiMedication entries as the single child of xmlHpiMedications. The list is
 * null until it is assigned.
 */
package com.draveno.patientportal.core.model.xml.m2;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.dranora.nano.annotation.RootElement;

import java.io.Serializable;
import java.util.List;

@RootElement(name = "xmlHpiMedications", namespace = "http://draveno.com/m2")
public class XmlHpiMedications implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlHpiMedication> xmlHpiMedication;
}
