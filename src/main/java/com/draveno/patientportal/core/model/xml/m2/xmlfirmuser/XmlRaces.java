/*
 * Wraps a list of plain strings as repeated xmlRace child elements; a null list and an empty list
 * remain distinct states of the field.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlfirmuser;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;

import java.io.Serializable;
import java.util.List;

public class XmlRaces implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<String> xmlRace;

}
