/*
 * Groups a list of XmlGlassesAndContacts entries under one field so several sets can travel
 * together; each list item maps to its own xmlGlassesAndContacts element.
 */
package com.draveno.patientportal.core.model.xml.m2.xmlvisit;

import com.dranora.nano.annotation.Element;
import com.dranora.nano.annotation.Order;
import com.draveno.patientportal.core.model.xml.m2.XmlGlassesAndContacts;

import java.io.Serializable;
import java.util.List;

public class XmlGlassesAndContactsSets implements Serializable {
    private static final long serialVersionUID = -1;

    @Element
    @Order(0)
    public List<XmlGlassesAndContacts> xmlGlassesAndContacts;

}
